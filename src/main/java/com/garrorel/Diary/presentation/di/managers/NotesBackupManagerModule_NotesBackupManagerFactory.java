/*
 * Builds the NotesBackupManager by passing an InfoManager and a NotesManager to
 * NotesBackupManagerModule.notesBackupManager; both are fetched from their Providers when get()
 * runs. The InfoManager comes from a factory that itself needs an RxHelper, an AppInfo and a
 * SystemProfile. Each get() fetches both inputs again and builds through the module, and a null
 * result raises NullPointerException.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.NotesBackupManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesBackupManagerModule_NotesBackupManagerFactory
    implements Factory<NotesBackupManager> {
  private final NotesBackupManagerModule module;

  private final Provider<InfoManager> infoManagerProvider;

  private final Provider<NotesManager> notesManagerProvider;

  public NotesBackupManagerModule_NotesBackupManagerFactory(
      NotesBackupManagerModule module,
      Provider<InfoManager> infoManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    assert module != null;
    this.module = module;
    assert infoManagerProvider != null;
    this.infoManagerProvider = infoManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
  }

  @Override
  public NotesBackupManager get() {
    // infoManagerProvider is read before notesManagerProvider, following left-to-right argument
    // order and the module method's parameter order.
    return Preconditions.checkNotNull(
        module.notesBackupManager(infoManagerProvider.get(), notesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotesBackupManager> create(
      NotesBackupManagerModule module,
      Provider<InfoManager> infoManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    return new NotesBackupManagerModule_NotesBackupManagerFactory(
        module,
        infoManagerProvider,
        notesManagerProvider);
  }
}
