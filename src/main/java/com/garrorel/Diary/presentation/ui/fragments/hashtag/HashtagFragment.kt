/*
 * Shows the notes that carry one hashtag as a list with sticky headers, and opens a note when its
 * row is tapped. The hashtag name travels in the fragment arguments from create. It is handed to
 * the presenter when a new view state is made, and the presenter then pushes the hashtag and its
 * notes back through setHashtag and setContent. The adapter is built in onCreateView before the
 * list is wired up in onViewCreated. setHashtag records the hashtag in the view state so that it
 * can be applied again later.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentFragment
import com.garrorel.Diary.presentation.ui.fragments.hashtag.rv.HashtagNotesRvAdapter
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import org.threeten.bp.LocalDateTime

private const val ARG_HASHTAG_NAME = "HASHTAG_NAME"

class HashtagFragment : DiaryContentFragment<List<Note>, HashtagView, HashtagPresenter>(), HashtagView {

    companion object {

        /**
         * Only the hashtag name goes into the arguments, not the whole object; the presenter later
         * looks the hashtag up by that name.
         */
        fun create(hashtag: Hashtag): HashtagFragment {
            val fragment = HashtagFragment()
            fragment.arguments = Bundle()
            fragment.arguments!!.putString(ARG_HASHTAG_NAME, hashtag.name)
            return fragment
        }
    }

    private lateinit var component: HashtagComponent

    private lateinit var notesRvAdapter: HashtagNotesRvAdapter

    private lateinit var decor: StickyHeaderDecoration

    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    override fun createPresenter(): HashtagPresenter = component.presenter()

    override fun createViewState(): HashtagViewState = HashtagViewState()

    override fun getContentView(): RecyclerView = view!!.findViewById(R.id.notes_recycler_view)

    override fun getLayoutRes(): Int = R.layout.fragment_hashtag

    override fun injectDependencies() {
        component = DaggerHashtagComponent
                .builder()
                .appComponent(application.appComponent)
                .build()
    }

    override fun navigateToNote(dateTime: LocalDateTime) {
        navigator.toNote(dateTime)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created before super so that the adapter exists when onViewCreated attaches it and when
        // setContent fills it.
        notesRvAdapter = HashtagNotesRvAdapter(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onNewViewStateInstance() {
        // The presenter's name field is lateinit and is read by updateContent, so it is set here
        // before the base class continues.
        presenter.setHashtagName(arguments!!.getString(ARG_HASHTAG_NAME)!!)
        super.onNewViewStateInstance()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        notesRvAdapter.onClickListener = { presenter.navigateToNote(it) }
        // The decoration draws its headers from the same adapter, so it is built after the adapter
        // and then added to the list.
        decor = StickyHeaderDecoration(notesRvAdapter)
        val rv = view!!.findViewById<RecyclerView>(R.id.notes_recycler_view)
        rv.layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.notes_recycler_view).adapter = notesRvAdapter
        view!!.findViewById<RecyclerView>(R.id.notes_recycler_view).addItemDecoration(decor)
    }

    override fun setContent(content: List<Note>) {
        super.setContent(content)
        notesRvAdapter.setNotes(content)
    }

    override fun setHashtag(hashtag: Hashtag) {
        (viewState as HashtagViewState).hashtag = hashtag
        // For a hashtag named travel, the title becomes #travel.
        customizer.setToolbarTitle("#" + hashtag.name)
    }
}
