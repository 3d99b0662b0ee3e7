/*
 * Calls the presenter makes on this screen to toggle saving, confirm success and leave.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ChangeSecretQuestionView: DiaryView {

    fun navigateBack()

    fun setChangeButtonEnabled(enabled: Boolean)

    fun showQuestionChangedSnackbar()

}
