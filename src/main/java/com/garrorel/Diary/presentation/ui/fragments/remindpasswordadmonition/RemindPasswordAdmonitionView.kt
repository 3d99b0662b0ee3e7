/*
 * View contract for the admonition, adding a close call.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface RemindPasswordAdmonitionView : DiaryView {

  fun close()
}
