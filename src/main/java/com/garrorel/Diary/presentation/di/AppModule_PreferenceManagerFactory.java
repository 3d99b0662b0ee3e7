/*
 * Dagger factory that supplies SharedPreferenceManager by calling AppModule.preferenceManager,
 * which takes no dependencies.
 */
package com.garrorel.Diary.presentation.di;

import com.garrorel.Diary.presentation.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_PreferenceManagerFactory
    implements Factory<SharedPreferenceManager> {
  private final AppModule module;

  public AppModule_PreferenceManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Each call reaches the module again, since nothing is stored here; a null return throws
   * NullPointerException with the message below.
   */
  @Override
  public SharedPreferenceManager get() {
    return Preconditions.checkNotNull(
        module.preferenceManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferenceManager> create(AppModule module) {
    return new AppModule_PreferenceManagerFactory(module);
  }
}
