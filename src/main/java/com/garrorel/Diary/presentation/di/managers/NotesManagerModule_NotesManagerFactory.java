/*
 * Supplies NotesManager instances to Dagger by passing an RxHelper, a NotesRepository and an
 * ImagesFilesStorage to NotesManagerModule.notesManager. The constructor only stores the module
 * and the three providers, and nothing is resolved until get(). Each get() asks the providers in
 * argument order and calls the module afresh. create() is a static shortcut for the constructor.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.notes.ImagesFilesStorage;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.repos.NotesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_NotesManagerFactory implements Factory<NotesManager> {
  private final NotesManagerModule module;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<ImagesFilesStorage> imagesFilesStorageProvider;

  public NotesManagerModule_NotesManagerFactory(
      NotesManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ImagesFilesStorage> imagesFilesStorageProvider) {
    // The asserts guard against null arguments only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert notesRepositoryProvider != null;
    this.notesRepositoryProvider = notesRepositoryProvider;
    assert imagesFilesStorageProvider != null;
    this.imagesFilesStorageProvider = imagesFilesStorageProvider;
  }

  @Override
  public NotesManager get() {
    // If a provider throws, the module is never called; if the module returns null,
    // NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.notesManager(
            rxHelperProvider.get(),
            notesRepositoryProvider.get(),
            imagesFilesStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotesManager> create(
      NotesManagerModule module,
      Provider<RxHelper> rxHelperProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ImagesFilesStorage> imagesFilesStorageProvider) {
    return new NotesManagerModule_NotesManagerFactory(
        module,
        rxHelperProvider,
        notesRepositoryProvider,
        imagesFilesStorageProvider);
  }
}
