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

  private final Provider<ContentProvidersManager> contextProvidersManagerProvider;

  public NotesManagerModule_ImagesFilesStorageFactory(
      NotesManagerModule module,
      Provider<AppInfo> appInfoProvider,
      Provider<ContentProvidersManager> contextProvidersManagerProvider) {
    assert module != null;
    this.module = module;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert contextProvidersManagerProvider != null;
    this.contextProvidersManagerProvider = contextProvidersManagerProvider;
  }

  @Override
  public ImagesFilesStorage get() {
    return Preconditions.checkNotNull(
        module.imagesFilesStorage(appInfoProvider.get(), contextProvidersManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesFilesStorage> create(
      NotesManagerModule module,
      Provider<AppInfo> appInfoProvider,
      Provider<ContentProvidersManager> contextProvidersManagerProvider) {
    return new NotesManagerModule_ImagesFilesStorageFactory(
        module,
        appInfoProvider,
        contextProvidersManagerProvider);
  }
}
