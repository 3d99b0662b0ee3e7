/*
 * Creates FeedbackReminderPresenter instances on demand. The constructor stores a members injector
 * and three providers without calling them. get() asks each provider for a value, an RxHelper, an
 * AnalyticsManager and a FeedbackReminderManager, builds a new presenter from them, and passes it
 * through the injector before returning it. create() wraps the same four arguments in a new
 * factory for a component to hold.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder;

import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.FeedbackReminderManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackReminderPresenter_Factory implements Factory<FeedbackReminderPresenter> {
  private final MembersInjector<FeedbackReminderPresenter> feedbackReminderPresenterMembersInjector;

  private final Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FeedbackReminderManager> feedbackReminderManagerProvider;

  public FeedbackReminderPresenter_Factory(
      MembersInjector<FeedbackReminderPresenter> feedbackReminderPresenterMembersInjector,
      Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeedbackReminderManager> feedbackReminderManagerProvider) {
    // These asserts run only with assertions enabled; otherwise null arguments are accepted here
    // and cause a NullPointerException on the first get().
    assert feedbackReminderPresenterMembersInjector != null;
    this.feedbackReminderPresenterMembersInjector = feedbackReminderPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert feedbackReminderManagerProvider != null;
    this.feedbackReminderManagerProvider = feedbackReminderManagerProvider;
  }

  @Override
  public FeedbackReminderPresenter get() {
    // Provider calls happen on every get(), never at construction, so a provider that fails only
    // surfaces when a presenter is requested. The injector receives the constructed presenter and
    // that same instance is returned.
    return MembersInjectors.injectMembers(
        feedbackReminderPresenterMembersInjector,
        new FeedbackReminderPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            feedbackReminderManagerProvider.get()));
  }

  public static Factory<FeedbackReminderPresenter> create(
      MembersInjector<FeedbackReminderPresenter> feedbackReminderPresenterMembersInjector,
      Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeedbackReminderManager> feedbackReminderManagerProvider) {
    return new FeedbackReminderPresenter_Factory(
        feedbackReminderPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        feedbackReminderManagerProvider);
  }
}
