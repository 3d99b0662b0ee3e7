/*
 * Supplies a SystemProfile by calling InfoManagerModule.systemProfile with the Context that
 * contextProvider gives at each get(). The profile is one of the three inputs of the InfoManager
 * factory. This factory keeps no instance, so each call builds through the module again, and a
 * null result raises NullPointerException with the message below.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.Context;

import com.garrorel.Diary.model.SystemProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoManagerModule_SystemProfileFactory implements Factory<SystemProfile> {
  private final InfoManagerModule module;

  private final Provider<Context> contextProvider;

  public InfoManagerModule_SystemProfileFactory(
      InfoManagerModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemProfile get() {
    return Preconditions.checkNotNull(
        module.systemProfile(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemProfile> create(
      InfoManagerModule module,
      Provider<Context> contextProvider) {
    return new InfoManagerModule_SystemProfileFactory(module, contextProvider);
  }
}
