/*
 * Robolectric tests of the notes list that MainActivity shows first. Helpers store notes through
 * the app component's notes manager, start the activity and read recycler view rows by child
 * index. Row 0 holds a card (password prompt or developer message) or, with no card, an entry
 * showing the empty-note placeholder, so stored notes start at row 1. The tests cover month
 * headers and paging, and opening notes by tap or by date picker. They also cover theme switching,
 * menu navigation, the support chat driven by a test scheduler, the password card, a developer
 * message read from a file, and a feedback reminder after the clock moves.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.fragments.feedbackreminder.FeedbackReminderDialog
import com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog.FirstSetupPasswordDialog
import com.garrorel.Diary.presentation.ui.fragments.hashtags.HashtagsFragment
import com.garrorel.Diary.presentation.ui.fragments.note.NoteFragment
import com.garrorel.Diary.presentation.ui.fragments.notes.rv.HeaderViewHolder
import com.garrorel.Diary.presentation.ui.fragments.notes.rv.NotesRvAdapter
import com.garrorel.Diary.presentation.ui.fragments.settings.SettingsFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager
import com.instabug.library.InstabugActivity
import com.instabug.library.actionslist.ActionItem
import com.instabug.library.messaging.ConversationFragment
import com.instabug.library.messaging.cache.ChatsCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowSystemClock
import org.threeten.bp.LocalDate
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotesFragmentTest {

  /**
   * Robolectric's application, cast to reach its dependency component; the activities the tests
   * start share it.
   */
  private val app = RuntimeEnvironment.getApplication() as DiaryApplication
  private val component = app.appComponent
  private lateinit var activity: MainActivity

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Stores a note with one text block at the start of the given day and blocks until the write
   * completes, so the note exists before start() builds the list.
   */
  private fun putNote(text: String, day: LocalDate) = component.notesManager().putNote(
      Note(UUID.randomUUID(), mutableListOf(NoteBlock(mutableListOf<BlockPart>(TextBlockPart(text)))), day.atStartOfDay())
  ).blockingAwait()

  /**
   * Builds MainActivity through its whole start-up and drains the main looper. The cast throws if
   * any fragment other than the notes list fills the content frame. Calling it again replaces the
   * activity field with a new activity.
   */
  private fun start(): NotesFragment {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    return screen() as NotesFragment
  }

  /**
   * Whatever fragment currently fills the content frame; used to check where navigation landed.
   */
  private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.content_frame_layout)

  private fun list(): RecyclerView = activity.findViewById(R.id.notes_recycler_view)

  /**
   * Indexes the recycler view's laid-out children, not adapter positions, so it only sees rows
   * currently on screen.
   */
  private fun row(index: Int): View = list().getChildAt(index)

  private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

  /**
   * Clicks a child of a row and drains the main looper, so the reaction is visible to the next
   * assertion.
   */
  private fun click(view: View, id: Int) {
    view.findViewById<View>(id).performClick()
    idle()
  }

  /**
   * Turns off the password setup card; tests that read note rows call it first, so row 0 is not
   * that card.
   */
  private fun disablePasswordCard() =
      component.genericDataManager().setUserDisabledSetupPasswordAlert(true).blockingAwait()

  @Test
  fun n1_listsTheDaysWithNotesUnderMonthHeaders() {
    disablePasswordCard()
    putNote("Beach day", LocalDate.of(2024, 3, 5))
    putNote("Snow", LocalDate.of(2024, 2, 10))

    start()

    // One placeholder entry plus one row per stored note. Month headers are not adapter items;
    // they are created and bound on demand below.
    assertEquals(3, list().adapter!!.itemCount)
    assertEquals(activity.getString(R.string.fragment_notes_empty_note_placeholder), text(row(0), R.id.note_preview_text_view))
    assertEquals("5", text(row(1), R.id.day_of_month_text_view))
    assertEquals("Tue", text(row(1), R.id.day_of_week_abbreviation_text_view))
    // Newer note first: row 1 holds the later of the two days.
    assertEquals("Beach day", text(row(1), R.id.note_preview_text_view))
    val adapter = list().adapter as NotesRvAdapter
    val header = adapter.onCreateHeaderViewHolder(list())
    // Position 2 is the older note, so the header bound for it shows that note's month and year.
    adapter.onBindHeaderViewHolder(header, 2)
    assertEquals("February 2024", text(header.itemView, R.id.title_text_view))
  }

  @Test
  fun n2_scrollingDownLoadsMoreNotes() {
    disablePasswordCard()
    (1..25).forEach { putNote("day $it", LocalDate.of(2024, 1, it)) }
    val fragment = start()
    // Only the first ten of the 25 stored notes are loaded on start.
    assertEquals(10, fragment.loadedNotes.size)

    // Each round scrolls to the current last item and drains the looper, giving the list a chance
    // to request another page.
    repeat(3) {
      list().scrollToPosition(list().adapter!!.itemCount - 1)
      idle()
    }

    assertTrue(fragment.loadedNotes.size > 10)
  }

  @Test
  fun n2_aFastScrollPastTheLoadedNotesKeepsTheList() {
    disablePasswordCard()
    (1..32L).forEach { putNote("day $it", LocalDate.of(2024, 1, 1).plusDays(it)) }
    val fragment = start()

    // The first row past the ten loaded notes is laid out, with its header, before the next page comes.
    list().scrollToPosition(11)
    idle()

    // The scroll must end with more notes loaded, not with the list failing on the unloaded
    // position.
    assertTrue(fragment.loadedNotes.size > 10)
  }

  @Test
  fun n3_tappingADayOpensItsNote() {
    disablePasswordCard()
    putNote("Beach day", LocalDate.of(2024, 3, 5))
    start()

    // Row 1 is the only stored note; row 0 is the placeholder.
    row(1).performClick()
    idle()

    assertTrue(screen() is NoteFragment)
  }

  @Test
  fun n4_pickingADateOpensItsNote() {
    disablePasswordCard()
    start()

    shadowOf(activity).clickMenuItem(R.id.open_date_item)
    val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
    // DatePickerDialog months are zero-based, so 0 is the first month of the year.
    dialog.updateDate(2024, 0, 15)
    // Confirming the dialog is what opens the note for the picked day.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()

    assertTrue(screen() is NoteFragment)
  }

  @Test
  fun n5_switchesBetweenDayAndNight() {
    start()

    shadowOf(activity).clickMenuItem(R.id.switch_night_day_item)
    idle()

    // The new scheme is stored in the appearance manager.
    assertEquals(ColorScheme.NIGHT, component.appearenceManager().getCurrentColorScheme().blockingGet())
    // The activity is created again, with the night theme.
    assertTrue(activity.isDestroyed)
  }

  @Test
  fun n6_n7_menuOpensHashtagsAndSettings() {
    start()

    shadowOf(activity).clickMenuItem(R.id.search_by_hashtags_item)
    idle()
    assertTrue(screen() is HashtagsFragment)

    // Back returns to the notes list, so its menu items can be clicked again.
    activity.onBackPressed()
    idle()
    shadowOf(activity).clickMenuItem(R.id.settings_item)
    idle()
    assertTrue(screen() is SettingsFragment)
  }

  @Test
  fun n8_chatMenuAndSettingsOpenTheInstabugChat() {
    // RxJava 1 computation work is sent to a test scheduler, so timed steps in the chat run only
    // when the test moves its clock; resetRxSchedulers undoes this after each test.
    val time = TestScheduler()
    RxJavaHooks.setOnComputationScheduler { time }
    start()

    shadowOf(activity).clickMenuItem(R.id.chat_item)
    // The menu item starts the chat library's activity; the next started intent is read from the
    // application's shadow.
    val invoked = shadowOf(app).nextStartedActivity
    assertEquals(InstabugActivity::class.java.name, invoked.component!!.className)
    // Robolectric does not launch the started activity itself, so the recorded intent is used to
    // build and run it here.
    val sdk = Robolectric.buildActivity(InstabugActivity::class.java, invoked).setup().get()
    val sheet = sdk.findViewById<ListView>(R.id.instabug_actions_list)
    assertEquals("Chat", (sheet.adapter.getItem(0) as ActionItem).title)
    // Item 0 is the chat action checked just above.
    sheet.performItemClick(null, 0, 0)
    idle()
    // The conversation fragment carries the chat id in its arguments; the cache returns the chat
    // whose stored messages are counted below.
    val chat = ChatsCacheManager.getChat(sdk.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().arguments!!.getString("chat_id"))
    val messages = sdk.findViewById<ListView>(R.id.instabug_lst_messages)
    // Counts taken before sending, so the checks below measure growth rather than absolute sizes.
    val cached = chat.messages.size
    val listed = messages.adapter.count
    // A real message and one made only of spaces; the +1 checks below show that only the first is
    // kept.
    for (typed in listOf("Hi", "  ")) {
      sdk.findViewById<EditText>(R.id.instabug_edit_text_new_message).setText(typed)
      sdk.findViewById<View>(R.id.instabug_btn_send).performClick()
    }
    // Moving the test clock 300 ms lets any delayed computation work started by the sends run.
    time.advanceTimeBy(300, TimeUnit.MILLISECONDS)
    idle()

    assertEquals(cached + 1, chat.messages.size)
    assertEquals("Hi", chat.messages.last().body)
    assertEquals(listed + 1, messages.adapter.count)

    // Settings has its own row that opens the same chat activity.
    shadowOf(activity).clickMenuItem(R.id.settings_item)
    idle()
    activity.findViewById<View>(R.id.open_chat_in_instabug).performClick()
    assertEquals(InstabugActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
  }

  @After
  fun resetRxSchedulers() = RxJavaHooks.reset()

  @Test
  fun n9_passwordCardNotNowThenOk() {
    start()
    // With the card left enabled, row 0 is the password card.
    assertEquals(activity.getString(R.string.view_item_setup_password_message), text(row(0), R.id.message_text_view))

    click(row(0), R.id.not_now_button)
    assertEquals(activity.getString(R.string.view_item_setup_password_message_not_now), text(row(0), R.id.message_text_view))
    // Not now keeps the card with another message and stores the opt-out in the generic data
    // manager.
    assertTrue(component.genericDataManager().isUserDisabledSetupPasswordAlert().blockingGet())

    click(row(0), R.id.ok_button)
    // Ok then removes the card, leaving one adapter item.
    assertEquals(1, list().adapter!!.itemCount)
  }

  @Test
  fun n9_passwordCardSetUpOpensThePasswordDialog() {
    start()

    click(row(0), R.id.setup_button)

    assertTrue(activity.supportFragmentManager.fragments.any { it is FirstSetupPasswordDialog })
  }

  /** Publishes a developer message as the Remote Config console would, in the file its stand-in reads. */
  private fun publish(id: Long) = File(app.filesDir, "remote_config.xml").writeText("<defaultsMap>" + mapOf(
      "id" to "$id", "dev_message" to "on", "dev_message_title" to "News", "dev_message_text" to "A new version",
      "dev_message_action_one" to "Yes", "dev_message_action_link_label" to "Read more",
      "dev_message_action_link_link" to "https://example.com/news", "dev_message_later" to "Later",
      "dev_message_close" to "Close", "dev_message_color" to "#E3F2FD", "dev_message_text_end" to "Thanks"
  ).entries.joinToString("") { "<entry><key>${it.key}</key><value>${it.value}</value></entry>" } + "</defaultsMap>")

  @Test
  fun n10_developerMessageCardShowsThePublishedTexts() {
    disablePasswordCard()
    publish(7)

    start()

    assertEquals("News", text(row(0), R.id.title_text_view))
    assertEquals("A new version", text(row(0), R.id.message_text_view))
    assertEquals("Read more", text(row(0), R.id.btnLink))
    // The second action button stays hidden for this published message.
    assertEquals(View.GONE, row(0).findViewById<View>(R.id.btnSecond).visibility)
  }

  @Test
  fun n11_developerMessageLinkOpensTheLinkAndThanks() {
    disablePasswordCard()
    publish(7)
    start()

    click(row(0), R.id.btnLink)

    // The link is opened through a started intent whose data is the published link.
    assertEquals("https://example.com/news", shadowOf(app).nextStartedActivity.dataString)
    // Following the link stores, in shared preferences, a positive time for when the message was
    // shown.
    assertTrue(SharedPreferenceManager.getInstance(app)!!.devMessageShowedTime > 0)
    // The card then switches to its closing part, whose title is the dev_message_text_end value.
    assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.rlFinishCardContainer).visibility)
    assertEquals("Thanks", text(row(0), R.id.title_thank_text_view))
  }

  @Test
  fun n12_developerMessageLaterHidesTheCard() {
    disablePasswordCard()
    publish(7)
    val fragment = start()

    click(row(0), R.id.btnLater)

    // Later hides the card in the fragment and also stores that choice.
    assertFalse(fragment.showDevMessageCard)
    assertTrue(SharedPreferenceManager.getInstance(app)!!.isUserSelectedLater)
  }

  @Test
  fun n12_aClosedMessageDoesNotShowAgain() {
    disablePasswordCard()
    publish(7)
    val fragment = start()

    click(row(0), R.id.btnClose)
    // Close followed by Ok dismisses the message.
    click(row(0), R.id.btnOk)
    assertFalse(fragment.showDevMessageCard)

    // A newly started activity hides the card too, so the closed state outlives the activity.
    assertFalse(start().showDevMessageCard)
  }

  @Test
  @Config(instrumentedPackages = ["org.threeten.bp"])
  fun n13_feedbackReminderShowsDaysAfterTheFirstLaunch() {
    // The app stored its first launch when it started; four days pass before the list opens.
    ShadowSystemClock.advanceBy(Duration.ofDays(4))

    start()
    var shown = false
    // The reminder appears asynchronously, so the loop checks up to 51 times, draining the looper
    // and sleeping 20 ms between checks: about 1020 ms in all.
    for (i in 0..50) {
      idle()
      shown = activity.supportFragmentManager.fragments.any { it is FeedbackReminderDialog }
      if (shown) break
      Thread.sleep(20)
    }

    assertTrue(shown)
  }

}
