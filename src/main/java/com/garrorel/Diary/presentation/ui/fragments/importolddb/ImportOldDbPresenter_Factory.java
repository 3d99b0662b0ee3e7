/*
 * Constructs an ImportOldDbPresenter from six providers plus a members injector. On each get it
 * pulls one value from every provider, calls the presenter constructor in its parameter order, and
 * runs the injector on the result. DaggerImportOldDbComponent supplies a no-op injector, so the
 * presenter is returned as constructed. A new one is built on every call.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImportOldDbPresenter_Factory implements Factory<ImportOldDbPresenter> {
  /**
   * The component passes MembersInjectors.noOp() here, so injectMembers adds nothing to what the
   * constructor already set up.
   */
  private final MembersInjector<ImportOldDbPresenter> importOldDbPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<InfoManager> infoManagerProvider;
  private final Provider<NotesManager> notesManagerProvider;
  private final Provider<OldDbNotesManager> oldDbNotesImportManagerProvider;
  private final Provider<PermissionsManager> permissionsManagerProvider;

  public ImportOldDbPresenter_Factory(
      MembersInjector<ImportOldDbPresenter> importOldDbPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<OldDbNotesManager> oldDbNotesImportManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    // These asserts are active only when assertions are enabled. Without them a null provider is
    // stored silently and causes a NullPointerException the first time get runs.
    assert importOldDbPresenterMembersInjector != null;
    this.importOldDbPresenterMembersInjector = importOldDbPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert infoManagerProvider != null;
    this.infoManagerProvider = infoManagerProvider;
    assert notesManagerProvider != null;
    this.notesManagerProvider = notesManagerProvider;
    assert oldDbNotesImportManagerProvider != null;
    this.oldDbNotesImportManagerProvider = oldDbNotesImportManagerProvider;
    assert permissionsManagerProvider != null;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public ImportOldDbPresenter get() {
    // The six get calls are evaluated left to right before the constructor runs. If, for example,
    // infoManagerProvider throws, the notes, old-database and permissions providers are never
    // asked, and no presenter is created.
    return MembersInjectors.injectMembers(
        importOldDbPresenterMembersInjector,
        new ImportOldDbPresenter(
            rxHelperProvider.get(),
            analyticsManagerProvider.get(),
            infoManagerProvider.get(),
            notesManagerProvider.get(),
            oldDbNotesImportManagerProvider.get(),
            permissionsManagerProvider.get()));
  }

  /**
   * Static entry point that DaggerImportOldDbComponent uses. It forwards its arguments unchanged
   * and in the same order to the constructor.
   */
  public static Factory<ImportOldDbPresenter> create(
      MembersInjector<ImportOldDbPresenter> importOldDbPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<InfoManager> infoManagerProvider,
      Provider<NotesManager> notesManagerProvider,
      Provider<OldDbNotesManager> oldDbNotesImportManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new ImportOldDbPresenter_Factory(
        importOldDbPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider,
        infoManagerProvider,
        notesManagerProvider,
        oldDbNotesImportManagerProvider,
        permissionsManagerProvider);
  }
}
