/*
 * Builds a new ConfirmSecretQuestionPresenter on every get() call by taking one RxHelper,
 * AnalyticsManager and DiarySecurityManager from the three stored providers, passing them to the
 * presenter's constructor, and then handing the finished object to a members injector before
 * returning it. The providers are only stored at construction and are not called until get(), so
 * each presenter receives whatever the providers return at that moment. The static create() method
 * is how a component wires this factory in, supplying the injector and all three providers
 * together.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog;

import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirmSecretQuestionPresenter_Factory implements Factory<ConfirmSecretQuestionPresenter> {
  private final MembersInjector<ConfirmSecretQuestionPresenter>
      confirmSecretQuestionPresenterMembersInjector;

  private final Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiarySecurityManager> securityManagerProvider;

  public ConfirmSecretQuestionPresenter_Factory(
      MembersInjector<ConfirmSecretQuestionPresenter>
          confirmSecretQuestionPresenterMembersInjector,
      Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // goes unnoticed here and fails later with a NullPointerException inside get().
    assert confirmSecretQuestionPresenterMembersInjector != null;
    this.confirmSecretQuestionPresenterMembersInjector =
        confirmSecretQuestionPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public ConfirmSecretQuestionPresenter get() {
    // Constructor injection happens first and members injection second, so the injector always
    // receives a fully constructed presenter, and the same instance it was given is what get()
    // returns.
    return MembersInjectors.injectMembers(
        confirmSecretQuestionPresenterMembersInjector,
        new ConfirmSecretQuestionPresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), securityManagerProvider.get()));
  }

  public static Factory<ConfirmSecretQuestionPresenter> create(
      MembersInjector<ConfirmSecretQuestionPresenter>
          confirmSecretQuestionPresenterMembersInjector,
      Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider) {
    return new ConfirmSecretQuestionPresenter_Factory(
        confirmSecretQuestionPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }
}
