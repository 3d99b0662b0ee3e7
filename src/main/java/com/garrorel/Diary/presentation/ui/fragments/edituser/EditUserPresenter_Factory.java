/*
 * Creates EditUserPresenter instances on demand. The constructor stores a members injector and
 * three providers; get() pulls an RxHelper, AnalyticsManager and DiaryUserManager from those
 * providers, constructs the presenter with them, and runs the injector on the result. create() is
 * the static entry a component uses to obtain this factory, and it returns a new factory each time
 * it is called.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser;

import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditUserPresenter_Factory implements Factory<EditUserPresenter> {
  private final MembersInjector<EditUserPresenter> editUserPresenterMembersInjector;

  private final Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DiaryUserManager> diaryUserManagerProvider;

  public EditUserPresenter_Factory(
      MembersInjector<EditUserPresenter> editUserPresenterMembersInjector,
      Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiaryUserManager> diaryUserManagerProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null argument is
    // stored and fails later, in get().
    assert editUserPresenterMembersInjector != null;
    this.editUserPresenterMembersInjector = editUserPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert diaryUserManagerProvider != null;
    this.diaryUserManagerProvider = diaryUserManagerProvider;
  }

  @Override
  public EditUserPresenter get() {
    // Each call constructs a new presenter that the caller then owns. The providers are queried in
    // argument order, RxHelper first, before the constructor runs.
    return MembersInjectors.injectMembers(
        editUserPresenterMembersInjector,
        new EditUserPresenter(
            rxHelperProvider.get(), analyticsManagerProvider.get(), diaryUserManagerProvider.get()));
  }

  public static Factory<EditUserPresenter> create(
      MembersInjector<EditUserPresenter> editUserPresenterMembersInjector,
      Provider<com.garrorel.Diary.model.RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DiaryUserManager> diaryUserManagerProvider) {
    return new EditUserPresenter_Factory(
        editUserPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        diaryUserManagerProvider);
  }
}
