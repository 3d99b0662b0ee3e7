/*
 * Produces a new ChangeColorSchemePresenter on each get() by taking one value each from the
 * RxHelper, AnalyticsManager and AppearanceManager providers. It builds the presenter with those
 * values in that order and passes it through the stored members injector before returning it. The
 * injector and the three providers are set once, in the constructor or through create, and reused
 * by every call; no instance is cached.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.appearance.AppearanceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeColorSchemePresenter_Factory
    implements Factory<ChangeColorSchemePresenter> {
  private final MembersInjector<ChangeColorSchemePresenter> changeColorSchemePresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AppearanceManager> appearanceManagerProvider;

  public ChangeColorSchemePresenter_Factory(
      MembersInjector<ChangeColorSchemePresenter> changeColorSchemePresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppearanceManager> appearanceManagerProvider) {
    // These asserts guard only when assertions are enabled; with them off, a null provider is kept
    // and fails later when get() dereferences it.
    assert changeColorSchemePresenterMembersInjector != null;
    this.changeColorSchemePresenterMembersInjector = changeColorSchemePresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert appearanceManagerProvider != null;
    this.appearanceManagerProvider = appearanceManagerProvider;
  }

  @Override
  public ChangeColorSchemePresenter get() {
    // Arguments are evaluated left to right, so a failure in the rx helper provider stops the
    // other two providers from being asked.
    return MembersInjectors.injectMembers(
        changeColorSchemePresenterMembersInjector,
        new ChangeColorSchemePresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), appearanceManagerProvider.get()));
  }

  public static Factory<ChangeColorSchemePresenter> create(
      MembersInjector<ChangeColorSchemePresenter> changeColorSchemePresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppearanceManager> appearanceManagerProvider) {
    return new ChangeColorSchemePresenter_Factory(
        changeColorSchemePresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        appearanceManagerProvider);
  }
}
