/*
 * Supplies NotesDataStore instances to Dagger: each get() fetches a DiaryDatabaseKeeper from its
 * provider and passes it to NotesManagerModule.notesDataStore.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.repos.datastores.notes.NotesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_NotesDataStoreFactory implements Factory<NotesDataStore> {
  private final NotesManagerModule module;

  private final Provider<DiaryDatabaseKeeper> dbKeeperProvider;

  public NotesManagerModule_NotesDataStoreFactory(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    // These checks apply only when assertions are enabled, so otherwise a null provider is caught
    // only when get() calls it.
    assert module != null;
    this.module = module;
    assert dbKeeperProvider != null;
    this.dbKeeperProvider = dbKeeperProvider;
  }

  @Override
  public NotesDataStore get() {
    // A null data store from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        module.notesDataStore(dbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotesDataStore> create(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    return new NotesManagerModule_NotesDataStoreFactory(module, dbKeeperProvider);
  }
}
