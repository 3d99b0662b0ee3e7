/*
 * Produces HashtagPresenter instances wired to the rxHelper, analyticsManager and notesManager
 * accessors of an AppComponent. The Builder must receive the AppComponent before build(), which
 * otherwise throws IllegalStateException. initialize wraps each accessor in a provider and passes
 * the three providers to HashtagPresenter_Factory. Because nothing is scoped, every presenter()
 * call yields a new presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHashtagComponent implements HashtagComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<NotesManager> notesManagerProvider;

  private Provider<HashtagPresenter> hashtagPresenterProvider;

  private DaggerHashtagComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.rxHelperProvider =
        new Factory<RxHelper>() {
          // Captured once during initialize, so a later appComponent(...) call on the builder has
          // no effect on an already built component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            // A null return from the AppComponent accessor raises a NullPointerException with this
            // message when a presenter is requested.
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

    this.notesManagerProvider =
        new Factory<NotesManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NotesManager get() {
            return Preconditions.checkNotNull(
                appComponent.notesManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This must run after the three providers are assigned, because the factory stores whatever
    // references it gets. The no-op injector performs no member injection on the presenter.
    this.hashtagPresenterProvider =
        HashtagPresenter_Factory.create(
            MembersInjectors.<HashtagPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            notesManagerProvider);
  }

  @Override
  public HashtagPresenter presenter() {
    return hashtagPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public HashtagComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHashtagComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so build()'s check only covers a builder whose setter was never
      // invoked.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
