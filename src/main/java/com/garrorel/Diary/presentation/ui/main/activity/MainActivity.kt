/*
 * Hosts the app's screens and ties them to MainPresenter and MainNavigatorImpl. The presenter
 * drives navigation through the MainView methods, which hand off to the navigator. Screens reshape
 * the toolbar and take over back presses through the MainCustomizer methods. resetCustomization
 * puts the toolbar and back handling back to their defaults.
 */
package com.garrorel.Diary.presentation.ui.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.ui.Appearance
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.Diary.presentation.ui.main.MainNavigatorCallback
import com.garrorel.Diary.presentation.ui.main.MainNavigatorImpl
import com.garrorel.Diary.presentation.ui.main.OnNavigateBackClickListener
import com.garrorel.Diary.presentation.utils.FeedbackHelper
import com.garrorel.mosbyui.base.BaseMvpActivity

/**
 * The single host activity: every screen is a fragment in R.id.content_frame_layout or a dialog.
 */
class MainActivity : BaseMvpActivity<MainView, MainPresenter>(), MainView, MainCustomizer, MainNavigatorCallback {

  /**
   * Set in onCreate before super.onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var navigator: MainNavigatorImpl
  private lateinit var component: MainComponent
  private lateinit var appComponent: AppComponent

  private var backListener: OnNavigateBackClickListener? = null
  /**
   * When true, a back press only calls backListener, and the navigator does not go back.
   */
  private var disableAutomaticallyBackNavigation = false

  override var sendDebugLogsEnabled: Boolean = false
    set(value) {
      field = value
      // Makes the menu be prepared again, so onPrepareOptionsMenu shows or hides the debug-logs
      // item for the new value.
      invalidateOptionsMenu()
    }

  override fun getLayoutRes(): Int = R.layout.activity_main

  override fun injectDependencies() {
    appComponent = (application as DiaryApplication).appComponent
    component = DaggerMainComponent.builder().appComponent(appComponent).build()
    appComponent.activityReference().ref = this
  }

  override fun createPresenter(): MainPresenter = component.presenter()

  override fun createViewState() = MainViewState()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Mosby creates the presenter in super.onCreate, and restored fragments reach the navigator
    // there, so both must be ready before it; the theme must be set before the layout.
    injectDependencies()
    setTheme(Appearance(appComponent.appearenceManager()).getCurrentThemeResId())
    navigator = MainNavigatorImpl(this, supportFragmentManager, this)
    super.onCreate(savedInstanceState)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
  }

  override fun onResume() {
    super.onResume()
    presenter.lockAppIfNeeded()
  }

  override fun onPause() {
    super.onPause()
    // Each pause restarts the presenter's lock timer from the current moment.
    presenter.updateLockTimerFromNow()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The support FragmentActivity packs a fragment's own requests with nonzero upper 16 bits and
    // routes them in super. Only codes with zero upper bits, which the activity started, are
    // forwarded below. For example, 0x10005 shifts to 1 and is left to super, while 5 shifts to 0
    // and goes to the visible fragment.
    super.onActivityResult(requestCode, resultCode, data)
    // Pickers started with the activity on a screen's behalf answer here; the screen shown takes it.
    if (requestCode shr 16 == 0) navigator.visibleFragment?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_main, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    menu.findItem(R.id.send_debug_logs_item)?.isVisible = sendDebugLogsEnabled
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      // The toolbar arrow goes through onBackPressed, so the back listener and its flag apply to
      // it as they do to the back key.
      onBackPressed()
      true
    }
    R.id.send_debug_logs_item -> {
      presenter.sendDebugLogs()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    // The listener may navigate, and the screen it shows resets the flag: read it first.
    val navigateBack = !disableAutomaticallyBackNavigation
    // The listener always runs first. The navigator then goes back only if the flag read above was
    // false, so a screen that passed true handles back entirely itself.
    backListener?.onNavigateBack()
    if (navigateBack) navigator.navigateBack()
  }

  // region MainNavigatorCallback

  override fun forceBackPressed() {
    // Skips the listener and the navigator and runs the base class's back handling directly.
    super.onBackPressed()
  }

  // endregion

  // region MainView

  override fun navigateToNotes() {
    navigator.toNotes()
  }

  override fun navigateToAskPassword() {
    navigator.toAskPassword()
  }

  override fun showImportOldDbDialog() {
    navigator.showImportOldDbDialog()
  }

  override fun showUpdateReminderDialogIfAble() {
    // The dialog is shown only before the instance state is saved; otherwise the request is
    // dropped.
    if (!isSavedInstanceStateDone) navigator.showUpdateReminderDialog()
  }

  override fun sendDebugLogs(email: String, rawLogs: String, attachments: List<Uri>) {
    FeedbackHelper.openAppToSendEmail(this, getString(R.string.activity_main_debug_logs_subject), email, rawLogs, attachments)
  }

  // endregion

  // region MainCustomizer

  override fun setToolbarTitle(title: String) {
    // The action bar exists only after setSupportActionBar in onCreate; calling these methods
    // earlier throws NullPointerException.
    supportActionBar!!.title = title
  }

  override fun setToolbarTitle(titleRes: Int) {
    supportActionBar!!.setTitle(titleRes)
  }

  override fun setExtendedToolbarView(toolbarPartLayout: Int): View {
    val container = findViewById<FrameLayout>(R.id.extended_toolbar_frame_layout)
    // Only one extension view is kept, so the previous one is removed first. Inflating with the
    // container as parent but not attached gives the view the container's layout params. The view
    // is returned for the caller to fill in.
    container.removeAllViews()
    container.visibility = View.VISIBLE
    val view = layoutInflater.inflate(toolbarPartLayout, container, false)
    container.addView(view)
    return view
  }

  override fun setToolbarButton(mode: MainCustomizer.ToolbarButtonMode) {
    // Any mode other than BACK_ARROW hides the up arrow.
    supportActionBar!!.setDisplayHomeAsUpEnabled(mode == MainCustomizer.ToolbarButtonMode.BACK_ARROW)
  }

  override fun setShowToolbar(show: Boolean) {
    findViewById<AppBarLayout>(R.id.app_bar_layout).visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun resetCustomization() {
    setToolbarTitle(R.string.app_name)
    setToolbarButton(MainCustomizer.ToolbarButtonMode.NONE)
    setShowToolbar(true)
    val container = findViewById<FrameLayout>(R.id.extended_toolbar_frame_layout)
    container.removeAllViews()
    container.visibility = View.GONE
    // This also clears the back listener and turns automatic back navigation on again.
    setBackNavigationClickListener(null, false)
  }

  override fun setBackNavigationClickListener(listener: OnNavigateBackClickListener?,
                                              disableAutomaticallyBackNavigation: Boolean) {
    backListener = listener
    this.disableAutomaticallyBackNavigation = disableAutomaticallyBackNavigation
  }

  // endregion
}
