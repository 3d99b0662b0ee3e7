/*
 * Creates HashtagPresenter objects from three stored providers and a members injector. create()
 * forwards to the constructor. get() pulls an RxHelper, an AnalyticsManager and a NotesManager,
 * constructs the presenter, and passes it through the injector before returning it.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HashtagPresenter_Factory implements Factory<HashtagPresenter> {
  private final MembersInjector<HashtagPresenter> hashtagPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NotesManager> notesManagerProvider;

  public HashtagPresenter_Factory(
      MembersInjector<HashtagPresenter> hashtagPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    // These are enforced only with assertions enabled; otherwise a null is kept and surfaces as a
    // NullPointerException in get().
    assert hashtagPresenterMembersInjector != null;
    this.hashtagPresenterMembersInjector = hashtagPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
  }

  @Override
  public HashtagPresenter get() {
    // Each call constructs a fresh presenter, evaluating the provider calls in argument order.
    // Under the component's noOp injector, the instance is returned unchanged.
    return MembersInjectors.injectMembers(
        hashtagPresenterMembersInjector,
        new HashtagPresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), notesManagerProvider.get()));
  }

  public static Factory<HashtagPresenter> create(
      MembersInjector<HashtagPresenter> hashtagPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotesManager> notesManagerProvider) {
    return new HashtagPresenter_Factory(
        hashtagPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        notesManagerProvider);
  }
}
