/*
 * Creates ForceChangePasswordPresenter objects from three dependency providers plus a members
 * injector, all held in final fields. create() simply forwards to the constructor. Each get() asks
 * the providers for an RxHelper, an AnalyticsManager and a DiarySecurityManager, constructs the
 * presenter with them, and runs the members injector on the result before returning it.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForceChangePasswordPresenter_Factory implements Factory<ForceChangePasswordPresenter> {
  private final MembersInjector<ForceChangePasswordPresenter> forceChangePasswordPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiarySecurityManager> securityManagerProvider;

  public ForceChangePasswordPresenter_Factory(
      MembersInjector<ForceChangePasswordPresenter> forceChangePasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    // These checks apply only with assertions enabled; without them a null provider is accepted
    // here and only fails when get() dereferences it.
    assert forceChangePasswordPresenterMembersInjector != null;
    this.forceChangePasswordPresenterMembersInjector =
        forceChangePasswordPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public ForceChangePasswordPresenter get() {
    // A new presenter per call. The provider get() calls run left to right in parameter order, and
    // the noOp injector passed in by the component leaves the instance as constructed.
    return MembersInjectors.injectMembers(
        forceChangePasswordPresenterMembersInjector,
        new ForceChangePasswordPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            securityManagerProvider.get()));
  }

  /**
   * The arguments are stored as given, not resolved, so providers are only queried later, on each
   * get().
   */
  public static Factory<ForceChangePasswordPresenter> create(
      MembersInjector<ForceChangePasswordPresenter> forceChangePasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    return new ForceChangePasswordPresenter_Factory(
        forceChangePasswordPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }
}
