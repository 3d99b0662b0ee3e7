/*
 * Builds the screen where the user sets a new secret question and answer. An edit in either field
 * sends both current texts to the presenter, which enables or disables the save button. A click on
 * the button passes both texts to the presenter's save. The presenter then calls back through the
 * view interface to show a success snackbar and to go back, hiding the keyboard first.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.extensions.hideKeyboard
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

class ChangeSecretQuestionFragment: DiaryFragment<ChangeSecretQuestionView, ChangeSecretQuestionPresenter>(),
        ChangeSecretQuestionView {

    private lateinit var component: ChangeSecretQuestionComponent

    /**
     * Each of these getters looks the widget up again on every access and dereferences view with
     * !!, so they work only while the fragment has a view.
     */
    private val new_question_edit_text get() = view!!.findViewById<EditText>(R.id.new_question_edit_text)
    private val new_answer_edit_text get() = view!!.findViewById<EditText>(R.id.new_answer_edit_text)
    private val change_secret_question_button get() = view!!.findViewById<Button>(R.id.change_secret_question_button)

    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarTitle(R.string.fragment_change_secret_question_toolbar_title)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    override fun createPresenter(): ChangeSecretQuestionPresenter {
        return component.presenter()
    }

    override fun createViewState(): ChangeSecretQuestionViewState {
        return ChangeSecretQuestionViewState()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_change_secret_question
    }

    /**
     * The component must be assigned here before createPresenter reads it, because reading the
     * lateinit field earlier throws UninitializedPropertyAccessException.
     */
    override fun injectDependencies() {
        component = DaggerChangeSecretQuestionComponent.builder()
                .appComponent(application.appComponent)
                .build()
    }

    override fun navigateBack() {
        hideKeyboard()
        navigator.navigateBack()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RxBinding emits the current text on subscribe, so two empty fields give an initial call
        // with two empty strings and the button starts disabled. Later edits in either field
        // recompute the state from both texts.
        RxTextView.textChangeEvents(new_question_edit_text)
                .mergeWith(RxTextView.textChangeEvents(new_answer_edit_text))
                .bindToLifecycle(view!!)
                .subscribe {
                    presenter.onQuestionOrAnswerChanged(
                            new_question_edit_text.text.toString(),
                            new_answer_edit_text.text.toString()
                    )
                }

        change_secret_question_button.setOnClickListener {
            presenter.save(
                    new_question_edit_text.text.toString(),
                    new_answer_edit_text.text.toString()
            )
        }
    }

    override fun setChangeButtonEnabled(enabled: Boolean) {
        change_secret_question_button.isEnabled = enabled
    }

    override fun showQuestionChangedSnackbar() {
        Snackbar.make(view!!, R.string.fragment_change_secret_snackbar_success, Snackbar.LENGTH_SHORT).show()
    }

}
