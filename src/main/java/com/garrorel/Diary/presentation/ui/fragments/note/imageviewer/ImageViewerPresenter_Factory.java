/*
 * Creates ImageViewerPresenter instances. get() pulls one value from each of three providers,
 * passes them to the presenter's constructor, and then runs the supplied members injector on the
 * new object. create() is a static shorthand for the constructor. The component builds one such
 * factory and calls get() once for each presenter it hands out.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link ImageViewerPresenter}.
 */
public final class ImageViewerPresenter_Factory implements Factory<ImageViewerPresenter> {
  /**
   * Applied to every presenter after construction; the shown component passes a no-op injector.
   */
  private final MembersInjector<ImageViewerPresenter> imageViewerPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<NotesManager> notesManagerProvider;

  public ImageViewerPresenter_Factory(
      MembersInjector<ImageViewerPresenter> imageViewerPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider is stored and
    // surfaces later as a NullPointerException inside get().
    assert imageViewerPresenterMembersInjector != null;
    this.imageViewerPresenterMembersInjector = imageViewerPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
  }

  @Override
  public ImageViewerPresenter get() {
    // The providers are queried left to right: rxHelper, analytics, notes. If one throws, no
    // presenter is built and the later providers are not called. injectMembers returns the same
    // instance after injection.
    return MembersInjectors.injectMembers(
        imageViewerPresenterMembersInjector,
        new ImageViewerPresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), notesManagerProvider.get()));
  }

  public static Factory<ImageViewerPresenter> create(
      MembersInjector<ImageViewerPresenter> imageViewerPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    return new ImageViewerPresenter_Factory(
        imageViewerPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        notesManagerProvider);
  }
}
