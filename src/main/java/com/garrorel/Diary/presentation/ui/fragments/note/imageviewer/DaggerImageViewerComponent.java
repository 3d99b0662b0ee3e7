/*
 * Builds an ImageViewerPresenter from three objects that a parent AppComponent exposes. The
 * Builder takes the AppComponent, and build() checks that it was set before it constructs the
 * component. initialize() then wraps the rxHelper, analyticsManager and notesManager accessors in
 * providers and hands them to ImageViewerPresenter_Factory. No presenter is cached here: each
 * presenter() call runs the factory, which calls the three accessors again.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerImageViewerComponent implements ImageViewerComponent {
  private Provider<ImageViewerPresenter> imageViewerPresenterProvider;
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<NotesManager> notesManagerProvider;

  /**
   * Private, so build() is the only way in; the assert runs only when the JVM has assertions
   * enabled.
   */
  private DaggerImageViewerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own field while initialize runs.
    // Its get() then calls the accessor on every request, and checkNotNull throws
    // NullPointerException with this message if the accessor returns null.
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
    this.notesManagerProvider = new Factory<NotesManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotesManager get() {
        return Preconditions.checkNotNull(
            appComponent.notesManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This must come after the three assignments above, because create() receives the field values
    // as they are now. MembersInjectors.noOp() means nothing further is injected after the
    // constructor runs.
    this.imageViewerPresenterProvider =
        ImageViewerPresenter_Factory.create(
            MembersInjectors.noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            notesManagerProvider);
  }

  @Override
  public ImageViewerPresenter presenter() {
    // Each call yields a new ImageViewerPresenter from the factory.
    return imageViewerPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, so the check in build() only trips
      // when this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ImageViewerComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImageViewerComponent(this);
    }
  }
}
