/*
 * Creates a HashtagsPresenter by taking one value from each of three providers and passing them to
 * the presenter constructor in its parameter order. It then runs the members injector on the new
 * object and returns it. DaggerHashtagsComponent supplies a no-op injector, so the presenter comes
 * back exactly as constructed, and every get builds a new one.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HashtagsPresenter_Factory implements Factory<HashtagsPresenter> {
  private final MembersInjector<HashtagsPresenter> hashtagsPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<NotesManager> notesManagerProvider;

  public HashtagsPresenter_Factory(
      MembersInjector<HashtagsPresenter> hashtagsPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails later in get with a NullPointerException.
    assert hashtagsPresenterMembersInjector != null;
    this.hashtagsPresenterMembersInjector = hashtagsPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
  }

  @Override
  public HashtagsPresenter get() {
    // Java evaluates the constructor arguments left to right, so if rxHelperProvider throws, the
    // analytics and notes providers are never asked.
    return MembersInjectors.injectMembers(
        hashtagsPresenterMembersInjector,
        new HashtagsPresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), notesManagerProvider.get()));
  }

  /**
   * Static entry point that DaggerHashtagsComponent uses. It does nothing beyond calling the
   * constructor with the same arguments.
   */
  public static Factory<HashtagsPresenter> create(
      MembersInjector<HashtagsPresenter> hashtagsPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    return new HashtagsPresenter_Factory(
        hashtagsPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        notesManagerProvider);
  }
}
