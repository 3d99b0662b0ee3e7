package com.garrorel.Diary.presentation.ui.fragments.ratereminder.report

import com.garrorel.Diary.presentation.ui.base.diary.processing.DiaryProcessingView

/**
 * The report about app issue
 */
interface ReportView: DiaryProcessingView {

}
