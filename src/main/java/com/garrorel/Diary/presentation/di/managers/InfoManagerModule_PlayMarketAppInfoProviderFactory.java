/*
 * Supplies the PlayMarketAppInfoProvider through InfoManagerModule.playMarketAppInfoProvider(),
 * which takes no inputs, so the factory depends only on the module. Its result feeds the
 * RemoteAppInfoProvider factory of the same module, and a null result raises NullPointerException.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.info.PlayMarketAppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoManagerModule_PlayMarketAppInfoProviderFactory
    implements Factory<PlayMarketAppInfoProvider> {
  private final InfoManagerModule module;

  public InfoManagerModule_PlayMarketAppInfoProviderFactory(InfoManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlayMarketAppInfoProvider get() {
    return Preconditions.checkNotNull(
        module.playMarketAppInfoProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayMarketAppInfoProvider> create(InfoManagerModule module) {
    return new InfoManagerModule_PlayMarketAppInfoProviderFactory(module);
  }
}
