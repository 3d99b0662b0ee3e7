/*
 * Joins DiaryView and ContentView into one contract for screens that show content of type C.
 */
package com.garrorel.Diary.presentation.ui.base.diary.content

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView
import com.garrorel.mosbyui.base.content.ContentView

interface DiaryContentView<C> : DiaryView, ContentView<C>
