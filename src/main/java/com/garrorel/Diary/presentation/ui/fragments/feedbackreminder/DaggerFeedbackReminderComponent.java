/*
 * Connects the feedback-reminder presenter to services from the application-wide AppComponent. The
 * Builder must be given an AppComponent before build() will succeed; initialize() wraps the
 * AppComponent's RxHelper, AnalyticsManager and FeedbackReminderManager accessors in providers and
 * passes them to FeedbackReminderPresenter_Factory. presenter() delegates to that factory, so each
 * call yields a newly constructed presenter, with no caching at any level of this component.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder;

import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.FeedbackReminderManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackReminderComponent implements FeedbackReminderComponent {
  private Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<FeedbackReminderManager> feedbackReminderManagerProvider;

  private Provider<FeedbackReminderPresenter> feedbackReminderPresenterProvider;

  private DaggerFeedbackReminderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each wrapper reads builder.appComponent once, when initialize() runs, so a Builder reused
    // for a second build() cannot change what an existing component uses. Every get() calls the
    // AppComponent accessor again and throws a NullPointerException with the message below if it
    // returns null.
    this.rxHelperProvider =
        new Factory<com.garrorel.Diary.model.RxHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public com.garrorel.Diary.model.RxHelper get() {
            return Preconditions.checkNotNull(
                appComponent.rxHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.analyticsManagerProvider =
        new Factory<AnalyticsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalyticsManager get() {
            return Preconditions.checkNotNull(
                appComponent.analyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.feedbackReminderManagerProvider =
        new Factory<FeedbackReminderManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackReminderManager get() {
            return Preconditions.checkNotNull(
                appComponent.feedbackReminderManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The presenter factory is created last because create() captures the provider fields as they
    // are now; moving it above their assignments would pass nulls. The no-op injector means no
    // further injection happens after the constructor.
    this.feedbackReminderPresenterProvider =
        FeedbackReminderPresenter_Factory.create(
            MembersInjectors.<FeedbackReminderPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            feedbackReminderManagerProvider);
  }

  @Override
  public FeedbackReminderPresenter presenter() {
    // Two calls give two independent presenters, each built from whatever the AppComponent returns
    // at that moment.
    return feedbackReminderPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FeedbackReminderComponent build() {
      // Reached only when appComponent() was never called, because that setter already rejects
      // null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackReminderComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
