/*
 * Presenter for the admonition screen that passes the OK action straight to its view. It adds a
 * class-specific logger to the base DiaryPresenter, which receives the RxHelper and
 * AnalyticsManager.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import javax.inject.Inject
import org.slf4j.LoggerFactory

class RemindPasswordAdmonitionPresenter @Inject
constructor(
  rxHelper: RxHelper,
  analytics: AnalyticsManager
) : DiaryPresenter<RemindPasswordAdmonitionView>(rxHelper, analytics) {

  override val logger = LoggerFactory.getLogger(javaClass)

  // ==============================================================================================

  fun okay(){
    // In the fragment implementation, close navigates back.
    view.close()
  }
}
