/*
 * Keeps no main-screen state across recreation: saving writes nothing, restoring ignores the
 * bundle and returns a new empty instance, and applying leaves the view untouched.
 */
package com.garrorel.Diary.presentation.ui.main.activity

import android.os.Bundle
import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState
import com.garrorel.Diary.presentation.ui.base.diary.DiaryRestorableViewState

class MainViewState : DiaryRestorableViewState<MainView> {

  override fun restoreInstanceState(bundle: Bundle?): RestorableViewState<MainView> {
    return MainViewState()
  }

  override fun saveInstanceState(out: Bundle) {}

  override fun apply(view: MainView?, retained: Boolean) {}
}
