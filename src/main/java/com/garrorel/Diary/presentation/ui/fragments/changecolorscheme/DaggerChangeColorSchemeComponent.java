/*
 * Supplies ChangeColorSchemePresenter instances built from three AppComponent accessors: rxHelper,
 * analyticsManager and appearenceManager. The Builder must receive an AppComponent before build();
 * the constructor then runs initialize, which wraps each accessor in a provider and passes the
 * three to ChangeColorSchemePresenter_Factory. presenter() asks that factory, so each call returns
 * a new presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.appearance.AppearanceManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeColorSchemeComponent implements ChangeColorSchemeComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AppearanceManager> appearenceManagerProvider;

  private Provider<ChangeColorSchemePresenter> changeColorSchemePresenterProvider;

  private DaggerChangeColorSchemeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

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

    // Like the other adapters, this one holds the AppComponent captured during initialize and
    // calls appearenceManager on each get(), rejecting a null result with the message below.
    this.appearenceManagerProvider =
        new Factory<AppearanceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppearanceManager get() {
            return Preconditions.checkNotNull(
                appComponent.appearenceManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This is created last because create copies the current provider fields; done earlier, it
    // would receive nulls. The no-op injector adds nothing after construction.
    this.changeColorSchemePresenterProvider =
        ChangeColorSchemePresenter_Factory.create(
            MembersInjectors.<ChangeColorSchemePresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            appearenceManagerProvider);
  }

  @Override
  public ChangeColorSchemePresenter presenter() {
    return changeColorSchemePresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ChangeColorSchemeComponent build() {
      // If appComponent was never called, build() throws IllegalStateException; a null passed to
      // that setter is rejected right away by checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeColorSchemeComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Returns the builder so the setter can be chained before build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
