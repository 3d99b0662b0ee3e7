/*
 * Constructs FirstSetupPasswordPresenter objects on demand from three dependency providers and a
 * members injector, all fixed at construction. create() is a static shortcut for the constructor.
 * get() takes one RxHelper, AnalyticsManager and DiarySecurityManager from the providers, calls
 * the presenter constructor, then passes the new object through the members injector.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FirstSetupPasswordPresenter_Factory implements Factory<FirstSetupPasswordPresenter> {
  private final MembersInjector<FirstSetupPasswordPresenter> firstSetupPasswordPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiarySecurityManager> securityManagerProvider;

  public FirstSetupPasswordPresenter_Factory(
      MembersInjector<FirstSetupPasswordPresenter> firstSetupPasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later as a NullPointerException inside get().
    assert firstSetupPasswordPresenterMembersInjector != null;
    this.firstSetupPasswordPresenterMembersInjector =
        firstSetupPasswordPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public FirstSetupPasswordPresenter get() {
    // Every call builds a fresh presenter and calls each provider's get() exactly once, in
    // argument order: rxHelper, then analyticsManager, then securityManager. With the noOp
    // injector supplied by the component, injectMembers returns the new instance unchanged.
    return MembersInjectors.injectMembers(
        firstSetupPasswordPresenterMembersInjector,
        new FirstSetupPasswordPresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), securityManagerProvider.get()));
  }

  /**
   * The component uses this method rather than the constructor. The arguments are kept by
   * reference, so the providers must already be assigned when it is called.
   */
  public static Factory<FirstSetupPasswordPresenter> create(
      MembersInjector<FirstSetupPasswordPresenter> firstSetupPasswordPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    return new FirstSetupPasswordPresenter_Factory(
        firstSetupPasswordPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }
}
