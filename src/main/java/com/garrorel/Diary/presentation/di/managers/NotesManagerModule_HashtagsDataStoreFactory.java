/*
 * Supplies the HashtagsDataStore by calling NotesManagerModule.hashtagsDataStore with the
 * DiaryDatabaseKeeper that dbKeeperProvider gives at each get(). No instance is kept, so each call
 * builds through the module again, on whatever keeper the provider gives at that moment.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.repos.datastores.hashtags.HashtagsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_HashtagsDataStoreFactory
    implements Factory<HashtagsDataStore> {
  private final NotesManagerModule module;

  private final Provider<DiaryDatabaseKeeper> dbKeeperProvider;

  public NotesManagerModule_HashtagsDataStoreFactory(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    assert module != null;
    this.module = module;
    assert dbKeeperProvider != null;
    this.dbKeeperProvider = dbKeeperProvider;
  }

  @Override
  public HashtagsDataStore get() {
    // A null store from the module is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.hashtagsDataStore(dbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HashtagsDataStore> create(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    return new NotesManagerModule_HashtagsDataStoreFactory(module, dbKeeperProvider);
  }
}
