/*
 * Drives the main screen: initialize passes the debug flag to the view, opens the notes screen,
 * resets app-lock data, offers an old-database import only when current notes are empty and an old
 * database exists, checks the update reminder, initializes the user, and seeds or strips debug
 * sample notes. lockAppIfNeeded locks and asks for the password only when locking is due and
 * security is set up. sendDebugLogs gathers this process's recent logcat lines plus last.log as
 * shareable URIs and hands them to the view.
 */
package com.garrorel.Diary.presentation.ui.main.activity

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.AppLockManager
import com.garrorel.Diary.model.managers.ContentProvidersManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.model.managers.UpdateReminderManager
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.model.managers.user.DiaryUserManager
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Random
import java.util.UUID
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDate

class MainPresenter @Inject constructor(rxHelper: RxHelper,
                                        analytics: AnalyticsManager,
                                        val infoManager: InfoManager,
                                        val diaryUserManager: DiaryUserManager,
                                        val securityManager: DiarySecurityManager,
                                        val notesManager: NotesManager,
                                        val oldDbNotesManager: OldDbNotesManager,
                                        val appLockManager: AppLockManager,
                                        val updateReminderManager: UpdateReminderManager,
                                        val contentProvidersManager: ContentProvidersManager) :
        DiaryPresenter<MainView>(rxHelper, analytics) {

  override val logger: Logger = LoggerFactory.getLogger(MainPresenter::class.java)

  override fun initialize() {
    super.initialize()

    view.sendDebugLogsEnabled = infoManager.appInfo.debug

    view.navigateToNotes()

    // Fire-and-forget: the returned Completable is subscribed with no error handler, and
    // initialize does not wait for it.
    appLockManager.resetAppLockData().subscribe()

    // Both conditions must hold; for example, an empty notes store with no old database yields
    // false, so no dialog appears.
    val shouldImportOldDb = notesManager.isNotesEmpty()
        .zipWith(oldDbNotesManager.isOldDbExists(),
            { isNotesEmptyBool, isOldDbExistsBool -> isNotesEmptyBool && isOldDbExistsBool })
    subscribePresenter(shouldImportOldDb.doOnSuccess { logger.debug("shouldImportOldDb: $it") }) { result ->
      if (result) {
        view.showImportOldDbDialog()
      }
    }

    // The schedulers are applied before subscribing; the view shows the reminder when it can.
    subscribePresenter(updateReminderManager.shouldRemind()
        .compose(rxHelper.applySchedulersToSingle<Boolean>()),
        { if (it) view.showUpdateReminderDialogIfAble() })

    diaryUserManager.init().subscribe()

    // Runs on the calling thread and blocks until seeding or cleanup finishes, because both
    // branches use blocking calls.
    fillDbWithSampleNotes()
  }

  fun lockAppIfNeeded() {
    val lockApp = appLockManager.setLocked()
        .doOnComplete {
          view.navigateToAskPassword()
          updateLockTimerFromNow()
        }

    subscribePresenter(appLockManager.shouldLock()
        .zipWith(securityManager.isSecuritySetup(),
            { shouldLock, isSetup -> shouldLock && isSetup })
        .doOnSuccess { logger.debug("mustLock: $it") }
        .flatMapCompletable { mustLock -> if (mustLock) lockApp else Completable.complete() })
  }

  fun sendDebugLogs() {
    logger.debug("sendDebugLogs")

    val ownerEmail = DiaryApplication.FEEDBACK_EMAIL

    // Only this fixed last.log file in the logs directory is attached, turned into URIs by
    // contentProvidersManager.
    val lastLogsFile = File(infoManager.appInfo.appLogsDir, "last.log")

    val sensitiveLogParts = getLog()

    val files = contentProvidersManager.shareAppFiles(lastLogsFile)

    view.sendDebugLogs(ownerEmail, sensitiveLogParts, files)
  }

  private fun fillDbWithSampleNotes() {
    // fake notes
    if (infoManager.appInfo.debug) {
      // Seeds only an empty store, so restarting a debug build does not pile up more sample notes.
      if (notesManager.isNotesEmpty().blockingGet()) {
        var date = LocalDate.now().atStartOfDay()
        // The range is inclusive, giving 101 notes, and dates step back cumulatively: random gaps
        // of 3 then 10 put note 0 three days and note 1 thirteen days before today.
        for (i in 0..100) {
          val id = UUID.randomUUID()
          // between 0 and 60 days = 2 month
          val dateTimeDiff = Random().nextInt(60).toLong()
          date = date.minusDays(dateTimeDiff)
          val sampleNote = Note(id, mutableListOf(NoteBlock(mutableListOf<BlockPart>(TextBlockPart("note $i ($date)")))), date)
          notesManager.putNote(sampleNote).blockingAwait()
        }
      }
    } else {
      // filter fake notes
      val pattern = "^note [0-9]+ \\((?:[0-9]|-|:|T)*\\)$".toRegex()
      // Non-debug builds remove every note whose text has the sample shape written above: "note",
      // a number, then a parenthesised date-time made only of digits, dashes, colons and T.
      notesManager.getAllNotes()
          .flatMapObservable { it -> Observable.fromIterable(it) }
          .filter {
            // Only the first part of the first block is checked; a note with no blocks or a
            // non-text first part yields an empty string, which never matches.
            val noteBlockPart: BlockPart? = it.blocks.firstOrNull()?.parts?.firstOrNull()
            val text = (noteBlockPart as? TextBlockPart)?.text ?: ""
            pattern.containsMatchIn(text)
          }
          .flatMap {
            logger.debug("removing extra filler-note: $it")
            notesManager.forceRemoveNoteIfExists(it)
          }
          .blockingSubscribe()
    }
  }

  /**
   * Also called once locking completes, so the lock timer restarts from that moment.
   */
  fun updateLockTimerFromNow() {
    appLockManager.updateLockTimerFromNow().subscribe()
  }

  private fun getLog(): String {
    val builder = StringBuilder()

    val pid = android.os.Process.myPid().toString()
    // dump the last 500 logcat lines and exit
    val command = arrayOf("logcat", "-d", "-v", "threadtime", "-t", "500")
    try {
      // If exec or reading throws IOException, the trace is printed and whatever was collected so
      // far is returned, possibly an empty string.
      val process = Runtime.getRuntime().exec(command)

      val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))

      var line = bufferedReader.readLine()
      while (line != null) {
        // Keeps only lines containing this process id; readLine strips line ends, so each kept
        // line gets its own back.
        if (line.contains(pid)) {
          builder.append(line).append('\n')
        }

        line = bufferedReader.readLine()
      }
      bufferedReader.close()
      process.destroy()
    } catch (e: IOException) {
      e.printStackTrace()
    }

    return builder.toString()
  }
}
