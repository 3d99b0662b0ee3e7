/*
 * Assembles an OldDbNotesManager through OldDbNotesImportManagerModule.oldDbNotesImportManager
 * from four inputs: an InfoManager, an OldDbNotesRepository, a NotesRepository and an OldDbKeeper.
 * Construction only stores the module and the four providers; each get() resolves all four and
 * then asks the module for the manager. The result type is OldDbNotesManager even though the
 * module method and this class use the name oldDbNotesImportManager.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.repos.NotesRepository;
import com.garrorel.Diary.olddatabasetools.OldDbKeeper;
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager;
import com.garrorel.Diary.olddatabasetools.OldDbNotesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDbNotesImportManagerModule_OldDbNotesImportManagerFactory
  implements Factory<OldDbNotesManager> {
  private final OldDbNotesImportManagerModule module;

  /**
   * These four providers are queried on each get() call, so sharing an instance between calls is
   * decided by the providers passed in, not here.
   */
  private final Provider<InfoManager> infoManagerProvider;

  private final Provider<OldDbNotesRepository> oldDbNotesRepositoryProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<OldDbKeeper> oldDbKeeperProvider;

  public OldDbNotesImportManagerModule_OldDbNotesImportManagerFactory(
      OldDbNotesImportManagerModule module,
      Provider<InfoManager> infoManagerProvider,
      Provider<OldDbNotesRepository> oldDbNotesRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<OldDbKeeper> oldDbKeeperProvider) {
    // Assertions on null arguments only fire with assertions enabled. Without them, a null
    // provider fails later inside get().
    assert module != null;
    this.module = module;
    assert infoManagerProvider != null;
    this.infoManagerProvider = infoManagerProvider;
    assert oldDbNotesRepositoryProvider != null;
    this.oldDbNotesRepositoryProvider = oldDbNotesRepositoryProvider;
    assert notesRepositoryProvider != null;
    this.notesRepositoryProvider = notesRepositoryProvider;
    assert oldDbKeeperProvider != null;
    this.oldDbKeeperProvider = oldDbKeeperProvider;
  }

  @Override
  public OldDbNotesManager get() {
    // Arguments are evaluated left to right: infoManagerProvider first, then the old-database
    // repository, the current NotesRepository and finally the keeper. Any of them throwing an
    // exception stops the call before the module method runs. A null result becomes a
    // NullPointerException from checkNotNull instead of being returned.
    return Preconditions.checkNotNull(
        module.oldDbNotesImportManager(
            infoManagerProvider.get(),
            oldDbNotesRepositoryProvider.get(),
            notesRepositoryProvider.get(),
            oldDbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance typed as
   * Factory<OldDbNotesManager>; it takes its arguments in the same order.
   */
  public static Factory<OldDbNotesManager> create(
      OldDbNotesImportManagerModule module,
      Provider<InfoManager> infoManagerProvider,
      Provider<OldDbNotesRepository> oldDbNotesRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<OldDbKeeper> oldDbKeeperProvider) {
    return new OldDbNotesImportManagerModule_OldDbNotesImportManagerFactory(
        module,
        infoManagerProvider,
        oldDbNotesRepositoryProvider,
        notesRepositoryProvider,
        oldDbKeeperProvider);
  }
}
