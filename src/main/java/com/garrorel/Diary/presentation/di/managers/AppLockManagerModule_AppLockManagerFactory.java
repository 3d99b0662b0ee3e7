/*
 * Assembles an AppLockManager from an RxHelper and a DiarySecurityManager and passes them to
 * AppLockManagerModule.appLockManager; each input is taken from its Provider when get() runs. The
 * factory holds only the module and the two providers, so each get() makes a new call to the
 * module. The result must be non-null, or NullPointerException is thrown.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockManagerModule_AppLockManagerFactory implements Factory<AppLockManager> {
  private final AppLockManagerModule module;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<DiarySecurityManager> securityManagerProvider;

  public AppLockManagerModule_AppLockManagerFactory(
      AppLockManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    assert module != null;
    this.module = module;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public AppLockManager get() {
    // rxHelperProvider is read before securityManagerProvider because Java evaluates arguments
    // left to right; this order matches appLockManager's parameters.
    return Preconditions.checkNotNull(
        module.appLockManager(rxHelperProvider.get(), securityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppLockManager> create(
      AppLockManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    return new AppLockManagerModule_AppLockManagerFactory(
        module,
        rxHelperProvider,
        securityManagerProvider);
  }
}
