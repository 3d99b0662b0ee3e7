/*
 * Empty view state for the chat screen: apply restores nothing, whatever the retained flag says.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class ChatWithDeveloperViewState : DiaryViewState<ChatWithDeveloperView> {

    override fun apply(view: ChatWithDeveloperView?, retained: Boolean) {

    }

}
