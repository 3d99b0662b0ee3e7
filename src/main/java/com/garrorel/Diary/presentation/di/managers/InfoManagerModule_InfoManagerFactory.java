/*
 * Builds the InfoManager by passing an RxHelper, an AppInfo and a SystemProfile to
 * InfoManagerModule.infoManager; each is fetched from its Provider when get() runs. The AppInfo
 * and SystemProfile each have their own factory on the same module, built from a Context. The
 * resulting InfoManager is in turn an input to the NotesBackupManager factory, and a null from the
 * module raises NullPointerException.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.SystemProfile;
import com.garrorel.Diary.model.managers.info.AppInfo;
import com.garrorel.Diary.model.managers.info.InfoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoManagerModule_InfoManagerFactory implements Factory<InfoManager> {
  private final InfoManagerModule module;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SystemProfile> systemProfileProvider;

  public InfoManagerModule_InfoManagerFactory(
      InfoManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<SystemProfile> systemProfileProvider) {
    // Each assert fires only with assertions enabled; otherwise a null provider is kept and fails
    // with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert systemProfileProvider != null;
    this.systemProfileProvider = systemProfileProvider;
  }

  @Override
  public InfoManager get() {
    return Preconditions.checkNotNull(
        module.infoManager(
            rxHelperProvider.get(),
            appInfoProvider.get(),
            systemProfileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfoManager> create(
      InfoManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<SystemProfile> systemProfileProvider) {
    return new InfoManagerModule_InfoManagerFactory(
        module,
        rxHelperProvider,
        appInfoProvider,
        systemProfileProvider);
  }
}
