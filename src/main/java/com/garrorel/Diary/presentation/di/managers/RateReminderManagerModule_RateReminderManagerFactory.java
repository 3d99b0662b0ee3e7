/*
 * Supplies a RateReminderManager by calling RateReminderManagerModule.rateReminderManager on every
 * get(), with no other inputs. checkNotNull turns a null result into a NullPointerException with
 * the message shown. The static create method and the constructor produce equivalent instances.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.RateReminderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RateReminderManagerModule_RateReminderManagerFactory
  implements Factory<RateReminderManager> {
  private final RateReminderManagerModule module;

  public RateReminderManagerModule_RateReminderManagerFactory(
      RateReminderManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RateReminderManager get() {
    return Preconditions.checkNotNull(
        module.rateReminderManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateReminderManager> create(
      RateReminderManagerModule module) {
    return new RateReminderManagerModule_RateReminderManagerFactory(module);
  }
}
