/*
 * Builds NotePresenter instances for NoteComponent from five services that an AppComponent
 * exposes. A non-null AppComponent must be given to the Builder before build. The private
 * constructor then runs initialize, which wraps each AppComponent accessor in a Factory. It passes
 * them, with a no-op members injector, to NotePresenter_Factory. Each presenter() call goes
 * through that factory, so every call asks the AppComponent for all five services again and
 * returns a newly constructed presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.note;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoteComponent implements NoteComponent {
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<PermissionsManager> permissionsManagerProvider;
  private Provider<NotesManager> notesManagerProvider;
  /**
   * Wraps AppComponent.appLockManager(). Among the three presenters wired in this code, only
   * NotePresenter receives it.
   */
  private Provider<AppLockManager> appLockManagerProvider;
  private Provider<NotePresenter> notePresenterProvider;

  private DaggerNoteComponent(Builder builder) {
    // This assert runs only with assertions enabled. In practice the builder comes from build,
    // which always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory stores builder.appComponent in a final field at initialize time.
    // Reconfiguring the builder afterwards does not affect this component.
    this.rxHelperProvider =
        new Factory<RxHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            RxHelper rxHelper = appComponent.rxHelper();
            // A null service is detected only when the presenter is being created, so a faulty
            // AppComponent fails the first presenter() call rather than build.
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

    this.permissionsManagerProvider =
        new Factory<PermissionsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PermissionsManager get() {
            PermissionsManager permissionsManager = appComponent.permissionsManager();
            if (permissionsManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return permissionsManager;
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

    this.appLockManagerProvider =
        new Factory<AppLockManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppLockManager get() {
            AppLockManager appLockManager = appComponent.appLockManager();
            if (appLockManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return appLockManager;
          }
        };

    // This must follow the five wrapper assignments so that every provider passed here is
    // non-null. The argument order puts permissions before notes, matching NotePresenter's
    // constructor, whereas the import component passes permissions last.
    this.notePresenterProvider =
        NotePresenter_Factory.create(
            MembersInjectors.<NotePresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            permissionsManagerProvider,
            notesManagerProvider,
            appLockManagerProvider);
  }

  @Override
  public NotePresenter presenter() {
    // There is no caching: two calls give two presenters, each with its own freshly requested
    // dependencies.
    return notePresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public NoteComponent build() {
      // Only reached when appComponent was never set, because the setter rejects null on its own.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoteComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException for null immediately, keeping the builder's
      // field either unset or non-null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
