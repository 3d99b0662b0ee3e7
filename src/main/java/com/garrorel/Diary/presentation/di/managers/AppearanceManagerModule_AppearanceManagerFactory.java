/*
 * Supplies the AppearanceManager by passing the SharedPreferences from prefsProvider to
 * AppearanceManagerModule.appearanceManager on each get(). Which preferences arrive depends on
 * what the graph binds for SharedPreferences; this factory reads them fresh at every call.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.SharedPreferences;

import com.garrorel.Diary.model.managers.appearance.AppearanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppearanceManagerModule_AppearanceManagerFactory
    implements Factory<AppearanceManager> {
  private final AppearanceManagerModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public AppearanceManagerModule_AppearanceManagerFactory(
      AppearanceManagerModule module,
      Provider<SharedPreferences> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppearanceManager get() {
    // checkNotNull returns the manager unchanged when it is present, and throws
    // NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        module.appearanceManager(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppearanceManager> create(
      AppearanceManagerModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new AppearanceManagerModule_AppearanceManagerFactory(module, prefsProvider);
  }
}
