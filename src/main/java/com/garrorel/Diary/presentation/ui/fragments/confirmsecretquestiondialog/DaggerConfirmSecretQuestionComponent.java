/*
 * Connects the confirm-secret-question presenter to services exposed by the application-wide
 * AppComponent. The Builder collects that AppComponent, build() creates the component, and
 * initialize() wraps three AppComponent accessors in providers and feeds them into
 * ConfirmSecretQuestionPresenter_Factory. Each presenter() call then produces a new presenter and
 * asks the AppComponent for its dependencies again, because no provider here caches its result.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog;

import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfirmSecretQuestionComponent implements ConfirmSecretQuestionComponent {
  private Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<ConfirmSecretQuestionPresenter> confirmSecretQuestionPresenterProvider;

  private DaggerConfirmSecretQuestionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each wrapper copies builder.appComponent into its own final field when it is created, so
    // changing the Builder after build() does not affect this component. get() turns a null from
    // the AppComponent into a NullPointerException carrying the message below, instead of passing
    // null on to the presenter.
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
    this.securityManagerProvider =
        new Factory<DiarySecurityManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DiarySecurityManager get() {
            return Preconditions.checkNotNull(
                appComponent.securityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This must run after the three dependency providers are assigned, because create() receives
    // the fields' current values; if it ran earlier it would be handed nulls. A no-op members
    // injector is passed, so the presenter comes back exactly as its constructor built it.
    this.confirmSecretQuestionPresenterProvider =
        ConfirmSecretQuestionPresenter_Factory.create(
            MembersInjectors.<ConfirmSecretQuestionPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            securityManagerProvider);
  }

  @Override
  public ConfirmSecretQuestionPresenter presenter() {
    return confirmSecretQuestionPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ConfirmSecretQuestionComponent build() {
      // A missing AppComponent is caught here as an IllegalStateException, rather than later as a
      // null dereference inside one of the providers.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmSecretQuestionComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
