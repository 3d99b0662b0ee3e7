/*
 * Supplies the DiaryImageMapper by passing the AppInfo from appInfoProvider to
 * NotesManagerModule.diaryImageMapper on every get(). The factory holds the provider rather than
 * an AppInfo value, so the AppInfo is fetched per call. It caches nothing and rejects a null
 * mapper with NullPointerException.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.entities.mappers.DiaryImageMapper;
import com.garrorel.Diary.model.managers.info.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_DiaryImageMapperFactory implements Factory<DiaryImageMapper> {
  private final NotesManagerModule module;

  private final Provider<AppInfo> appInfoProvider;

  public NotesManagerModule_DiaryImageMapperFactory(
      NotesManagerModule module,
      Provider<AppInfo> appInfoProvider) {
    // Asserts are active only with assertions enabled; otherwise nulls surface at get().
    assert module != null;
    this.module = module;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public DiaryImageMapper get() {
    return Preconditions.checkNotNull(
        module.diaryImageMapper(appInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiaryImageMapper> create(
      NotesManagerModule module,
      Provider<AppInfo> appInfoProvider) {
    return new NotesManagerModule_DiaryImageMapperFactory(module, appInfoProvider);
  }
}
