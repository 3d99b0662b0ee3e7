/*
 * Declares a final, empty class with no members or supertype.
 */
package com.garrorel.Diary.presentation.ui.base.diary.processing

class DiaryProcessingFragment
