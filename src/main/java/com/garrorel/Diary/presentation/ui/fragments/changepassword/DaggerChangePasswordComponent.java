/*
 * Connects the change-password presenter to services exposed by an AppComponent. Builder collects
 * the AppComponent, and build refuses to continue without it. The constructor then calls
 * initialize once. That creates three adapter providers, which forward to the AppComponent's
 * rxHelper, analyticsManager and securityManager methods, and feeds them into
 * ChangePasswordPresenter_Factory. Each presenter call goes through that factory, so it gets a new
 * presenter whose dependencies are fetched from the AppComponent at call time.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private DaggerChangePasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the three adapter providers must be assigned before create is called,
   * because create captures the current field values, and reordering would give the factory null
   * providers.
   */
  private void initialize(final Builder builder) {
    this.rxHelperProvider = new Factory<RxHelper>() {
      // The AppComponent is copied from the builder when this provider is created, so calling
      // appComponent on the same builder afterwards does not change this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxHelper get() {
        // A null returned by the AppComponent fails here with a NullPointerException carrying this
        // message, instead of being passed on to the presenter constructor.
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
    // The no-op members injector means all of the presenter's dependencies come through its
    // constructor.
    this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory.create(
        MembersInjectors.<ChangePasswordPresenter>noOp(),
        rxHelperProvider,
        analyticsManagerProvider,
        securityManagerProvider);
  }

  @Override
  public ChangePasswordPresenter presenter() {
    // There is no scoping, so two calls return two distinct presenters.
    return changePasswordPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ChangePasswordComponent build() {
      // appComponent(null) is already rejected by checkNotNull, so this branch only catches a
      // builder whose setter was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
