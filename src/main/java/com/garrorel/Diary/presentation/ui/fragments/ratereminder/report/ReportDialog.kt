/*
 * Processing dialog that acts as ReportView and holds a lateinit ReportComponent.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.report

import com.garrorel.Diary.presentation.ui.base.diary.processing.DiaryProcessingDialog

class ReportDialog : DiaryProcessingDialog(), ReportView {

  private lateinit var component: ReportComponent

}
