/*
 * Supplies the AppInfo by calling InfoManagerModule.appInfo with the Context from contextProvider
 * at each get(), and rejects a null result with NullPointerException. The ContentProvidersManager,
 * InfoManager, DiaryImageMapper and ImagesFilesStorage factories take AppInfo as an input through
 * a Provider<AppInfo>.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.Context;

import com.garrorel.Diary.model.managers.info.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoManagerModule_AppInfoFactory implements Factory<AppInfo> {
  private final InfoManagerModule module;

  private final Provider<Context> contextProvider;

  public InfoManagerModule_AppInfoFactory(
      InfoManagerModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfo get() {
    return Preconditions.checkNotNull(
        module.appInfo(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppInfo> create(
      InfoManagerModule module,
      Provider<Context> contextProvider) {
    return new InfoManagerModule_AppInfoFactory(module, contextProvider);
  }
}
