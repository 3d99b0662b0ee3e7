/*
 * A view state that restores nothing, because apply ignores both the view and the retained flag.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class AskPasswordViewState : DiaryViewState<AskPasswordView> {
    override fun apply(view: AskPasswordView?, retained: Boolean) {}
}
