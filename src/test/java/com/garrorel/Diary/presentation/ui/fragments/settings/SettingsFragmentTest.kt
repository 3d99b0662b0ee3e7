/*
 * Robolectric tests of the settings screen, driven through shared helpers that start the app, open
 * settings, click rows and read the latest dialog or snackbar. Setup runs RxJava io work in place,
 * collects errors that reach RxJava's plugin handler, grants storage permission and registers free
 * space for Downloads; teardown resets the plugins. Backups and restores go through
 * ChooserActivity, answered by the choose helper. Other tests cover refused restores, a cancelled
 * permission request, HTML export, the password rows and toggle, and sign-in and sign-out. The
 * rest check feedback intents and the logs attached to a problem report.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.appComponent
import com.garrorel.Diary.presentation.click
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.latestDialog
import com.garrorel.Diary.presentation.debuggableAndSignedOut
import com.garrorel.Diary.presentation.openSettings
import com.garrorel.Diary.presentation.security
import com.garrorel.Diary.presentation.snackbarText
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.changepassword.ChangePasswordFragment
import com.garrorel.Diary.presentation.ui.fragments.note.NoteFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import com.garrorel.Diary.presentation.utils.chooser.ChooserActivity
import org.melnozo.preferenceview.PreferenceView
import org.melnozo.preferenceview.TogglePreferenceView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDate
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Chooser answers point here; apply creates the folder when the test instance is built, before
     * any test runs.
     */
    private val backupDir = File(app.cacheDir, "backups").apply { mkdirs() }
    /**
     * setUp registers free space for this path, and the restore test changes it.
     */
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    /**
     * Filled by the RxJava error handler; a test checks it stays empty, so that no error got that
     * far.
     */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        // Backups are written on the io scheduler; here they run where they are started.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // On a device an error that reaches RxJava's plugins ends the app.
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers total, free and available block counts for Downloads, so restores find some
        // free space.
        ShadowStatFs.registerStats(downloads, 100, 100, 100)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Dates each note relative to today, so different daysAgo values give distinct days whatever
     * day the test runs.
     */
    private fun putNote(text: String, daysAgo: Long) = appComponent.notesManager().putNote(
            Note(UUID.randomUUID(), mutableListOf(NoteBlock(mutableListOf(TextBlockPart(text)))),
                    LocalDate.now().minusDays(daysAgo).atStartOfDay())).blockingAwait()

    /** Answers the chooser the settings started with the given path. */
    private fun MainActivity.choose(path: File) {
        // Takes the most recent start-for-result and fails unless it went to ChooserActivity.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(ChooserActivity::class.java.name, request.intent.component!!.className)
        // Answers with RESULT_OK and the chosen path under the resultPath extra, then drains the
        // looper so the screen reacts.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("resultPath", path.path))
        idle()
    }

    /**
     * Collects the preview texts of the laid-out rows; mapNotNull drops rows without that text
     * view.
     */
    private fun MainActivity.shownNotes(): List<String> {
        val list = findViewById<RecyclerView>(R.id.notes_recycler_view)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.note_preview_text_view)?.text?.toString()
        }
    }

    @Test
    fun simpleBackupIsRestoredAndTheNotesShowAtOnce() {
        putNote("kept", 1)
        val activity = openSettings()
        // The summary under the simple export row is visible.
        assertTrue(activity.findViewById<PreferenceView>(R.id.simple_export_view).summary_text_view.isShown)

        activity.click(R.id.simple_export_view)
        activity.choose(backupDir)
        // The backup's name starts with D_; single fails if the folder holds none or several such
        // files.
        val backup = backupDir.listFiles()!!.single { it.name.startsWith("D_") }
        assertEquals(app.getString(R.string.fragment_settings_notes_management_simple_export_success), activity.snackbarText)

        // This note is newer than the backup and must be gone once the backup is restored.
        putNote("written after the backup", 2)
        activity.click(R.id.simple_import_view)
        // button1 is the dialog's positive button; confirming leads on to the chooser.
        latestDialog.findViewById<View>(android.R.id.button1).performClick()
        idle()
        activity.choose(backup)
        assertEquals(app.getString(R.string.fragment_settings_notes_management_simple_import_success), activity.snackbarText)

        // Back to the notes list, which must show the restored notes at once, without a restart.
        activity.onBackPressed()
        idle()
        assertTrue(activity.shownNotes().contains("kept"))
        assertFalse(activity.shownNotes().contains("written after the backup"))
    }

    @Test
    fun restoreRefusesAFileThatIsNoBackupOrDoesNotFitTheFreeSpace() {
        // Plain text, so it cannot be opened as a zip.
        val notABackup = File(backupDir, "notes.txt").apply { writeText("not a zip") }
        val activity = openSettings()
        fun restore(file: File) {
            activity.click(R.id.simple_import_view)
            latestDialog.findViewById<View>(android.R.id.button1).performClick()
            idle()
            activity.choose(file)
        }

        restore(notABackup)
        assertEquals(app.getString(R.string.fragment_settings_notes_management_simple_export_incorrect_file), activity.snackbarText)
        // The refusal arrives as a snackbar message; no error reaches the RxJava handler.
        assertEquals(emptyList<Throwable>(), crashes)
        // A zip without the notes database, such as the readable export, is no backup either.
        val otherZip = File(backupDir, "Notes_1.zip").apply {
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("notes.html")); it.write(1) }
        }
        restore(otherZip)
        assertEquals(app.getString(R.string.fragment_settings_notes_management_simple_export_incorrect_file), activity.snackbarText)

        // Zero free and available blocks. The same non-backup file now gets the not-enough-space
        // message instead of the incorrect-file one, so the space check runs before the file is
        // examined.
        ShadowStatFs.registerStats(downloads, 100, 0, 0)
        restore(notABackup)
        assertEquals(app.getString(R.string.fragment_settings_notes_management_simple_import_not_enough_space_error, 0),
                activity.snackbarText)
    }

    @Test
    fun anInterruptedStorageRequestIsTakenAsCancelled() {
        // With the permission denied, clicking export makes the activity ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openSettings()
        activity.click(R.id.simple_export_view)
        // An interrupted request answers with empty arrays.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        idle()
        // A null snackbar text means nothing was reported.
        assertEquals(null, activity.snackbarText)
    }

    @Test
    fun exportAllZipsTheNotesAsHtml() {
        putNote("all of it", 1)
        val activity = openSettings()

        activity.click(R.id.export_all_view)
        activity.choose(backupDir)

        // Export names start with Notes_ and end in .zip, and the archive holds a notes.html entry
        // with the note's text.
        val zip = ZipFile(backupDir.listFiles()!!.single { it.name.startsWith("Notes_") && it.name.endsWith(".zip") })
        val html = zip.getInputStream(zip.getEntry("notes.html")).reader().readText()
        assertTrue(html.contains("all of it"))
        assertEquals(app.getString(R.string.fragment_settings_notes_management_simple_export_success), activity.snackbarText)
    }

    @Test
    fun passwordRowsTurnTheProtectionOffAndOpenItsScreens() {
        // Protection is enabled before settings open, so the password rows are shown.
        security.setupSecurity("p", "Pet?", "Rex", false).blockingAwait()
        val activity = openSettings()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.change_password_view).visibility)

        activity.click(R.id.change_password_view)
        assertTrue(activity.content is ChangePasswordFragment)
        activity.onBackPressed()
        idle()

        // Clicking the row's switch turns protection off.
        activity.findViewById<View>(R.id.ask_password_enabled_view).findViewById<View>(R.id.switch_view).performClick()
        idle()
        assertFalse(security.isSecurityEnabled().blockingGet())
        // The rows that depend on protection hide along with it.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.change_password_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.change_secret_question_view).visibility)
    }

    @Test
    fun passwordToggleFollowsADraggedSwitchAndNotAPressSlidOffTheRow() {
        security.setupSecurity("p", "Pet?", "Rex", false).blockingAwait()
        val activity = openSettings()
        val row = activity.findViewById<TogglePreferenceView>(R.id.ask_password_enabled_view)
        // Sends one MotionEvent per step, 50 ms apart, at the view's mid-height; each pair is an
        // action and an x position.
        fun View.touch(vararg steps: Pair<Int, Float>) = steps.forEachIndexed { i, (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(0, 50L * i, action, x, height / 2f, 0))
        }

        // Protection is on, so the row starts checked. A press that begins inside the row and ends
        // 500 px past its right edge must leave it checked.
        row.touch(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to row.width + 500f,
                MotionEvent.ACTION_UP to row.width + 500f)
        idle()
        assertTrue(row.getChecked())
        assertTrue(security.isSecurityEnabled().blockingGet())

        val switch = row.findViewById<View>(R.id.switch_view)
        // Five pixels inside the switch's right end.
        val thumb = switch.width - 5f
        // Dragging from there to x 0 in two moves must uncheck the row and turn protection off.
        switch.touch(MotionEvent.ACTION_DOWN to thumb, MotionEvent.ACTION_MOVE to thumb - 30,
                MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
        idle()
        assertFalse(row.getChecked())
        assertFalse(security.isSecurityEnabled().blockingGet())
    }

    @Test
    fun accountRowsSignInAndOut() {
        debuggableAndSignedOut()
        val activity = openSettings()
        fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
        assertTrue(visible(R.id.user_section_text_view) && visible(R.id.do_auth_view))
        assertFalse(visible(R.id.user_view) || visible(R.id.sign_out_view))

        activity.click(R.id.do_auth_view)
        // Signing in shows the user and sign-out rows and hides the sign-in row.
        assertTrue(visible(R.id.user_view) && visible(R.id.sign_out_view))
        assertFalse(visible(R.id.do_auth_view))
        assertEquals("Test User",
                activity.findViewById<View>(R.id.user_view).findViewById<TextView>(R.id.title_text_view).text.toString())

        activity.click(R.id.sign_out_view)
        assertTrue(visible(R.id.do_auth_view))
        assertFalse(visible(R.id.user_view) || visible(R.id.sign_out_view))
    }

    @Test
    fun feedbackRowsOpenPlayTelegramAndLetters() {
        val activity = openSettings()
        fun clickAndGetIntent(id: Int): Intent {
            activity.click(id)
            return shadowOf(app).nextStartedActivity
        }

        // Rate opens a market intent for the app's own package.
        assertEquals("market://details?id=com.garrorel.Diary", clickAndGetIntent(R.id.rate_view).dataString)
        assertEquals("https://t.me/" + DiaryApplication.TELEGRAM_CHAT,
                clickAndGetIntent(R.id.open_chat_in_telegram_view).dataString)
        // Each letter row starts an intent that carries the mail intent under EXTRA_INTENT. Its
        // subject string and single recipient are checked.
        for ((row, subject) in listOf(
                R.id.write_letter_view to R.string.fragment_settings_feedback_write_letter_letter_subject,
                R.id.report_a_problem_view to R.string.fragment_settings_feedback_report_problem_letter_subject,
                R.id.offer_idea_view to R.string.fragment_settings_feedback_offer_idea_letter_subject)) {
            val letter = clickAndGetIntent(row).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(app.getString(subject), letter.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(DiaryApplication.FEEDBACK_EMAIL, letter.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
    }

    @Test
    fun reportAProblemAttachesTheAppsLogAndTheOldNotesImportLog() {
        // A started process reads the log configuration once; the tests share one process, so it is read here.
        (LoggerFactory.getILoggerFactory() as LoggerContext).apply { reset(); ContextInitializer(this).autoConfig() }
        // Creates a database named myDB with a notes table and one row, for the app to find and
        // import when it starts.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("myDB").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, status INTEGER, date TEXT, tag TEXT, text TEXT)")
            execSQL("INSERT INTO notes (status, date, tag, text) VALUES (0, '05.03.2017', '', 'an old note')")
            close()
        }
        // The storage is allowed, so the old notes are imported as the app starts.
        val activity = startApp()
        // Opens the note for the current day and types into the first view of its content.
        val note = activity.navigator.toNote(LocalDate.now().atStartOfDay()) as NoteFragment
        idle()
        val edit = note.view!!.findViewById<LinearLayout>(R.id.note_content).getChildAt(0) as EditText
        "walked ".forEach { edit.append(it.toString()) }
        activity.navigator.toSettings()
        idle()

        activity.click(R.id.report_a_problem_view)
        val letter = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Takes the first two attached streams, the current log and the import log, and reads each
        // through the content resolver.
        val (lastLog, importLog) = letter.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
                .map { app.contentResolver.openInputStream(it)!!.reader().readText() }
        // The message argument prints the whole log if the check fails.
        assertTrue(lastLog, lastLog.contains("saveNote: note saved") && lastLog.contains("walked"))
        assertTrue(importLog, importLog.contains("backupOldDbToOldDbBackupPath: copying"))
    }
}
