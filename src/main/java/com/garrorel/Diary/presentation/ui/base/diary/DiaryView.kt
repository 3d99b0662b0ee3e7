package com.garrorel.Diary.presentation.ui.base.diary

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * Interface to implement for custom [MvpView]s used inside `Diary`.
 *
 * @see MvpView
 */

interface DiaryView : MvpView
