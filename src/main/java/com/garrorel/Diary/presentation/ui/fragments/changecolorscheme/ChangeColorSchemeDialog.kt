/*
 * Shows the available color schemes in a list and lets the user apply one. injectDependencies
 * builds the Dagger component, and createPresenter later reads it to obtain the presenter. Each
 * time the dialog is shown, the presenter loads the schemes and then the current scheme. It pushes
 * them back through setColorSchemes and setSelectedColorScheme, which store them in the view
 * state, and the list also goes to the adapter. A tap on a row asks the presenter to apply that
 * scheme, and once that succeeds the dialog calls applyTheme and then closeDialog.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.presentation.ui.Appearance
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import com.garrorel.Diary.presentation.ui.fragments.changecolorscheme.rv.ColorSchemesRvAdapter

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 *  A dialog which allows the user to change the application theme.
 *
 *  The available themes will be displayed in a recycler view.
 *  If a user applies a new theme, the application should update to reflect the new theme.
 */
class ChangeColorSchemeDialog : DiaryDialog<ChangeColorSchemeView, ChangeColorSchemePresenter>(), ChangeColorSchemeView {
    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    // attributes
    private lateinit var component: ChangeColorSchemeComponent
    private lateinit var colorSchemesRvAdapter: ColorSchemesRvAdapter

    // layout views
    private lateinit var color_schemes_recycler_view: RecyclerView

    override fun getLayoutRes() = R.layout.dialog_change_color_scheme

    /**
     * Reads the lateinit component, so it throws if injectDependencies has not already assigned
     * it.
     */
    override fun createPresenter(): ChangeColorSchemePresenter = component.presenter()

    override fun createViewState(): ChangeColorSchemeViewState = ChangeColorSchemeViewState()

    override fun injectDependencies() {
        super.injectDependencies()
        // Dagger generates this builder from the @Component annotation, and appComponent must be
        // supplied because the component declares AppComponent as a dependency.
        component = DaggerChangeColorSchemeComponent
                .builder()
                .appComponent(application.getAppComponent())
                .build()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        // Loading in the show listener means the data is requested again on every show, not only
        // when the dialog is first created.
        dialog.setOnShowListener {
            // When the view is shown, populate with updated data
            presenter.updateView()
        }
        return dialog
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // assign layout views
        color_schemes_recycler_view = view!!.findViewById(R.id.color_schemes_recycler_view)

        // set recycler view layout manager
        color_schemes_recycler_view.layoutManager = LinearLayoutManager(context)

        // recycler view adapter
        val inflater = LayoutInflater.from(context)
        colorSchemesRvAdapter = ColorSchemesRvAdapter(inflater)
        // The adapter is created here, so setColorSchemes relies on onViewCreated having run
        // first, because colorSchemesRvAdapter is lateinit.
        colorSchemesRvAdapter.onClick = { presenter.applyColorScheme(it) }
        color_schemes_recycler_view.adapter = colorSchemesRvAdapter
    }

    /**
     * Returns the builder unchanged, adding no title or buttons.
     */
    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        return builder
    }

    // ---------------------------------------------------------------------------------------------
    // View overrides
    // ---------------------------------------------------------------------------------------------

    override fun applyTheme() {
        Appearance.applyTheme(activity)
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * The list is also saved in the view state so that ChangeColorSchemeViewState.apply can
     * restore it later.
     */
    override fun setColorSchemes(colorSchemes: List<ColorScheme>) {
        (viewState as ChangeColorSchemeViewState).colorSchemes = colorSchemes
        colorSchemesRvAdapter.colorSchemes = colorSchemes
    }

    /**
     * Only the view state records the selection; the adapter is never told which scheme is
     * current.
     */
    override fun setSelectedColorScheme(colorScheme: ColorScheme) {
        (viewState as ChangeColorSchemeViewState).selectedColorScheme = colorScheme
    }
}
