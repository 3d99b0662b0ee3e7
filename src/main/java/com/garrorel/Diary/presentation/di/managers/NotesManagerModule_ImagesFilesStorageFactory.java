/*
 * Builds the ImagesFilesStorage by passing an AppInfo and a ContentProvidersManager to
 * NotesManagerModule.imagesFilesStorage; each is fetched from its Provider when get() runs. The
 * ContentProvidersManager is itself built by AppModule from a Context and an AppInfo, so both
 * inputs here rest on AppInfo. Whether they share one AppInfo depends on how that binding is
 * supplied.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.ContentProvidersManager;
import com.garrorel.Diary.model.managers.info.AppInfo;
import com.garrorel.Diary.model.managers.notes.ImagesFilesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_ImagesFilesStorageFactory
    implements Factory<ImagesFilesStorage> {
  private final NotesManagerModule module;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<ContentProvidersManager> contentProvidersManagerProvider;

  public NotesManagerModule_ImagesFilesStorageFactory(
      NotesManagerModule module,
      Provider<AppInfo> appInfoProvider,
      Provider<ContentProvidersManager> contentProvidersManagerProvider) {
    assert module != null;
    this.module = module;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert contentProvidersManagerProvider != null;
    this.contentProvidersManagerProvider = contentProvidersManagerProvider;
  }

  @Override
  public ImagesFilesStorage get() {
    // appInfoProvider is read before contentProvidersManagerProvider, in left-to-right order, and
    // a null storage raises NullPointerException here.
    return Preconditions.checkNotNull(
        module.imagesFilesStorage(appInfoProvider.get(), contentProvidersManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesFilesStorage> create(
      NotesManagerModule module,
      Provider<AppInfo> appInfoProvider,
      Provider<ContentProvidersManager> contentProvidersManagerProvider) {
    return new NotesManagerModule_ImagesFilesStorageFactory(
        module,
        appInfoProvider,
        contentProvidersManagerProvider);
  }
}
