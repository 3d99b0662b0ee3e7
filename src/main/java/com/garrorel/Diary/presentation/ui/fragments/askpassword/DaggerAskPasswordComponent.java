/*
 * Supplies AskPasswordPresenter instances from an AppComponent, which must be set through Builder
 * before build(). initialize wraps four AppComponent accessors as providers and hands them to
 * AskPasswordPresenter_Factory, whose get() backs presenter(). Each presenter() call builds a new
 * presenter and queries the AppComponent again for every dependency.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAskPasswordComponent implements AskPasswordComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<AppLockManager> appLockManagerProvider;

  private Provider<AskPasswordPresenter> askPasswordPresenterProvider;

  private DaggerAskPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four accessor-backed providers must be assigned before the presenter provider is built,
   * because create receives the field values as they are at that moment; in reverse order it would
   * get nulls and fail on the factory's asserts or at the first get().
   */
  private void initialize(final Builder builder) {

    this.rxHelperProvider =
        new Factory<RxHelper>() {
          // The AppComponent is read from the builder once, here, so calling the builder's setter
          // after build() does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            // A null from the AppComponent accessor becomes a NullPointerException with this
            // message instead of being passed into the presenter.
            return Preconditions.checkNotNull(
                appComponent.rxHelper(), "Cannot return null from a non-@Nullable component method");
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

    this.appLockManagerProvider =
        new Factory<AppLockManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppLockManager get() {
            return Preconditions.checkNotNull(
                appComponent.appLockManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector means the presenter receives only its constructor arguments, with no
    // field injection afterwards.
    this.askPasswordPresenterProvider =
        AskPasswordPresenter_Factory.create(
            MembersInjectors.<AskPasswordPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            securityManagerProvider,
            appLockManagerProvider);
  }

  @Override
  public AskPasswordPresenter presenter() {
    return askPasswordPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AskPasswordComponent build() {
      // build() will not run without an AppComponent and throws IllegalStateException naming the
      // missing type; a builder can be built more than once, each time giving a separate component
      // over the same AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskPasswordComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
