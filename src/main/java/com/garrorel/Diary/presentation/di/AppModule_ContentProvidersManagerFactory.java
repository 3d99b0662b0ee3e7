/*
 * Supplies a ContentProvidersManager to the dependency graph by passing a Context and an AppInfo
 * to AppModule.contentProvidersManager, each fetched from its Provider when get() runs. The
 * factory keeps no built instance, so each get() runs the module method again. A null result is
 * turned into a NullPointerException.
 */
package com.garrorel.Diary.presentation.di;

import android.content.Context;

import com.garrorel.Diary.model.managers.ContentProvidersManager;
import com.garrorel.Diary.model.managers.info.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ContentProvidersManagerFactory
    implements Factory<ContentProvidersManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  public AppModule_ContentProvidersManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider) {
    // These asserts run only when the VM has assertions enabled; with them off, a null argument is
    // stored and fails later, on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ContentProvidersManager get() {
    return Preconditions.checkNotNull(
        module.contentProvidersManager(contextProvider.get(), appInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentProvidersManager> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider) {
    return new AppModule_ContentProvidersManagerFactory(module, contextProvider, appInfoProvider);
  }
}
