/*
 * Dagger factory that supplies SharedPreferences by calling AppModule.sharedPreferences, holding
 * no instance between calls.
 */
package com.garrorel.Diary.presentation.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_SharedPreferencesFactory(AppModule module) { 
    assert module != null;
    this.module = module;
  }

  /**
   * A null from the module throws NullPointerException with the message below instead of reaching
   * consumers.
   */
  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.sharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_SharedPreferencesFactory(module);
  }
}
