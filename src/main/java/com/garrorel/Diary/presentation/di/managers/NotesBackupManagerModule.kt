/*
 * Builds the NotesBackupManager from the cached InfoManager and NotesManager, so backups work with
 * the same instances the rest of the app gets from the component.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.managers.NotesBackupManager
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class NotesBackupManagerModule {
    /**
     * NotesManager comes from NotesManagerModule and InfoManager from InfoManagerModule; both must
     * be listed in AppComponent for this provider to resolve.
     */
    @PerApplication @Provides fun notesBackupManager(infoManager: InfoManager,
                                                     notesManager: NotesManager): NotesBackupManager =
            NotesBackupManager(infoManager, notesManager)
}
