/*
 * Supplies OldDbNotesRepository instances to Dagger: each get() takes an OldDbNotesDataStore and
 * an OldDbNoteConverter from their providers and hands both to
 * OldDbNotesImportManagerModule.oldDbNotesRepository.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.olddatabasetools.OldDbNoteConverter;
import com.garrorel.Diary.olddatabasetools.OldDbNotesDataStore;
import com.garrorel.Diary.olddatabasetools.OldDbNotesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDbNotesImportManagerModule_OldDbNotesRepositoryFactory
    implements Factory<OldDbNotesRepository> {
  /**
   * The module whose method builds the repository; it is held for the factory's whole life, so
   * every repository this factory returns comes from the same module object.
   */
  private final OldDbNotesImportManagerModule module;

  private final Provider<OldDbNotesDataStore> notesDataStoreProvider;

  private final Provider<OldDbNoteConverter> converterProvider;

  public OldDbNotesImportManagerModule_OldDbNotesRepositoryFactory(
      OldDbNotesImportManagerModule module,
      Provider<OldDbNotesDataStore> notesDataStoreProvider,
      Provider<OldDbNoteConverter> converterProvider) {
    assert module != null;
    this.module = module;
    assert notesDataStoreProvider != null;
    this.notesDataStoreProvider = notesDataStoreProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public OldDbNotesRepository get() {
    // The data store is fetched before the converter, both anew on each call; a null repository
    // from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.oldDbNotesRepository(notesDataStoreProvider.get(), converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OldDbNotesRepository> create(
      OldDbNotesImportManagerModule module,
      Provider<OldDbNotesDataStore> notesDataStoreProvider,
      Provider<OldDbNoteConverter> converterProvider) {
    return new OldDbNotesImportManagerModule_OldDbNotesRepositoryFactory(
        module,
        notesDataStoreProvider,
        converterProvider);
  }
}
