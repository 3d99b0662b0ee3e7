/*
 * Shows the diary's notes in a RecyclerView with sticky headers and acts as the view that
 * NotesPresenter drives. The presenter pushes state through the overridden properties; each setter
 * first writes NotesViewState and then copies the value into the adapter or the menu icon, so the
 * state outlives a recreated view. User input goes the other way: adapter callbacks, menu items
 * and throttled scroll events call presenter methods. onViewCreated builds the adapter in setupRv
 * before asking the presenter for day/night status and notes, because those property setters use
 * notesRvAdapter.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.instabug.library.Instabug
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.ConfigData
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.Appearance
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.fragments.notes.rv.DevActionType
import com.garrorel.Diary.presentation.ui.fragments.notes.rv.NotesRvAdapter
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class NotesFragment : DiaryFragment<NotesView, NotesPresenter>(), NotesView{

  private val logger: Logger = LoggerFactory.getLogger(javaClass)
  private lateinit var notesRvAdapter: NotesRvAdapter
  private lateinit var decor: StickyHeaderDecoration
  private lateinit var linearLayoutManager: LinearLayoutManager
  private var switchDayNightMenuItem: MenuItem? = null
  private var _isDayMode: Boolean = true

  override fun getLayoutRes(): Int = R.layout.fragment_notes

  private lateinit var component: NotesComponent

  /**
   * createPresenter reads component, so this must run before the presenter is created.
   */
  override fun injectDependencies() {
    component = DaggerNotesComponent
      .builder()
      .appComponent(application.appComponent)
      .build()
  }


  override fun createViewState(): NotesViewState = NotesViewState()

  override fun createPresenter(): NotesPresenter = component.presenter()

  override fun applyCustomizer() {
    super.applyCustomizer()
    customizer.setToolbarTitle(R.string.fragment_notes_toolbar_title)
  }

  override fun applyTheme() = Appearance.applyTheme(activity!!)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Retaining the instance keeps this fragment, and with it the view state and presenter, across
    // configuration changes.
    retainInstance = true
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_notes, menu)
    switchDayNightMenuItem = menu.findItem(R.id.switch_night_day_item)
    // Self-assignment re-runs the isDayMode setter so the freshly inflated menu item gets the icon
    // for the stored mode. Earlier calls to the setter found switchDayNightMenuItem null and
    // skipped the icon.
    isDayMode = isDayMode
  }

  /**
   * True marks the item as handled. open_date_item returns false even after asking for the dialog,
   * and chat_item defers to super after invoking Instabug.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.switch_night_day_item -> {
      presenter.switchDayNight()
      true
    }
    R.id.open_date_item -> {
      presenter.showOpenDateDialog()
      false
    }
    R.id.search_by_hashtags_item -> {
      navigator.toHashTags()
      true
    }
    R.id.settings_item -> {
      navigator.toSettings()
      true
    }
    R.id.chat_item -> {
      Instabug.invoke()
      super.onOptionsItemSelected(item)
    }
    else -> super.onOptionsItemSelected(item)
  }



  override fun appendNotesAtBottom(notes: List<Note>) {
    logger.debug("appendNotesAtBottom: notes.size: ${notes.size}")
    // A value of -1 in the view state means the presenter has not yet set the total, and appending
    // before that is refused.
    if (totalNotesCount == -1) throw RuntimeException("trying to appendNotesAtBottom while totalNotesCount isn't initialized")
    // The adapter change is posted to run later on the UI thread rather than inside this call. The
    // view-state copy is then read back from the adapter, so both hold the same list.
    view!!.post {
      notesRvAdapter.appendNotesDown(notes)
      (viewState as NotesViewState).loadedNotes = notesRvAdapter.loadedNotes
    }
  }



  override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    logger.debug("onViewCreated")
    setupRv(view!!)
    presenter.updateDayNightStatus()
    presenter.updateNotesListView()
  }

  private fun setupRv(view: View?) {
    val inflater = activity!!.layoutInflater
    val notes_recycler_view = view!!.findViewById<RecyclerView>(R.id.notes_recycler_view)
    val sharedPreferenceManager = SharedPreferenceManager.getInstance(context)
    notesRvAdapter = NotesRvAdapter(inflater, sharedPreferenceManager)
    linearLayoutManager = LinearLayoutManager(context)
    notes_recycler_view.layoutManager = linearLayoutManager
    (notes_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    // The adapter also serves as the header source for the sticky-header decoration.
    decor = StickyHeaderDecoration(notesRvAdapter)
    notes_recycler_view.addItemDecoration(decor)

    // Dev-message buttons: first, second, third, link and close set LATER and keep the card shown.
    // Later also hides the card and stores userActionLater. Ok sets OTHER and hides the card.
    notesRvAdapter.devFirstBtnClicked  = { notesRvAdapter.mSelectedAction = DevActionType.LATER; showDevMessageCard = true ; presenter.onFirstBtnClicked() }
    notesRvAdapter.devSecondBtnClicked = { notesRvAdapter.mSelectedAction = DevActionType.LATER; showDevMessageCard = true ; presenter.onSecondBtnClicked() }
    notesRvAdapter.devThirdBtnClicked  = { notesRvAdapter.mSelectedAction = DevActionType.LATER; showDevMessageCard = true ; presenter.onThirdBtnClicked() }
    notesRvAdapter.devLinkBtnClicked   = { notesRvAdapter.mSelectedAction = DevActionType.LATER; showDevMessageCard = true ; presenter.onLinkBtnClicked() }
    notesRvAdapter.devLaterBtnClicked  = { notesRvAdapter.mSelectedAction = DevActionType.LATER; showDevMessageCard = false; SharedPreferenceManager.getInstance(context)?.let { it.userActionLater = true }; presenter.onLaterBtnClicked() }
    notesRvAdapter.devCloseBtnClicked  = { notesRvAdapter.mSelectedAction = DevActionType.LATER; showDevMessageCard = true ; presenter.onCloseBtnClicked() }
    notesRvAdapter.devOkBtnClicked     = { notesRvAdapter.mSelectedAction = DevActionType.OTHER; showDevMessageCard = false }

    notesRvAdapter.dateClickListener = { presenter.navigateToNoteAt(it) }

    notesRvAdapter.setupPasswordNotNowClicked = { presenter.disableSetupPasswordAlert() }
    // The presenter records the click before the setup-password dialog is shown.
    notesRvAdapter.setupPasswordSetupClicked  = { presenter.clickSetUpPasswordEvent(); navigator.showFirstSetupPasswordDialog() }
    notesRvAdapter.setupPasswordOkClicked     = {showSetupPasswordCard = false}

    notes_recycler_view.adapter = notesRvAdapter

    // This is shared state for the comparator below and lives as long as the subscription.
    var lastVisibleItemPos = -1

    // only pass scroll events that change the last visible item
    RxRecyclerView.scrollEvents(notes_recycler_view)
      .bindToLifecycle(view!!)
      .skip(1)
      .distinctUntilChanged { _, _ ->
        val result = lastVisibleItemPos == linearLayoutManager.findLastVisibleItemPosition()
        // The comparator ignores both events. It compares the stored position with the current one
        // and then stores the current one, so an event passes only when the last visible item
        // moved since the previous event.
        lastVisibleItemPos = linearLayoutManager.findLastVisibleItemPosition()
        result
      }
      .subscribe ({
        logger.debug("onScroll")
        // This preloads before the end is reached. With 40 loaded notes, more are requested once
        // the last visible position is 36 or higher (greater than 35).
        if (linearLayoutManager.findLastVisibleItemPosition() > notesRvAdapter.loadedNotes.size - 5) {
          logger.debug("requestMoreNotesDown")
          presenter.requestMoreNotesDown()
        }

      }, { it.printStackTrace() })
  }

  override fun navigateToNote(dateTime: LocalDateTime) {
    navigator.toNote(dateTime)
  }

  override fun openLink(link: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

  override fun showDevMessage(config: ConfigData, showDevMessageCard: Boolean) {
    notesRvAdapter.showDevMessageDialog = showDevMessageCard
    notesRvAdapter.setConfigData(config)
  }

  override fun showFeedbackDialog() {
    navigator.showFeedbackReminderDialog()
  }

  override fun showPickDateToOpenDialog(initialDate: LocalDate) {
    // The dialog theme follows the stored day/night mode.
    val theme = if (isDayMode) R.style.AppThemeDialog else R.style.AppThemeDarkDialog

    DatePickerDialog(context, theme,
      DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
        if (datePicker.isShown){
          // DatePickerDialog months count from 0 and LocalDate months from 1, so a picked month of
          // 2 becomes March. The initial date is shifted back the other way when the dialog is
          // created.
          val date = LocalDate.of(year,month+1,day)
          presenter.navigateToNoteAt(date)
        }
      },
      initialDate.year , initialDate.monthValue-1 , initialDate.dayOfMonth).show()
  }


  /**
   * The setter updates the view state, then the adapter, and enables the adapter on the first
   * assignment.
   */
  override var loadedNotes: List<Note>
    get() = (viewState as NotesViewState).loadedNotes
    set(value) {
      logger.debug("set loadedNotes: ${value}")
      (viewState as NotesViewState).loadedNotes = value
      notesRvAdapter.loadedNotes = value
      if (!notesRvAdapter.enabled)
        notesRvAdapter.enabled = true
    }
  override var showDevMessageCard: Boolean
    get() = (viewState as NotesViewState).showDevMessageCard
    set(value) {
      (viewState as NotesViewState).showDevMessageCard = value
      notesRvAdapter.showDevMessageDialog = value
      // Every row is rebound so the card appears or disappears.
      notesRvAdapter.notifyDataSetChanged()
    }
  override var showSetupPasswordCard: Boolean
    get() = (viewState as NotesViewState).showSetupPasswordCard
    set(value) {
      (viewState as NotesViewState).showSetupPasswordCard = value
      notesRvAdapter.showSetupPasswordCard = value
      // Reported only when the card is shown.
      if (value) presenter.showPasswordCardEvent()
      notesRvAdapter.notifyDataSetChanged()
    }
  /**
   * Must be set to something other than -1 before appendNotesAtBottom runs.
   */
  override var totalNotesCount: Int
    get() = (viewState as NotesViewState).totalNotesCount
    set(value) {
      logger.debug("set totalNotesCount: ${value}")
      notesRvAdapter.totalNotesCount = value
      (viewState as NotesViewState).totalNotesCount = value
    }
  /**
   * The getter reads the view state; _isDayMode only receives a copy.
   */
  override var isDayMode: Boolean
    get() = (viewState as NotesViewState).isDayMode
    set(day) {
      (viewState as NotesViewState).isDayMode = day
      _isDayMode = day

      if (day)
        // The icon is sun for day and moon for night. The safe call skips this step before the
        // menu exists.
        switchDayNightMenuItem?.setIcon(R.drawable.sun)
      else
        switchDayNightMenuItem?.setIcon(R.drawable.moon)
    }

}
