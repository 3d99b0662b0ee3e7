/*
 * Dagger factory for FirstLaunchWatcher: get() pulls SharedPreferences from its provider, then
 * passes them to AppModule.firstLaunchWatcher.
 */
package com.garrorel.Diary.presentation.di;

import android.content.SharedPreferences;

import com.garrorel.Diary.model.FirstLaunchWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FirstLaunchWatcherFactory
    implements Factory<FirstLaunchWatcher> {
  private final AppModule module;
  /**
   * Resolved inside get() rather than at construction, so preferences are fetched only when a
   * watcher is requested, once per request.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_FirstLaunchWatcherFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) { 
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * No result is cached here; a null from the module throws NullPointerException instead of being
   * injected.
   */
  @Override
  public FirstLaunchWatcher get() {
    return Preconditions.checkNotNull(
        module.firstLaunchWatcher(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirstLaunchWatcher> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_FirstLaunchWatcherFactory(module, sharedPreferencesProvider);
  }
}
