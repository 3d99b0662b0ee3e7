/*
 * Builds MainPresenter instances for dependency injection. It holds one Provider per constructor
 * dependency plus a MembersInjector. Each get() pulls a value from every provider, passes the
 * values to the MainPresenter constructor in a fixed order, then runs members injection on the new
 * object before returning it. The static create method wraps the constructor. Nothing is cached
 * here, so every get() yields a fresh presenter; whether the managers it receives are shared
 * depends on how the supplied providers are scoped.
 */
package com.garrorel.Diary.presentation.ui.main.activity;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.ContentProvidersManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.model.managers.UpdateReminderManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Fills the presenter's injectable fields or methods after construction; get() applies it to
   * each new instance.
   */
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;
  /**
   * One provider per MainPresenter constructor argument, kept in the order the constructor takes
   * them; get() calls each of them once per presenter.
   */
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<InfoManager> infoManagerProvider;
  private final Provider<DiaryUserManager> diaryUserManagerProvider;
  private final Provider<DiarySecurityManager> diarySecurityManagerProvider;
  private final Provider<NotesManager> notesManagerProvider;
  private final Provider<OldDbNotesManager> oldDbNotesManagerProvider;
  private final Provider<AppLockManager> appLockManagerProvider;
  private final Provider<UpdateReminderManager> updateReminderManagerProvider;
  private final Provider<ContentProvidersManager> contentProvidersManagerProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<DiaryUserManager> diaryUserManagerProvider,
      Provider<DiarySecurityManager> diarySecurityManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<OldDbNotesManager> oldDbNotesManagerProvider,
      Provider<AppLockManager> appLockManagerProvider,
      Provider<UpdateReminderManager> updateReminderManagerProvider,
      Provider<ContentProvidersManager> contentProvidersManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException inside get().
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert infoManagerProvider != null;
    this.infoManagerProvider = infoManagerProvider;
    assert diaryUserManagerProvider != null;
    this.diaryUserManagerProvider = diaryUserManagerProvider;
    assert diarySecurityManagerProvider != null;
    this.diarySecurityManagerProvider = diarySecurityManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
    assert oldDbNotesManagerProvider != null;
    this.oldDbNotesManagerProvider = oldDbNotesManagerProvider;
    assert appLockManagerProvider != null;
    this.appLockManagerProvider = appLockManagerProvider;
    assert updateReminderManagerProvider != null;
    this.updateReminderManagerProvider = updateReminderManagerProvider;
    assert contentProvidersManagerProvider != null;
    this.contentProvidersManagerProvider = contentProvidersManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried from rxHelper
    // through contentProviders, and their order must match MainPresenter's constructor.
    // injectMembers then injects the fully built instance and returns that same instance.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            infoManagerProvider.get(),
            diaryUserManagerProvider.get(),
            diarySecurityManagerProvider.get(),
            notesManagerProvider.get(),
            oldDbNotesManagerProvider.get(),
            appLockManagerProvider.get(),
            updateReminderManagerProvider.get(),
            contentProvidersManagerProvider.get()));
  }

  /**
   * Returns the factory typed as Factory<MainPresenter>, so callers depend only on the interface;
   * the arguments pass straight through and the constructor's asserts apply to them.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<DiaryUserManager> diaryUserManagerProvider,
      Provider<DiarySecurityManager> diarySecurityManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<OldDbNotesManager> oldDbNotesManagerProvider,
      Provider<AppLockManager> appLockManagerProvider,
      Provider<UpdateReminderManager> updateReminderManagerProvider,
      Provider<ContentProvidersManager> contentProvidersManagerProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        infoManagerProvider,
        diaryUserManagerProvider,
        diarySecurityManagerProvider,
        notesManagerProvider,
        oldDbNotesManagerProvider,
        appLockManagerProvider,
        updateReminderManagerProvider,
        contentProvidersManagerProvider);
  }
}
