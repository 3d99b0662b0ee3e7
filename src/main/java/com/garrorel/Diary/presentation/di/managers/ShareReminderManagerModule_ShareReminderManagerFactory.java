/*
 * Supplies a ShareReminderManager by calling ShareReminderManagerModule.shareReminderManager each
 * time get() runs; no other inputs are needed. A null from the module becomes a
 * NullPointerException through checkNotNull. The module assert takes effect only when assertions
 * are enabled.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.ShareReminderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareReminderManagerModule_ShareReminderManagerFactory
    implements Factory<ShareReminderManager> {
  private final ShareReminderManagerModule module;

  public ShareReminderManagerModule_ShareReminderManagerFactory(
      ShareReminderManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareReminderManager get() {
    return Preconditions.checkNotNull(
        module.shareReminderManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareReminderManager> create(
      ShareReminderManagerModule module) {
    return new ShareReminderManagerModule_ShareReminderManagerFactory(module);
  }
}
