/*
 * Shows a toolbar-less screen reminding the user to remember their password, with one OK button.
 * The fragment builds its Dagger component from the application's AppComponent and takes its
 * presenter from it. A tap on OK goes to the presenter, which calls back close on this view, and
 * close navigates back.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.jakewharton.rxbinding2.view.clicks
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment

/**
 * Admonition fragment that reminds the user to remember the password
 */
class RemindPasswordAdmonitionFragment: DiaryFragment<RemindPasswordAdmonitionView, RemindPasswordAdmonitionPresenter>(),
  RemindPasswordAdmonitionView {

  /**
   * Lateinit, so createPresenter works only after injectDependencies has assigned it.
   */
  private lateinit var component: RemindPasswordAdmonitionComponent

  override fun getLayoutRes(): Int = R.layout.fragment_remind_password_admonition

  /**
   * Base customization runs first, then the toolbar is hidden on top of it.
   */
  override fun applyCustomizer() {
    super.applyCustomizer()
    customizer.setShowToolbar(false)
  }

  override fun createPresenter(): RemindPasswordAdmonitionPresenter {
    return component.presenter()
  }

  override fun createViewState(): RemindPasswordAdmonitionViewState {
    return RemindPasswordAdmonitionViewState()
  }

  override fun injectDependencies() {
    component = DaggerRemindPasswordAdmonitionComponent.builder()
      .appComponent(application.appComponent)
      .build()
  }

  override fun onViewCreated(
    view: View?,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Each click emitted by the OK button goes to presenter.okay, which leads back to close here.
    this.view!!.findViewById<Button>(R.id.okay_button).clicks()
      .subscribe { presenter.okay() }
  }

  override fun close() {
    navigator.navigateBack()
  }
}
