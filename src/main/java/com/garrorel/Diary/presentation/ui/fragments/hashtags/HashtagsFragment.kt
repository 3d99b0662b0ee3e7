/*
 * Shows the list of hashtags on a screen with a back arrow, and hands taps on a hashtag to the
 * presenter, which asks the fragment to navigate. The base fragment drives the lifecycle; this
 * class builds a Dagger component for the presenter, creates the adapter when the view is
 * inflated, attaches it with a vertical linear layout in onViewCreated, and passes each new list
 * to the adapter in setContent.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentFragment
import com.garrorel.Diary.presentation.ui.fragments.hashtags.rv.HashtagsRvAdapter
import com.garrorel.Diary.presentation.ui.main.MainCustomizer

class HashtagsFragment : DiaryContentFragment<List<Hashtag>, HashtagsView, HashtagsPresenter>(), HashtagsView {
    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarTitle(R.string.fragment_hashtags_toolbar_title)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    private lateinit var hashtagsRvAdapter: HashtagsRvAdapter
    private lateinit var component: HashtagsComponent

    /**
     * component is lateinit, so this only works after injectDependencies has assigned it.
     */
    override fun createPresenter() = component.presenter()

    override fun createViewState() = HashtagsViewState()

    /**
     * view!! fails before the view is created or after it is destroyed.
     */
    override fun getContentView(): RecyclerView = view!!.findViewById<RecyclerView>(R.id.hashtags_recycler_view)!!

    override fun getLayoutRes(): Int = R.layout.fragment_hashtags

    override fun injectDependencies() {
        component = DaggerHashtagsComponent.builder()
            .appComponent(application.appComponent)
            .build()
    }

    override fun navigateToHashtag(hashtag: Hashtag) {
        navigator.toHashTag(hashtag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created before the base inflates the view, so the adapter exists by onViewCreated and
        // for any later setContent.
        hashtagsRvAdapter = HashtagsRvAdapter(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hashtagsRvAdapter.onClickListener = {
            presenter.navigateToHashtag(it)
        }

        this.view!!.findViewById<RecyclerView>(R.id.hashtags_recycler_view).layoutManager = LinearLayoutManager(
            context
        )
        this.view!!.findViewById<RecyclerView>(R.id.hashtags_recycler_view).adapter = hashtagsRvAdapter
    }

    override fun setContent(content: List<Hashtag>) {
        super.setContent(content)
        hashtagsRvAdapter.setHashtags(content)
    }
}
