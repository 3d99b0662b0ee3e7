/*
 * Processing view state holding a lateinit report message; reading it before assignment throws.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.report

import com.garrorel.Diary.presentation.ui.base.diary.processing.DiaryProcessingViewState

class ReportViewState: DiaryProcessingViewState() {

  private lateinit var message: String
}
