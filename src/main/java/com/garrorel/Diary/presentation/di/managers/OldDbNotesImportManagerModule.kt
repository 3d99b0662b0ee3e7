/*
 * Wires the import path from the old database. OldDbKeeper is built from the Context, and
 * OldDbNotesDataStore is built on that keeper. OldDbNotesRepository combines the data store with
 * OldDbNoteConverter. OldDbNotesManager then joins the old repository with the current
 * NotesRepository and InfoManager, and it also receives the keeper directly.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.Context
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.repos.NotesRepository
import com.garrorel.Diary.olddatabasetools.OldDbKeeper
import com.garrorel.Diary.olddatabasetools.OldDbNoteConverter
import com.garrorel.Diary.olddatabasetools.OldDbNotesDataStore
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager
import com.garrorel.Diary.olddatabasetools.OldDbNotesRepository
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class OldDbNotesImportManagerModule {

  @PerApplication
  @Provides
  fun oldDbKeeper(context: Context): OldDbKeeper = OldDbKeeper(context)

  @PerApplication
  @Provides
  fun oldDbNotesDataStore(
        oldDbKeeper: OldDbKeeper
  ): OldDbNotesDataStore = OldDbNotesDataStore(oldDbKeeper)

  @PerApplication
  @Provides
  fun oldDbNotesConverter(): OldDbNoteConverter = OldDbNoteConverter()

  @PerApplication
  @Provides
  fun oldDbNotesRepository(
        notesDataStore: OldDbNotesDataStore,
        converter: OldDbNoteConverter
  ): OldDbNotesRepository = OldDbNotesRepository(notesDataStore, converter)

  /**
   * The OldDbKeeper passed here is the same scoped instance held inside OldDbNotesDataStore, so
   * the manager and the data store share one keeper.
   */
  @PerApplication
  @Provides
  fun oldDbNotesImportManager(
        infoManager: InfoManager,
        oldDbNotesRepository: OldDbNotesRepository,
        notesRepository: NotesRepository,
        oldDbKeeper: OldDbKeeper
  ): OldDbNotesManager = OldDbNotesManager(
        infoManager,
        oldDbNotesRepository,
        notesRepository,
        oldDbKeeper
  )
}
