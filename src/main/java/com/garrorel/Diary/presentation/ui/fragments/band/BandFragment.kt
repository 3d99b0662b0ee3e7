/*
 * Shows a web page in a WebView with JavaScript on, inside the diary fragment base, under a
 * toolbar with a back arrow. injectDependencies builds BandComponent from the application's
 * AppComponent, and createPresenter then takes the presenter from it, so injection has to run
 * first. When the view is created, the page to load is chosen by whether the fragment has
 * arguments, and an indeterminate progress dialog covers the first five seconds.
 */
package com.garrorel.Diary.presentation.ui.fragments.band

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView

import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.mosbyui.base.dialogs.ProgressDialogFragment

class BandFragment : DiaryFragment<BandView, BandPresenter>(), BandView {

    private lateinit var component: BandComponent
    private var progressDialog: ProgressDialogFragment? = null

    override fun applyCustomizer() {
        super.applyCustomizer()

        customizer.setToolbarTitle(R.string.fragment_band_toolbar_title)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    override fun createPresenter(): BandPresenter = component.presenter()

    override fun createViewState(): BandViewState = BandViewState()

    override fun getLayoutRes(): Int = R.layout.fragment_band

    /**
     * Sets component, which createPresenter reads; if createPresenter ran before this, the
     * lateinit would still be uninitialized.
     */
    override fun injectDependencies() {
        component = DaggerBandComponent.builder()
                .appComponent(application.appComponent)
                .build()
    }

    override fun onViewCreated(
            view: View?,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<WebView>(R.id.fragment_band_web_view).settings.javaScriptEnabled =
                true
        // Any fragment made by newInstance has arguments, so it loads POLICY_URL; only one created
        // without arguments loads BAND_URL.
        if (arguments != null)
            this.view!!.findViewById<WebView>(R.id.fragment_band_web_view).loadUrl(DiaryApplication.POLICY_URL)
        else
            this.view!!.findViewById<WebView>(R.id.fragment_band_web_view).loadUrl(DiaryApplication.BAND_URL)

        // A dialog already added under this tag, such as one kept after the fragment is recreated,
        // is reused rather than shown a second time.
        progressDialog = fragmentManager.findFragmentByTag(DIALOG_TAG_BAND_IN_PROGRESS) as ProgressDialogFragment?

        if (progressDialog == null) {
            progressDialog =
                    ProgressDialogFragment.makeIndeterminate(getString(R.string.fragment_settings_user_auth_in_progress_message))
            progressDialog?.show(fragmentManager, DIALOG_TAG_BAND_IN_PROGRESS)
        }

        // Dismissal runs on a fixed 5000 ms timer and does not wait for the page to load; allowing
        // state loss lets it run even after the state has been saved.
        Handler().postDelayed({
            progressDialog?.dismissAllowingStateLoss()
        }, 5000)
    }

    companion object {

        const val KEY_FRAGMENT_ARGS = "key_fragment_args"

        fun newInstance(args: Bundle): BandFragment {
            val fragment = BandFragment()
            val bundle = Bundle()

            bundle.putParcelable(KEY_FRAGMENT_ARGS, args)

            fragment.arguments = bundle

            return fragment
        }

        const val DIALOG_TAG_BAND_IN_PROGRESS = "BAND_IN_PROGRESS"
    }
}
