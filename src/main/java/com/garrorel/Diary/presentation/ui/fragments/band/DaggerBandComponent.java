/*
 * Serves BandPresenter instances from an AppComponent, which the Builder requires before build().
 * initialize adapts the AppComponent's rxHelper and analyticsManager accessors into providers and
 * feeds them to BandPresenter_Factory. presenter() then delegates to that factory, so each call
 * constructs a new presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.band;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBandComponent implements BandComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<BandPresenter> bandPresenterProvider;

  private DaggerBandComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each adapter captures the builder's AppComponent when initialize runs and calls the accessor
    // again on every get(), throwing with this message if it returns null.
    this.rxHelperProvider =
        new Factory<RxHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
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

    // This must follow the two assignments above, since create takes the fields' current values;
    // the no-op injector leaves the presenter as constructed.
    this.bandPresenterProvider =
        BandPresenter_Factory.create(
            MembersInjectors.<BandPresenter>noOp(), rxHelperProvider, analyticsManagerProvider);
  }

  @Override
  public BandPresenter presenter() {
    return bandPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BandComponent build() {
      // Passing null to the setter fails at once; never calling it makes build() throw
      // IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBandComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
