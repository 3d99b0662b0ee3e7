/*
 * Holds no state, and apply restores nothing. The button state comes from the fragment's initial
 * text events instead.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class ChangeSecretQuestionViewState: DiaryViewState<ChangeSecretQuestionView> {

    override fun apply(view: ChangeSecretQuestionView, retained: Boolean) {

    }

}
