/*
 * Builds ImportOldDbPresenter instances for ImportOldDbComponent from six services that an
 * AppComponent exposes. The Builder must receive a non-null AppComponent before build. The private
 * constructor then runs initialize, which wraps each of the six AppComponent accessors in a
 * Factory. It hands them, with a no-op members injector, to ImportOldDbPresenter_Factory. Nothing
 * is cached in this class: each presenter() call asks the AppComponent for all six services again
 * and constructs a fresh presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerImportOldDbComponent implements ImportOldDbComponent {
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<InfoManager> infoManagerProvider;
  private Provider<NotesManager> notesManagerProvider;
  /**
   * Holds the wrapper around AppComponent.oldDbNotesImportManager(), whose return type is
   * OldDbNotesManager. It is the fifth provider given to ImportOldDbPresenter_Factory.create and
   * becomes the presenter's fifth constructor argument.
   */
  private Provider<OldDbNotesManager> oldDbNotesImportManagerProvider;
  private Provider<PermissionsManager> permissionsManagerProvider;
  private Provider<ImportOldDbPresenter> importOldDbPresenterProvider;

  private DaggerImportOldDbComponent(Builder builder) {
    // This assert runs only with assertions enabled. The builder reaches this constructor only
    // from Builder.build, which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory captures builder.appComponent once, when initialize runs. On every
    // get it calls the matching accessor and keeps nothing, so the AppComponent decides whether
    // callers see the same object twice.
    this.rxHelperProvider =
        new Factory<RxHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxHelper get() {
            RxHelper rxHelper = appComponent.rxHelper();
            // The same null check guards all six wrappers. A misconfigured AppComponent therefore
            // fails on the first presenter() call, not in build, and the message does not say
            // which service was null.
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

    this.infoManagerProvider =
        new Factory<InfoManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public InfoManager get() {
            InfoManager infoManager = appComponent.infoManager();
            if (infoManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return infoManager;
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

    this.oldDbNotesImportManagerProvider =
        new Factory<OldDbNotesManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OldDbNotesManager get() {
            OldDbNotesManager oldDbNotesManager = appComponent.oldDbNotesImportManager();
            if (oldDbNotesManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return oldDbNotesManager;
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

    // This must come last, after all six wrappers are assigned, because create stores the field
    // values as they are at this moment. Each provider has a distinct type, so passing them in the
    // wrong order would not compile.
    this.importOldDbPresenterProvider =
        ImportOldDbPresenter_Factory.create(
            MembersInjectors.<ImportOldDbPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            infoManagerProvider,
            notesManagerProvider,
            oldDbNotesImportManagerProvider,
            permissionsManagerProvider);
  }

  @Override
  public ImportOldDbPresenter presenter() {
    // Each call returns a newly constructed presenter. A caller that needs one shared instance has
    // to keep the reference it gets back.
    return importOldDbPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ImportOldDbComponent build() {
      // The message is built from the canonical name of AppComponent, so it names the missing type
      // even after a package rename.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImportOldDbComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException for null at once. The IllegalStateException in
      // build therefore only covers a builder whose appComponent was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
