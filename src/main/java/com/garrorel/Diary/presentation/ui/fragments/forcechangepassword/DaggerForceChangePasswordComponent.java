/*
 * Supplies ForceChangePasswordPresenter objects built from the rxHelper, analyticsManager and
 * securityManager accessors of an AppComponent. A Builder collects the AppComponent, and build()
 * refuses to proceed without one. initialize then turns each accessor into a provider and wires
 * the three providers into ForceChangePasswordPresenter_Factory. There is no scoping: presenter()
 * yields a new presenter per call and re-queries the AppComponent for each dependency.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForceChangePasswordComponent implements ForceChangePasswordComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<ForceChangePasswordPresenter> forceChangePasswordPresenterProvider;

  private DaggerForceChangePasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.rxHelperProvider =
        new Factory<RxHelper>() {
          // The AppComponent is read from the builder here, during initialize, so reusing the
          // builder afterwards leaves this component bound to the original one.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            // A null result from the accessor fails here with a NullPointerException when a
            // presenter is requested, not when the component is built.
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

    // This depends on the providers above already being assigned, since create keeps the
    // references passed in. The no-op injector means no member injection runs on the presenter.
    this.forceChangePasswordPresenterProvider =
        ForceChangePasswordPresenter_Factory.create(
            MembersInjectors.<ForceChangePasswordPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            securityManagerProvider);
  }

  @Override
  public ForceChangePasswordPresenter presenter() {
    return forceChangePasswordPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ForceChangePasswordComponent build() {
      if (appComponent == null) {
        // This triggers when appComponent(...) was never called; a null argument to that setter
        // has already thrown before reaching here.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForceChangePasswordComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
