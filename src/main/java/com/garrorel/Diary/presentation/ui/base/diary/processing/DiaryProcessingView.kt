/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package com.garrorel.Diary.presentation.ui.base.diary.processing

interface DiaryProcessingView {
}
