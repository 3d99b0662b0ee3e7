package com.garrorel.Diary.presentation.ui.base.diary

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState

/**
 * Interface to implement for custom [RestorableViewState]s used inside `Diary`.
 *
 * @see RestorableViewState
 */
interface DiaryRestorableViewState<V: DiaryView> : RestorableViewState<V>
