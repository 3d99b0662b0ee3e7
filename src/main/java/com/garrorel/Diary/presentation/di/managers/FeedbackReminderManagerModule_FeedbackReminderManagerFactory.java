/*
 * Builds the FeedbackReminderManager by passing an RxHelper, the SharedPreferences and a
 * FirstLaunchWatcher to FeedbackReminderManagerModule.feedbackReminderManager; each input is
 * fetched from its Provider when get() runs. The application also asks the same graph for a
 * FirstLaunchWatcher in onCreate, so the watcher this factory receives is whatever that binding
 * supplies. Nothing is cached here, and each get() builds through the module again.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.SharedPreferences;

import com.garrorel.Diary.model.FirstLaunchWatcher;
import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.FeedbackReminderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackReminderManagerModule_FeedbackReminderManagerFactory
    implements Factory<FeedbackReminderManager> {
  private final FeedbackReminderManagerModule module;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<FirstLaunchWatcher> firstLaunchWatcherProvider;

  public FeedbackReminderManagerModule_FeedbackReminderManagerFactory(
      FeedbackReminderManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<FirstLaunchWatcher> firstLaunchWatcherProvider) {
    // With assertions disabled these checks are skipped, and a null provider stored here fails
    // only once get() calls it.
    assert module != null;
    this.module = module;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert firstLaunchWatcherProvider != null;
    this.firstLaunchWatcherProvider = firstLaunchWatcherProvider;
  }

  @Override
  public FeedbackReminderManager get() {
    // Arguments are fetched left to right, RxHelper first, in the order of the module method's
    // parameters.
    return Preconditions.checkNotNull(
        module.feedbackReminderManager(
            rxHelperProvider.get(),
            prefsProvider.get(),
            firstLaunchWatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackReminderManager> create(
      FeedbackReminderManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<FirstLaunchWatcher> firstLaunchWatcherProvider) {
    return new FeedbackReminderManagerModule_FeedbackReminderManagerFactory(
        module,
        rxHelperProvider,
        prefsProvider,
        firstLaunchWatcherProvider);
  }
}
