/*
 * Builds HashtagsPresenter instances for HashtagsComponent from services that an AppComponent
 * exposes. A non-null AppComponent must be given to the Builder before build. The private
 * constructor then runs initialize, which wraps three AppComponent accessors in Factory objects.
 * It passes them, with a no-op members injector, to HashtagsPresenter_Factory. Each presenter()
 * call runs that factory, which asks the AppComponent for every dependency again and returns a
 * newly constructed presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHashtagsComponent implements HashtagsComponent {
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<NotesManager> notesManagerProvider;
  private Provider<HashtagsPresenter> hashtagsPresenterProvider;

  private DaggerHashtagsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each wrapper copies builder.appComponent into its own final field when initialize runs.
    // Calling Builder.appComponent again later changes only components built afterwards, not this
    // one.
    this.rxHelperProvider =
        new Factory<RxHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            RxHelper rxHelper = appComponent.rxHelper();
            // A null from the AppComponent is not caught during build. It shows up here as a
            // NullPointerException only when presenter() asks for the dependency.
            if (rxHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return rxHelper;
          }
        };

    this.analyticsManagerProvider =
        new Factory<AnalyticsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalyticsManager get() {
            AnalyticsManager analyticsManager = appComponent.analyticsManager();
            if (analyticsManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return analyticsManager;
          }
        };

    this.notesManagerProvider =
        new Factory<NotesManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NotesManager get() {
            NotesManager notesManager = appComponent.notesManager();
            if (notesManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return notesManager;
          }
        };

    // This assignment must stay after the three above, because the factory stores the provider
    // fields as they are at this moment. A field that is still null would trip the factory's
    // asserts, or fail later in get.
    this.hashtagsPresenterProvider =
        HashtagsPresenter_Factory.create(
            MembersInjectors.<HashtagsPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            notesManagerProvider);
  }

  @Override
  public HashtagsPresenter presenter() {
    // There is no caching in between, so two calls return two distinct presenters, each with
    // freshly requested dependencies.
    return hashtagsPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public HashtagsComponent build() {
      // The constructor is private, so this builder is the only way to get an instance. This check
      // stops a build that never had an AppComponent supplied.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHashtagsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here right away with a NullPointerException. The check in build therefore
      // only catches the case where this method was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
