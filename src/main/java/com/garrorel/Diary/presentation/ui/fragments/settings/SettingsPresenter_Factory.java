/*
 * Produces a SettingsPresenter on each get from nine service providers and a members injector. The
 * constructor, or the static create, stores these without resolving anything. get resolves every
 * provider once, in the order the SettingsPresenter constructor takes them, builds the presenter,
 * and passes it through the members injector before returning it. Because the providers are
 * resolved per call, two get calls may hand their presenters different service instances when a
 * provider does not cache.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.ContentProvidersManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.model.managers.NotesBackupManager;
import com.garrorel.Diary.model.managers.NotificationManager;
import com.garrorel.Diary.model.managers.appearance.AppearanceManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * The members injector is applied after construction. The settings component supplies a no-op
   * one, so in that path no further injection happens after the constructor.
   */
  private final MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<InfoManager> infoManagerProvider;
  private final Provider<NotesBackupManager> notesBackupManagerProvider;
  private final Provider<DiarySecurityManager> securityManagerProvider;
  private final Provider<AppearanceManager> appearenceManagerProvider;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<DiaryUserManager> diaryUserManagerProvider;
  private final Provider<ContentProvidersManager> contentProvidersManagerProvider;

  public SettingsPresenter_Factory(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<NotesBackupManager> notesBackupManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider,
      Provider<AppearanceManager> appearenceManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DiaryUserManager> diaryUserManagerProvider,
      Provider<ContentProvidersManager> contentProvidersManagerProvider) {  
    // Each assert is active only when assertions are enabled. Otherwise a null provider is stored
    // as is and fails later with a NullPointerException when get dereferences it.
    assert settingsPresenterMembersInjector != null;
    this.settingsPresenterMembersInjector = settingsPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert infoManagerProvider != null;
    this.infoManagerProvider = infoManagerProvider;
    assert notesBackupManagerProvider != null;
    this.notesBackupManagerProvider = notesBackupManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert appearenceManagerProvider != null;
    this.appearenceManagerProvider = appearenceManagerProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert diaryUserManagerProvider != null;
    this.diaryUserManagerProvider = diaryUserManagerProvider;
    assert contentProvidersManagerProvider != null;
    this.contentProvidersManagerProvider = contentProvidersManagerProvider;
  }

  @Override
  public SettingsPresenter get() {  
    // The provider calls run left to right in argument order, so a provider that throws stops
    // construction before any later provider is touched. For example, if
    // securityManagerProvider.get throws, the appearance, notification, diary user and content
    // providers providers are never called, and no presenter is created.
    return MembersInjectors.injectMembers(
        settingsPresenterMembersInjector,
        new SettingsPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            infoManagerProvider.get(),
            notesBackupManagerProvider.get(),
            securityManagerProvider.get(),
            appearenceManagerProvider.get(),
            notificationManagerProvider.get(),
            diaryUserManagerProvider.get(),
            contentProvidersManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor. The result is typed as the Factory interface, so
   * callers depend only on get.
   */
  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<NotesBackupManager> notesBackupManagerProvider,
      Provider<DiarySecurityManager> securityManagerProvider,
      Provider<AppearanceManager> appearenceManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DiaryUserManager> diaryUserManagerProvider,
      Provider<ContentProvidersManager> contentProvidersManagerProvider) {  
    return new SettingsPresenter_Factory(
        settingsPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        infoManagerProvider,
        notesBackupManagerProvider,
        securityManagerProvider,
        appearenceManagerProvider,
        notificationManagerProvider,
        diaryUserManagerProvider,
        contentProvidersManagerProvider);
  }
}
