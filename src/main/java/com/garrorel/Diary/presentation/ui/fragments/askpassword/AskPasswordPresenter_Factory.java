/*
 * Builds a new AskPasswordPresenter on each get() by taking one value from each of four providers,
 * passing them to the presenter constructor, and then running the stored members injector on the
 * result. The injector and providers are fixed at construction and reused by every call. Nothing
 * is cached, so two get() calls give two presenters. create is a static shortcut to the
 * constructor.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AskPasswordPresenter_Factory implements Factory<AskPasswordPresenter> {
  private final MembersInjector<AskPasswordPresenter> askPasswordPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<DiarySecurityManager> securityManagerProvider;
  private final Provider<AppLockManager> appLockManagerProvider;

  public AskPasswordPresenter_Factory(
      MembersInjector<AskPasswordPresenter> askPasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider,
      Provider<AppLockManager> appLockManagerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces as a NullPointerException at the first get().
    assert askPasswordPresenterMembersInjector != null;
    this.askPasswordPresenterMembersInjector = askPasswordPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert appLockManagerProvider != null;
    this.appLockManagerProvider = appLockManagerProvider;
  }

  @Override
  public AskPasswordPresenter get() {
    // Every call asks each provider again, in the order rx helper, analytics, security, app lock,
    // matching the constructor's parameters; injectMembers then applies the injector to the new
    // instance and returns it.
    return MembersInjectors.injectMembers(
        askPasswordPresenterMembersInjector,
        new AskPasswordPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            securityManagerProvider.get(),
            appLockManagerProvider.get()));
  }

  public static Factory<AskPasswordPresenter> create(
      MembersInjector<AskPasswordPresenter> askPasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider,
      Provider<AppLockManager> appLockManagerProvider) {
    return new AskPasswordPresenter_Factory(
        askPasswordPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider,
        appLockManagerProvider);
  }
}
