/*
 * View contract for the chat screen, adding nothing to DiaryView.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ChatWithDeveloperView : DiaryView
