/*
 * Supplies the HashtagToNoteReferencesDataStore by passing the DiaryDatabaseKeeper from
 * dbKeeperProvider to NotesManagerModule.hashtagToNoteReferencesDataStore on each get(). Holding
 * the provider instead of a keeper defers reading the keeper until a store is requested. Every
 * request repeats both the fetch and the module call.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences.HashtagToNoteReferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_HashtagToNoteReferencesDataStoreFactory
    implements Factory<HashtagToNoteReferencesDataStore> {
  private final NotesManagerModule module;

  private final Provider<DiaryDatabaseKeeper> dbKeeperProvider;

  public NotesManagerModule_HashtagToNoteReferencesDataStoreFactory(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    // These asserts check nothing unless assertions are enabled; a null stored here then fails on
    // the first get() with NullPointerException.
    assert module != null;
    this.module = module;
    assert dbKeeperProvider != null;
    this.dbKeeperProvider = dbKeeperProvider;
  }

  @Override
  public HashtagToNoteReferencesDataStore get() {
    return Preconditions.checkNotNull(
        module.hashtagToNoteReferencesDataStore(dbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HashtagToNoteReferencesDataStore> create(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    return new NotesManagerModule_HashtagToNoteReferencesDataStoreFactory(
        module,
        dbKeeperProvider);
  }
}
