/*
 * Supplies a SettingsManager by calling SettingsManagerModule.settingsManager on every get(), with
 * no other dependencies. A null return is rejected by checkNotNull with a NullPointerException.
 * The create method and the constructor are interchangeable ways to build this object.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsManagerModule_SettingsManagerFactory
    implements Factory<SettingsManager> {
  private final SettingsManagerModule module;

  public SettingsManagerModule_SettingsManagerFactory(
      SettingsManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsManager get() {
    return Preconditions.checkNotNull(
        module.settingsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsManager> create(SettingsManagerModule module) {
    return new SettingsManagerModule_SettingsManagerFactory(module);
  }
}
