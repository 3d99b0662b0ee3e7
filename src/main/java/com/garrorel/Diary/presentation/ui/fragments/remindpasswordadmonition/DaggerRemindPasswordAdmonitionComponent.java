/*
 * Builds the remind-password-admonition presenter from services that an AppComponent exposes. A
 * Builder must receive the AppComponent before build() is called. The private constructor then
 * runs initialize, which wraps each AppComponent accessor in a provider that rejects null. It
 * hands those providers, plus a no-op members injector, to the presenter factory. Each presenter()
 * call goes through that factory, so every call constructs a new presenter using RxHelper and
 * AnalyticsManager values fetched from the AppComponent at that moment.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRemindPasswordAdmonitionComponent implements RemindPasswordAdmonitionComponent {
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<RemindPasswordAdmonitionPresenter>
      remindPasswordAdmonitionPresenterProvider;

  private DaggerRemindPasswordAdmonitionComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The anonymous factory copies the AppComponent reference into its own final field when
    // initialize runs. It calls rxHelper() on every get instead of caching the result, and a null
    // result throws NullPointerException with the message shown.
    this.rxHelperProvider = new Factory<RxHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxHelper get() {    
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
    this.remindPasswordAdmonitionPresenterProvider =
        RemindPasswordAdmonitionPresenter_Factory.create(
            MembersInjectors.<RemindPasswordAdmonitionPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider);
  }

  @Override
  public RemindPasswordAdmonitionPresenter presenter() {  
    return remindPasswordAdmonitionPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  
    public RemindPasswordAdmonitionComponent build() {  
      // appComponent can only be null here if the setter was never called, because the setter
      // itself rejects null. In that case build fails with an IllegalStateException that names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRemindPasswordAdmonitionComponent(this);
    }
  }
}
