/*
 * Holds the user info to restore and, when applied, copies it onto the edit-user view, null
 * included.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser

import com.garrorel.Diary.model.managers.user.DiaryUserInfo
import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class EditUserViewState : DiaryViewState<EditUserView> {

    var userInfo: DiaryUserInfo? = null

    override fun apply(view: EditUserView, retained: Boolean) {
        view.userInfo = userInfo
    }

}
