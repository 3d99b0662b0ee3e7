/*
 * Processing presenter exposing doReport, which takes the report message text.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.report

import com.garrorel.Diary.presentation.ui.base.diary.processing.DiaryProcessingPresenter

class ReportPresenter : DiaryProcessingPresenter() {

  fun doReport(message: String) {

  }
}
