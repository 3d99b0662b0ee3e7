/*
 * Dagger factory that supplies ActivityReference by delegating to AppModule.activityReference; it
 * keeps no instance of its own.
 */
package com.garrorel.Diary.presentation.di;

import com.garrorel.Diary.model.ActivityReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ActivityReferenceFactory
    implements Factory<ActivityReference> {
  private final AppModule module;

  public AppModule_ActivityReferenceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every get(), and throws NullPointerException with the message below if the
   * module returns null.
   */
  @Override
  public ActivityReference get() {
    return Preconditions.checkNotNull(
        module.activityReference(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityReference> create(AppModule module) {
    return new AppModule_ActivityReferenceFactory(module);
  }
}
