/*
 * Creates a new BandPresenter on each get() from the current values of an RxHelper provider and an
 * AnalyticsManager provider, then runs the stored members injector over it and returns it. The
 * providers and injector are fixed when the factory is built, either directly or through the
 * static create.
 */
package com.garrorel.Diary.presentation.ui.fragments.band;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BandPresenter_Factory implements Factory<BandPresenter> {
  private final MembersInjector<BandPresenter> bandPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BandPresenter_Factory(
      MembersInjector<BandPresenter> bandPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when assertions are enabled.
    assert bandPresenterMembersInjector != null;
    this.bandPresenterMembersInjector = bandPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BandPresenter get() {
    // No result is kept, so every call queries both providers again and yields a distinct
    // presenter.
    return MembersInjectors.injectMembers(
        bandPresenterMembersInjector,
        new BandPresenter(rxHelperProvider.get(), analyticsManagerProvider.get()));
  }

  public static Factory<BandPresenter> create(
      MembersInjector<BandPresenter> bandPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BandPresenter_Factory(
        bandPresenterMembersInjector, rxHelperProvider, analyticsManagerProvider);
  }
}
