/*
 * Open subclass of ContentViewState that adds nothing, giving diary screens their own base
 * view-state type.
 */
package com.garrorel.Diary.presentation.ui.base.diary.content

import com.garrorel.mosbyui.base.content.ContentView
import com.garrorel.mosbyui.base.content.ContentViewState

open class DiaryContentViewState<C, V : ContentView<C>> : ContentViewState<C, V>()
