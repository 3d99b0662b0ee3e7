/*
 * Builds the object graph for the change-secret-question presenter on top of an AppComponent. A
 * Builder must receive a non-null AppComponent before build, which runs initialize exactly once
 * from the private constructor. initialize wraps the AppComponent's rxHelper, analyticsManager and
 * securityManager methods as providers and chains them into ChangeSecretQuestionPresenter_Factory.
 * presenter then delegates to that factory, so each call yields a new presenter with dependencies
 * fetched from the AppComponent at that moment.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeSecretQuestionComponent implements ChangeSecretQuestionComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<ChangeSecretQuestionPresenter> changeSecretQuestionPresenterProvider;

  private DaggerChangeSecretQuestionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider fields are filled in dependency order, with the three service adapters first and
   * the presenter factory last, because create reads those fields immediately.
   */
  private void initialize(final Builder builder) {
    this.rxHelperProvider = new Factory<RxHelper>() {
      // Captured at creation time from the builder, so each adapter keeps the AppComponent the
      // builder held when build ran.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxHelper get() {
        // checkNotNull turns a null from the AppComponent into an immediate NullPointerException
        // with this message, instead of a null reaching the presenter.
        return Preconditions.checkNotNull(
            appComponent.rxHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.analyticsManagerProvider = new Factory<AnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNull(
            appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.securityManagerProvider = new Factory<DiarySecurityManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DiarySecurityManager get() {
        return Preconditions.checkNotNull(
            appComponent.securityManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // A no-op members injector is passed, so the factory's second injection step changes nothing
    // and the constructor supplies every dependency.
    this.changeSecretQuestionPresenterProvider = ChangeSecretQuestionPresenter_Factory.create(
        MembersInjectors.<ChangeSecretQuestionPresenter>noOp(),
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }

  @Override
  public ChangeSecretQuestionPresenter presenter() {
    // Each call creates a new presenter rather than returning a shared one.
    return changeSecretQuestionPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ChangeSecretQuestionComponent build() {
      // The setter already rejects null, so appComponent is null here only if the setter was never
      // called, and build fails instead of creating a component with unusable providers.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeSecretQuestionComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
