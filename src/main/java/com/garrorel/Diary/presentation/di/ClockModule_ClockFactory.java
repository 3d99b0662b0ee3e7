/*
 * Dagger factory that supplies the threetenbp Clock from ClockModule.clock.
 */
package com.garrorel.Diary.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.Clock;

public final class ClockModule_ClockFactory implements Factory<Clock> {
  private final ClockModule module;

  public ClockModule_ClockFactory(ClockModule module) { 
    assert module != null;
    this.module = module;
  }

  /**
   * Delegates on every call with no caching; a null clock throws NullPointerException rather than
   * being injected.
   */
  @Override
  public Clock get() {
    return Preconditions.checkNotNull(
        module.clock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Clock> create(ClockModule module) {
    return new ClockModule_ClockFactory(module);
  }
}
