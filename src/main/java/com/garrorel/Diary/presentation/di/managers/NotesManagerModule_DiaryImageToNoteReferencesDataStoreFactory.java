/*
 * Supplies the DiaryImageToNoteReferencesDataStore by passing the DiaryDatabaseKeeper from
 * dbKeeperProvider to NotesManagerModule.diaryImageToNoteReferencesDataStore at each get(). The
 * same keeper type feeds this module's hashtags, hashtag-to-note references and images data store
 * factories, so all these stores are built on whatever DiaryDatabaseKeeper the graph binds.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.repos.datastores.imagetonotereferences.DiaryImageToNoteReferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_DiaryImageToNoteReferencesDataStoreFactory
    implements Factory<DiaryImageToNoteReferencesDataStore> {
  private final NotesManagerModule module;

  private final Provider<DiaryDatabaseKeeper> dbKeeperProvider;

  public NotesManagerModule_DiaryImageToNoteReferencesDataStoreFactory(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    assert module != null;
    this.module = module;
    assert dbKeeperProvider != null;
    this.dbKeeperProvider = dbKeeperProvider;
  }

  @Override
  public DiaryImageToNoteReferencesDataStore get() {
    // checkNotNull passes a non-null store straight through and otherwise throws
    // NullPointerException with this message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.diaryImageToNoteReferencesDataStore(dbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiaryImageToNoteReferencesDataStore> create(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    return new NotesManagerModule_DiaryImageToNoteReferencesDataStoreFactory(
        module,
        dbKeeperProvider);
  }
}
