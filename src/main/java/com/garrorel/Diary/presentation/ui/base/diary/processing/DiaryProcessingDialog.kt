/*
 * Declares an open, empty class that other classes can extend.
 */
package com.garrorel.Diary.presentation.ui.base.diary.processing

open class DiaryProcessingDialog
