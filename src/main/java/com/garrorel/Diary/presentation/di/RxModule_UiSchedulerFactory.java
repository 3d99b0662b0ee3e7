/*
 * Dagger factory that supplies the Rx Scheduler returned by RxModule.uiScheduler.
 */
package com.garrorel.Diary.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxModule_UiSchedulerFactory implements Factory<Scheduler> {
  private final RxModule module;

  public RxModule_UiSchedulerFactory(RxModule module) { 
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every get() with no caching; a null scheduler throws NullPointerException
   * with the message below.
   */
  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.uiScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(RxModule module) {
    return new RxModule_UiSchedulerFactory(module);
  }
}
