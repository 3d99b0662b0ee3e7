/*
 * Supplies UpdateReminderManager instances to Dagger. The constructor keeps
 * UpdateReminderManagerModule and providers for RxHelper, AppInfo and RemoteAppInfoProvider. get()
 * resolves the three providers in that order, passes them to the module's updateReminderManager
 * and refuses a null result. Nothing is cached here, so each get() calls the module once more.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.UpdateReminderManager;
import com.garrorel.Diary.model.managers.info.AppInfo;
import com.garrorel.Diary.model.managers.info.RemoteAppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateReminderManagerModule_UpdateReminderManagerFactory
    implements Factory<UpdateReminderManager> {
  private final UpdateReminderManagerModule module;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<RemoteAppInfoProvider> remoteAppInfoProviderProvider;

  public UpdateReminderManagerModule_UpdateReminderManagerFactory(
      UpdateReminderManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<RemoteAppInfoProvider> remoteAppInfoProviderProvider) {
    // The asserts check the arguments only when assertions are enabled at runtime; otherwise nulls
    // are accepted here.
    assert module != null;
    this.module = module;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert remoteAppInfoProviderProvider != null;
    this.remoteAppInfoProviderProvider = remoteAppInfoProviderProvider;
  }

  @Override
  public UpdateReminderManager get() {
    // Any exception from a provider or from the module reaches the caller of get(); a null manager
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.updateReminderManager(
            rxHelperProvider.get(),
            appInfoProvider.get(),
            remoteAppInfoProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut that only calls the constructor, so the same argument rules apply.
   */
  public static Factory<UpdateReminderManager> create(
      UpdateReminderManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<RemoteAppInfoProvider> remoteAppInfoProviderProvider) {
    return new UpdateReminderManagerModule_UpdateReminderManagerFactory(
        module,
        rxHelperProvider,
        appInfoProvider,
        remoteAppInfoProviderProvider);
  }
}
