/*
 * Creates ChangePasswordPresenter objects for dependency injection. Each get call takes a fresh
 * RxHelper, AnalyticsManager and DiarySecurityManager from the three stored providers and passes
 * them to the presenter constructor. It then runs the members injector over the new object before
 * returning it. Nothing is cached, so every get returns a new presenter. The providers are only
 * queried inside get, never when the factory is built.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory
        implements Factory<ChangePasswordPresenter> {
  private final MembersInjector<ChangePasswordPresenter>
      changePasswordPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiarySecurityManager> securityManagerProvider;

  public ChangePasswordPresenter_Factory(
      MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored silently and fails later with a NullPointerException inside get.
    assert changePasswordPresenterMembersInjector != null;
    this.changePasswordPresenterMembersInjector =
        changePasswordPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Constructor injection happens first, then the members injector runs on the finished object;
    // with the no-op injector that DaggerChangePasswordComponent passes, this second step leaves
    // the presenter as constructed.
    return MembersInjectors.injectMembers(
        changePasswordPresenterMembersInjector,
        new ChangePasswordPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            securityManagerProvider.get()));
  }

  /**
   * Static entry point used by the component; it does nothing beyond calling the constructor with
   * the same four arguments.
   */
  public static Factory<ChangePasswordPresenter> create(
      MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    return new ChangePasswordPresenter_Factory(
        changePasswordPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }
}
