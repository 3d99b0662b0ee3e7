/*
 * Drives the import dialog: it checks the storage-write permission, stores the resulting
 * permission state and picks the dialog state from that. updateView records GRANTED whenever the
 * system reports the permission granted and then reads the stored state, so an earlier denial is
 * replaced once the user grants it in settings. When the state is granted, the import backs up the
 * old database, copies its notes into the new repository, signals the notes bus and closes the
 * dialog. All async work runs through subscribePresenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.model.managers.permissions.PermissionState
import com.garrorel.Diary.model.managers.permissions.PermissionsManager
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import io.reactivex.Single
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ImportOldDbPresenter @Inject constructor(
        rxHelper: RxHelper,
        analyticsManager: AnalyticsManager,
        val infoManager: InfoManager,
        val notesManager: NotesManager,
        val oldDbNotesManager: OldDbNotesManager,
        val permissionsManager: PermissionsManager
) : DiaryPresenter<ImportOldDbView>(rxHelper, analyticsManager) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    private val writeExternalStoragePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * For example, granted=false with neverAskAgain=true gives NEVER_ASK_AGAIN_CHECKED, and
     * granted=true gives GRANTED whatever the second flag is.
     */
    fun handlePermissionsRequestResult(granted: Boolean, neverAskAgain: Boolean) {
        val state = if (granted) {
            PermissionState.GRANTED
        } else {
            if (neverAskAgain) {
                PermissionState.NEVER_ASK_AGAIN_CHECKED
            } else {
                PermissionState.JUST_DENIED
            }
        }

        // Only stores the state; no view update is started here.
        subscribePresenter(permissionsManager.storePermissionState(writeExternalStoragePermission, state))
    }

    fun importOldDb() {
        view.setImportInProgress()

        logger.debug("importOldDb: start")
        // andThen subscribes to the import only after the backup completes; if the backup fails,
        // neither the import nor the success block runs.
        subscribePresenter(
                oldDbNotesManager.backupOldDbToOldDbBackupPath()
                        .andThen(oldDbNotesManager.importNotesFromOldToNewRepository())
        ) {
            logger.debug("importOldDb: end")
            // Posts to notesChangedBus so that subscribers learn the notes have changed.
            notesManager.notesChangedBus.send(Unit)

            view.closeDialog()
        }
    }

    fun openSettings() {
        view.openAppSettings()
    }

    fun requestPermission() {
        view.requestPermission(writeExternalStoragePermission)
    }

    fun updateView() {
        // If isGranted emits true, GRANTED is stored before the state is read back, so a stored
        // JUST_DENIED becomes GRANTED; if it emits false, the stored state is read unchanged.
        subscribePresenter(
                permissionsManager.isGranted(writeExternalStoragePermission)
                        .flatMap { b ->
                            if (b) {
                                permissionsManager.storePermissionState(writeExternalStoragePermission, PermissionState.GRANTED)
                                        .toSingleDefault(b)
                            } else Single.just(b)
                        }
                        .flatMap { permissionsManager.getPermissionState(writeExternalStoragePermission) },
                { state ->
                    logger.debug("updateView: permission state: " + state)

                    when (state) {
                        PermissionState.NOT_ASKED_YET -> view.setBeforeFirstPermissionRequestState()
                        PermissionState.GRANTED -> {
                            // A granted permission goes straight to the import with no further
                            // tap.
                            importOldDb()
                        }
                        PermissionState.JUST_DENIED -> view.setAfterPermissionDeniedState()
                        PermissionState.NEVER_ASK_AGAIN_CHECKED -> view.setAfterNeverAskAgainPermissionCheckedState()
                        else -> throw RuntimeException("Wrong PermissionState: " + state)
                    }
                }
        )
    }

}
