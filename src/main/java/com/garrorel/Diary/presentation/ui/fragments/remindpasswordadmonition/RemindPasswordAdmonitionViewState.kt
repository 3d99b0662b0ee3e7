/*
 * View state for the admonition whose apply leaves the view untouched.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class RemindPasswordAdmonitionViewState :
  DiaryViewState<RemindPasswordAdmonitionView> {

  override fun apply(view: RemindPasswordAdmonitionView?, retained: Boolean) {
  }
}
