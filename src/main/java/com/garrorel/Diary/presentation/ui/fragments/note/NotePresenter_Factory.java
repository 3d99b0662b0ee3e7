/*
 * Constructs a NotePresenter from five providers and a members injector. Each get pulls one value
 * from every provider, passes them to the presenter constructor in its parameter order, runs the
 * injector on the new object, and returns it. DaggerNoteComponent supplies a no-op injector, so
 * the result is the constructed presenter unchanged, and each call builds another one.
 */
package com.garrorel.Diary.presentation.ui.fragments.note;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotePresenter_Factory implements Factory<NotePresenter> {
  /**
   * DaggerNoteComponent supplies MembersInjectors.noOp() here, so injecting members after
   * construction leaves the presenter unchanged.
   */
  private final MembersInjector<NotePresenter> notePresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<PermissionsManager> permissionsManagerProvider;
  private final Provider<NotesManager> notesManagerProvider;
  private final Provider<AppLockManager> appLockManagerProvider;

  public NotePresenter_Factory(
      MembersInjector<NotePresenter> notePresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<AppLockManager> appLockManagerProvider) {
    // These asserts only execute when assertions are enabled. Otherwise a null provider is
    // accepted and later causes a NullPointerException inside get.
    assert notePresenterMembersInjector != null;
    this.notePresenterMembersInjector = notePresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert permissionsManagerProvider != null;
    this.permissionsManagerProvider = permissionsManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
    assert appLockManagerProvider != null;
    this.appLockManagerProvider = appLockManagerProvider;
  }

  @Override
  public NotePresenter get() {
    // The arguments are evaluated left to right. If permissionsManagerProvider throws, the notes
    // and app-lock providers are not called, and no presenter is built or injected.
    return MembersInjectors.injectMembers(
        notePresenterMembersInjector,
        new NotePresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            permissionsManagerProvider.get(),
            notesManagerProvider.get(),
            appLockManagerProvider.get()));
  }

  /**
   * Static entry point that DaggerNoteComponent calls. It passes every argument through unchanged
   * to the constructor.
   */
  public static Factory<NotePresenter> create(
      MembersInjector<NotePresenter> notePresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<AppLockManager> appLockManagerProvider) {
    return new NotePresenter_Factory(
        notePresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        permissionsManagerProvider,
        notesManagerProvider,
        appLockManagerProvider);
  }
}
