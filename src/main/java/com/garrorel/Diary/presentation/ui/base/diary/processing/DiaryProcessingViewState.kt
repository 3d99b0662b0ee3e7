/*
 * Declares an open, empty class that subclasses can extend.
 */
package com.garrorel.Diary.presentation.ui.base.diary.processing

open class DiaryProcessingViewState
