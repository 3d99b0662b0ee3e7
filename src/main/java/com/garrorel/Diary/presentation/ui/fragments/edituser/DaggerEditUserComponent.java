/*
 * Connects the edit-user presenter to services taken from the application-wide AppComponent. The
 * Builder must be given an AppComponent before build(); initialize() then wraps the AppComponent's
 * RxHelper, AnalyticsManager and DiaryUserManager accessors in providers and passes them, with a
 * no-op members injector, to EditUserPresenter_Factory. Every presenter() call builds a new
 * EditUserPresenter from fresh provider lookups, because nothing here is cached.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditUserComponent implements EditUserComponent {

  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<DiaryUserManager> diaryUserManagerProvider;

  private Provider<EditUserPresenter> editUserPresenterProvider;

  private DaggerEditUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each anonymous provider captures the Builder's AppComponent when it is constructed and calls
    // the matching accessor on every get(). A null result is rejected with a NullPointerException,
    // so the presenter never receives a null dependency.
    this.rxHelperProvider =
        new Factory<RxHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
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
    this.diaryUserManagerProvider =
        new Factory<DiaryUserManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DiaryUserManager get() {
            return Preconditions.checkNotNull(
                appComponent.diaryUserManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The dependency fields must already be assigned at this point, since create() stores the
    // references it is given; reordering these statements would hand the factory null providers.
    this.editUserPresenterProvider =
        EditUserPresenter_Factory.create(
            MembersInjectors.<EditUserPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            diaryUserManagerProvider);
  }

  @Override
  public EditUserPresenter presenter() {
    return editUserPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public EditUserComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditUserComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null fails at once with a NullPointerException, so build() can only see a null
      // AppComponent when this setter was never called; calling it twice keeps the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
