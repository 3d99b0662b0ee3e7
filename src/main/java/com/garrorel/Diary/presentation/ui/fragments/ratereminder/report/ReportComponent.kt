/*
 * Accessor that supplies the ReportPresenter for the report dialog.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.report

interface ReportComponent {

  fun presenter(): ReportPresenter
}
