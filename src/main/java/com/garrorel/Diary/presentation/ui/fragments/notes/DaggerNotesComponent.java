/*
 * Builds a NotesPresenter from eleven objects that a parent AppComponent exposes. The Builder
 * takes the AppComponent, and build() refuses to continue until one is set. The private
 * constructor then runs initialize(), which wraps each needed AppComponent accessor in a provider.
 * Each of these providers checks the accessor's result for null on every call. Once every provider
 * field is filled, initialize() hands all of them to NotesPresenter_Factory. The component caches
 * no presenter, so each presenter() call constructs a new NotesPresenter from fresh accessor
 * calls.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.model.managers.FeedbackReminderManager;
import com.garrorel.Diary.model.managers.appearance.AppearanceManager;
import com.garrorel.Diary.model.managers.genericdata.GenericDataManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.presentation.di.AppComponent;
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class DaggerNotesComponent implements NotesComponent {
  /**
   * Assigned last in initialize(), because its factory takes the other eleven providers as
   * arguments.
   */
  private Provider<NotesPresenter> notesPresenterProvider;
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<AppLockManager> appLockManagerProvider;
  private Provider<NotesManager> notesManagerProvider;
  private Provider<InfoManager> infoManagerProvider;
  private Provider<FeedbackReminderManager> feedbackReminderManagerProvider;
  private Provider<DiarySecurityManager> securityManagerProvider;
  /**
   * Its spelling matches the AppComponent accessor appearenceManager() that it wraps.
   */
  private Provider<AppearanceManager> appearenceManagerProvider;
  private Provider<GenericDataManager> genericDataManagerProvider;
  private Provider<Clock> clockProvider;
  private Provider<SharedPreferenceManager> sharedPreferenceProvider;

  /**
   * Private, so Builder.build() is the only caller; the assert only runs when assertions are
   * enabled.
   */
  private DaggerNotesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Every anonymous Factory in this method follows one pattern. It captures builder.appComponent
    // into a field, and each get() calls one accessor and passes the result through checkNotNull,
    // which throws NullPointerException with this message on a null return.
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
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appLockManagerProvider = new Factory<AppLockManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppLockManager get() {
        return Preconditions.checkNotNull(
            appComponent.appLockManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.notesManagerProvider = new Factory<NotesManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotesManager get() {
        return Preconditions.checkNotNull(
            appComponent.notesManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.infoManagerProvider = new Factory<InfoManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public InfoManager get() {
        return Preconditions.checkNotNull(
            appComponent.infoManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.feedbackReminderManagerProvider = new Factory<FeedbackReminderManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedbackReminderManager get() {
        // Same pattern as above, wrapped over more lines only because the accessor name is longer.
        return Preconditions.checkNotNull(
            appComponent.feedbackReminderManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.securityManagerProvider = new Factory<DiarySecurityManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DiarySecurityManager get() {
        return Preconditions.checkNotNull(
            appComponent.securityManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appearenceManagerProvider = new Factory<AppearanceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppearanceManager get() {
        return Preconditions.checkNotNull(
            appComponent.appearenceManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.genericDataManagerProvider = new Factory<GenericDataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GenericDataManager get() {
        return Preconditions.checkNotNull(
            appComponent.genericDataManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The clock comes from the threetenbp library and is supplied through AppComponent like the
    // managers.
    this.clockProvider = new Factory<Clock>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Clock get() {
        return Preconditions.checkNotNull(
            appComponent.clock(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.sharedPreferenceProvider = new Factory<SharedPreferenceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SharedPreferenceManager get() {
        return Preconditions.checkNotNull(
            appComponent.sharedPreference(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The argument order must match NotesPresenter_Factory.create. All eleven provider types
    // differ, so a swapped pair fails to compile rather than miswiring silently. The no-op members
    // injector means no extra injection happens after construction.
    this.notesPresenterProvider =
        NotesPresenter_Factory.create(
            MembersInjectors.noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            appLockManagerProvider,
            notesManagerProvider,
            infoManagerProvider,
            feedbackReminderManagerProvider,
            securityManagerProvider,
            appearenceManagerProvider,
            genericDataManagerProvider,
            clockProvider,
            sharedPreferenceProvider);
  }

  @Override
  public NotesPresenter presenter() {
    // Each call goes through the factory and makes eleven accessor calls on the AppComponent
    // before it returns a new presenter.
    return notesPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with NullPointerException, so a set field is never null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotesComponent build() {
      // This is reached only when appComponent(...) was never called. The message names
      // AppComponent by its canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotesComponent(this);
    }
  }
}
