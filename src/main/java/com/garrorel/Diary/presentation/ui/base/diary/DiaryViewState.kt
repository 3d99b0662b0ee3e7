package com.garrorel.Diary.presentation.ui.base.diary

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState

/**
 * Interface to implement for custom [ViewState]s used inside `Diary`.
 *
 * @see ViewState
 */
interface DiaryViewState<V: DiaryView> : ViewState<V>
