/*
 * Supplies the DiaryImagesDataStore by calling NotesManagerModule.imagesDataStore with the
 * DiaryDatabaseKeeper from dbKeeperProvider on every get(). The factory keeps only the module and
 * the provider. Each call fetches the keeper again and builds through the module, and a null
 * result raises NullPointerException.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_ImagesDataStoreFactory
    implements Factory<DiaryImagesDataStore> {
  private final NotesManagerModule module;

  private final Provider<DiaryDatabaseKeeper> dbKeeperProvider;

  public NotesManagerModule_ImagesDataStoreFactory(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    assert module != null;
    this.module = module;
    assert dbKeeperProvider != null;
    this.dbKeeperProvider = dbKeeperProvider;
  }

  @Override
  public DiaryImagesDataStore get() {
    return Preconditions.checkNotNull(
        module.imagesDataStore(dbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the Factory interface so callers depend only on get().
   */
  public static Factory<DiaryImagesDataStore> create(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider) {
    return new NotesManagerModule_ImagesDataStoreFactory(module, dbKeeperProvider);
  }
}
