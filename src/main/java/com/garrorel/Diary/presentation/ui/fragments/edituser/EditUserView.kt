/*
 * Contract the edit-user presenter drives: the user info shown and edited, plus the
 * future-birth-date error.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser

import com.garrorel.Diary.model.managers.user.DiaryUserInfo
import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface EditUserView : DiaryView {

    var userInfo: DiaryUserInfo?

    fun showDatePickedAfterNowError()

}
