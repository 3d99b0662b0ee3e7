/*
 * Supplies a RemoteAppInfoProvider by passing the PlayMarketAppInfoProvider from its Provider to
 * InfoManagerModule.remoteAppInfoManager at each get(). The graph matches this binding by its
 * RemoteAppInfoProvider type, not by the method name remoteAppInfoManager.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.managers.info.PlayMarketAppInfoProvider;
import com.garrorel.Diary.model.managers.info.RemoteAppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoManagerModule_RemoteAppInfoManagerFactory
    implements Factory<RemoteAppInfoProvider> {
  private final InfoManagerModule module;

  /**
   * Holds a Provider rather than a value, so the PlayMarketAppInfoProvider is obtained only when
   * get() runs, once per call.
   */
  private final Provider<PlayMarketAppInfoProvider> playMarketAppInfoProviderProvider;

  public InfoManagerModule_RemoteAppInfoManagerFactory(
      InfoManagerModule module,
      Provider<PlayMarketAppInfoProvider> playMarketAppInfoProviderProvider) {
    assert module != null;
    this.module = module;
    assert playMarketAppInfoProviderProvider != null;
    this.playMarketAppInfoProviderProvider = playMarketAppInfoProviderProvider;
  }

  @Override
  public RemoteAppInfoProvider get() {
    return Preconditions.checkNotNull(
        module.remoteAppInfoManager(playMarketAppInfoProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteAppInfoProvider> create(
      InfoManagerModule module,
      Provider<PlayMarketAppInfoProvider> playMarketAppInfoProviderProvider) {
    return new InfoManagerModule_RemoteAppInfoManagerFactory(
        module,
        playMarketAppInfoProviderProvider);
  }
}
