/*
 * Creates NotesPresenter instances. get() pulls one value from each of eleven providers, passes
 * them in a fixed order to the presenter's constructor, and then runs the stored members injector
 * on the new object. create() only forwards its arguments to the constructor. The component builds
 * one factory once its providers are ready and calls get() for each presenter it needs.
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
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.threeten.bp.Clock;

/**
 * A {@link Factory} for {@link NotesPresenter}.
 */
public final class NotesPresenter_Factory implements Factory<NotesPresenter> {
  /**
   * Runs on every presenter after construction; the shown component supplies a no-op injector.
   */
  private final MembersInjector<NotesPresenter> notesPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AppLockManager> appLockManagerProvider;
  private final Provider<NotesManager> notesManagerProvider;
  private final Provider<InfoManager> infoManagerProvider;
  private final Provider<FeedbackReminderManager> feedbackReminderManagerProvider;
  private final Provider<DiarySecurityManager> securityManagerProvider;
  private final Provider<AppearanceManager> appearenceManagerProvider;
  private final Provider<GenericDataManager> genericDataManagerProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<SharedPreferenceManager> sharedPreferenceProvider;

  /**
   * The parameters follow the NotesPresenter constructor's argument order, with the members
   * injector first.
   */
  public NotesPresenter_Factory(
      MembersInjector<NotesPresenter> notesPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppLockManager> appLockManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<FeedbackReminderManager> feedbackReminderManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider,
      Provider<AppearanceManager> appearenceManagerProvider,
      Provider<GenericDataManager> genericDataManagerProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferenceManager> sharedPreferenceProvider) {
    // Each assert runs only with assertions enabled. With them off, a null provider is stored and
    // fails as a NullPointerException in get().
    assert notesPresenterMembersInjector != null;
    this.notesPresenterMembersInjector = notesPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert appLockManagerProvider != null;
    this.appLockManagerProvider = appLockManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
    assert infoManagerProvider != null;
    this.infoManagerProvider = infoManagerProvider;
    assert feedbackReminderManagerProvider != null;
    this.feedbackReminderManagerProvider = feedbackReminderManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert appearenceManagerProvider != null;
    this.appearenceManagerProvider = appearenceManagerProvider;
    assert genericDataManagerProvider != null;
    this.genericDataManagerProvider = genericDataManagerProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert sharedPreferenceProvider != null;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public NotesPresenter get() {
    // Java evaluates the constructor arguments left to right, so the providers are queried in the
    // listed order. If one throws, for example because its AppComponent accessor returned null,
    // the providers after it are not called and no presenter is returned.
    return MembersInjectors.injectMembers(
        notesPresenterMembersInjector,
        new NotesPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            appLockManagerProvider.get(),
            notesManagerProvider.get(),
            infoManagerProvider.get(),
            feedbackReminderManagerProvider.get(),
            securityManagerProvider.get(),
            appearenceManagerProvider.get(),
            genericDataManagerProvider.get(),
            clockProvider.get(),
            sharedPreferenceProvider.get()));
  }

  /**
   * A static entry point with the same parameter list and checks as the constructor, which the
   * component uses instead of calling new directly.
   */
  public static Factory<NotesPresenter> create(
      MembersInjector<NotesPresenter> notesPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppLockManager> appLockManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<FeedbackReminderManager> feedbackReminderManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider,
      Provider<AppearanceManager> appearenceManagerProvider,
      Provider<GenericDataManager> genericDataManagerProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferenceManager> sharedPreferenceProvider) {
    // A new factory is built on each call, and every provider it holds keeps its own behaviour.
    return new NotesPresenter_Factory(
        notesPresenterMembersInjector,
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
}
