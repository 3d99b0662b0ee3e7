/*
 * Drives the move off the legacy database. It can copy the legacy file to a backup folder on
 * external storage, import every legacy note into the current notes repository, and report whether
 * the legacy file exists. Each method returns a deferred Rx type, so nothing runs until
 * subscription. This class does not enforce any order between the backup and the import.
 */
package com.garrorel.Diary.olddatabasetools

import android.os.Environment
import com.garrorel.Diary.model.extensions.copyTo
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.repos.NotesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import org.slf4j.LoggerFactory

class OldDbNotesManager(
    private val appInfoManager: InfoManager,
    private val oldDbNotesRepository: OldDbNotesRepository,
    private val notesRepository: NotesRepository,
    private val oldDbKeeper: OldDbKeeper
) {
    private val logger = LoggerFactory.getLogger(this::class.java)

    fun backupOldDbToOldDbBackupPath(): Completable {
        return Completable.fromAction {
            // The path is built from the app databases dir and a fixed name, not taken from
            // OldDbKeeper.
            val currentDb = File(appInfoManager.appInfo.appDatabasesDir, "myDB")
            val backup = File(Environment.getExternalStorageDirectory(), "My diary BACKUP/" + "myDB")

            if (currentDb.exists()) {
                // mkdir creates only the last folder, so the external storage root must already
                // exist.
                if (!backup.parentFile.exists()) {
                    logger.debug("backupOldDbToOldDbBackupPath: marking dir ${backup.parentFile}")
                    backup.parentFile.mkdir()
                }

                if (!backup.exists()) backup.createNewFile()

                logger.debug("backupOldDbToOldDbBackupPath: copying $currentDb to $backup")
                currentDb.copyTo(backup)
            } else {
                logger.debug("there is no oldDbFile: $currentDb")
            }
        }
    }

    fun importNotesFromOldToNewRepository(): Completable {
        // Subscribes to a put for every note and completes once all of them finish. The first
        // failed put fails the whole import.
        return oldDbNotesRepository.getAll()
            .flatMapObservable { list -> Observable.fromIterable(list) }
            .flatMapCompletable { note -> notesRepository.put(note) }
    }

    fun isOldDbExists(): Single<Boolean> {
        // The existence check runs at subscription time, not when this method is called.
        return Single.fromCallable {
            oldDbKeeper.isDbExists().also {
                logger.debug("isOldDbExists: $it")
            }
        }
    }

}
