/*
 * Builds FirstSetupPasswordPresenter instances from services that an AppComponent exposes, using
 * the Dagger library's Provider and Factory types. The Builder must be given an AppComponent
 * before build(). initialize then wraps the component's rxHelper, analyticsManager and
 * securityManager accessors in providers and hands them to FirstSetupPasswordPresenter_Factory.
 * Nothing is cached, so each presenter() call constructs a new presenter and asks the AppComponent
 * again for every dependency.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFirstSetupPasswordComponent implements FirstSetupPasswordComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<FirstSetupPasswordPresenter> firstSetupPasswordPresenterProvider;

  private DaggerFirstSetupPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.rxHelperProvider =
        new Factory<RxHelper>() {
          // Copies the builder's AppComponent once, when initialize runs, so a later
          // appComponent(...) call on the same builder does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            // If the AppComponent accessor returns null, this throws a NullPointerException with
            // this message at presenter() time, not at build().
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

    // This must follow the three assignments above, because create stores the provider references
    // it receives and would otherwise capture nulls. The no-op injector gives the presenter no
    // field or method injection after construction.
    this.firstSetupPasswordPresenterProvider =
        FirstSetupPasswordPresenter_Factory.create(
            MembersInjectors.<FirstSetupPasswordPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            securityManagerProvider);
  }

  @Override
  public FirstSetupPasswordPresenter presenter() {
    return firstSetupPasswordPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FirstSetupPasswordComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFirstSetupPasswordComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so build()'s null check only catches a builder on which this setter
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
