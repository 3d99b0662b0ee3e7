/*
 * Builds the RxHelper for the graph by handing RxModule.rxHelper the io Scheduler and the ui
 * Scheduler, each taken from its Provider on every get().
 */
package com.garrorel.Diary.presentation.di;

import com.garrorel.Diary.model.RxHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RxModule_RxHelperFactory implements Factory<RxHelper> {
  private final RxModule module;

  /**
   * Both providers share the type Provider<Scheduler>, so only the constructor's argument order
   * tells them apart; swapping them would still compile and would hand rxHelper the schedulers
   * reversed.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RxModule_RxHelperFactory(
      RxModule module,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    assert module != null;
    this.module = module;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RxHelper get() {
    return Preconditions.checkNotNull(
        module.rxHelper(ioSchedulerProvider.get(), uiSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxHelper> create(
      RxModule module,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RxModule_RxHelperFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
