/*
 * Supplies ChangeSecretQuestionPresenter instances to the injection graph. A get call asks the
 * RxHelper, AnalyticsManager and DiarySecurityManager providers for one value each, in that order,
 * and passes them to the constructor. The resulting object goes through the members injector
 * before being returned. No instance is kept between calls, so repeated get calls produce separate
 * presenters.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeSecretQuestionPresenter_Factory
        implements Factory<ChangeSecretQuestionPresenter> {
  private final MembersInjector<ChangeSecretQuestionPresenter>
      changeSecretQuestionPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiarySecurityManager> securityManagerProvider;

  public ChangeSecretQuestionPresenter_Factory(
      MembersInjector<ChangeSecretQuestionPresenter> changeSecretQuestionPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    // Assertions are off unless enabled on the JVM, so in normal runs a null provider is accepted
    // here and only surfaces as a NullPointerException at the first get.
    assert changeSecretQuestionPresenterMembersInjector != null;
    this.changeSecretQuestionPresenterMembersInjector =
        changeSecretQuestionPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public ChangeSecretQuestionPresenter get() {
    // The presenter is fully constructed before injectMembers runs, so any members injection sees
    // an object that already holds all three dependencies.
    return MembersInjectors.injectMembers(
        changeSecretQuestionPresenterMembersInjector,
        new ChangeSecretQuestionPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            securityManagerProvider.get()));
  }

  /**
   * Used by DaggerChangeSecretQuestionComponent with a no-op injector; it only forwards its
   * arguments to the constructor.
   */
  public static Factory<ChangeSecretQuestionPresenter> create(
      MembersInjector<ChangeSecretQuestionPresenter> changeSecretQuestionPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    return new ChangeSecretQuestionPresenter_Factory(
        changeSecretQuestionPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }
}
