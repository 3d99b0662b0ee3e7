/*
 * Builds a NotesRepository on request by handing ten dependencies to
 * NotesManagerModule.notesRepository: a database keeper, five data stores for notes, hashtags,
 * images and their links to notes, an image file storage and three mappers. The constructor, or
 * the static create method, stores the module and one Provider per dependency, and nothing is
 * resolved at that point. Each get() call then pulls a value from every provider, passes them to
 * the module and rejects a null result. Callers therefore either receive a non-null repository or
 * get an exception.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.entities.mappers.DiaryImageMapper;
import com.garrorel.Diary.model.entities.mappers.HashtagMapper;
import com.garrorel.Diary.model.entities.mappers.NoteMapper;
import com.garrorel.Diary.model.managers.notes.ImagesFilesStorage;
import com.garrorel.Diary.model.repos.NotesRepository;
import com.garrorel.Diary.model.repos.datastores.hashtags.HashtagsDataStore;
import com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences.HashtagToNoteReferencesDataStore;
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore;
import com.garrorel.Diary.model.repos.datastores.imagetonotereferences.DiaryImageToNoteReferencesDataStore;
import com.garrorel.Diary.model.repos.datastores.notes.NotesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_NotesRepositoryFactory
  implements Factory<NotesRepository> {
  /**
   * The module's notesRepository method does the actual construction, and get() calls it on every
   * request. Any reuse of a single repository therefore depends on that method or on whatever
   * wraps this factory, not on this class.
   */
  private final NotesManagerModule module;

  /**
   * Each Provider field is kept unresolved and queried once per get() call. A provider that hands
   * out new objects therefore produces a repository built on new objects each time.
   */
  private final Provider<DiaryDatabaseKeeper> dbKeeperProvider;

  private final Provider<NotesDataStore> notesDataStoreProvider;

  private final Provider<HashtagsDataStore> hashtagsDataStoreProvider;

  private final Provider<HashtagToNoteReferencesDataStore>
      hashtagToNoteReferencesDataStoreProvider;

  private final Provider<DiaryImagesDataStore> diaryImagesDataStoreProvider;

  private final Provider<DiaryImageToNoteReferencesDataStore>
      diaryImageToNoteReferencesDataStoreProvider;

  private final Provider<ImagesFilesStorage> imagesFilesStorageProvider;

  private final Provider<NoteMapper> noteMapperProvider;

  private final Provider<HashtagMapper> hashtagMapperProvider;

  private final Provider<DiaryImageMapper> diaryImageMapperProvider;

  public NotesManagerModule_NotesRepositoryFactory(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider,
      Provider<NotesDataStore> notesDataStoreProvider,
      Provider<HashtagsDataStore> hashtagsDataStoreProvider,
      Provider<HashtagToNoteReferencesDataStore>
          hashtagToNoteReferencesDataStoreProvider,
      Provider<DiaryImagesDataStore> diaryImagesDataStoreProvider,
      Provider<DiaryImageToNoteReferencesDataStore>
          diaryImageToNoteReferencesDataStoreProvider,
      Provider<ImagesFilesStorage> imagesFilesStorageProvider,
      Provider<NoteMapper> noteMapperProvider,
      Provider<HashtagMapper> hashtagMapperProvider,
      Provider<DiaryImageMapper> diaryImageMapperProvider) {
    // These assert statements run only when the JVM has assertions enabled. Otherwise a null
    // argument is stored as is and shows up later as a NullPointerException when get() calls get()
    // on that provider.
    assert module != null;
    this.module = module;
    assert dbKeeperProvider != null;
    this.dbKeeperProvider = dbKeeperProvider;
    assert notesDataStoreProvider != null;
    this.notesDataStoreProvider = notesDataStoreProvider;
    assert hashtagsDataStoreProvider != null;
    this.hashtagsDataStoreProvider = hashtagsDataStoreProvider;
    assert hashtagToNoteReferencesDataStoreProvider != null;
    this.hashtagToNoteReferencesDataStoreProvider =
        hashtagToNoteReferencesDataStoreProvider;
    assert diaryImagesDataStoreProvider != null;
    this.diaryImagesDataStoreProvider = diaryImagesDataStoreProvider;
    assert diaryImageToNoteReferencesDataStoreProvider != null;
    this.diaryImageToNoteReferencesDataStoreProvider =
        diaryImageToNoteReferencesDataStoreProvider;
    assert imagesFilesStorageProvider != null;
    this.imagesFilesStorageProvider = imagesFilesStorageProvider;
    assert noteMapperProvider != null;
    this.noteMapperProvider = noteMapperProvider;
    assert hashtagMapperProvider != null;
    this.hashtagMapperProvider = hashtagMapperProvider;
    assert diaryImageMapperProvider != null;
    this.diaryImageMapperProvider = diaryImageMapperProvider;
  }

  @Override
  public NotesRepository get() {
    // Java evaluates these arguments left to right, so dbKeeperProvider is queried first and
    // diaryImageMapperProvider last. An exception thrown by any provider stops the call before the
    // module method runs. If the module returns null, checkNotNull throws a NullPointerException
    // with the message below rather than passing null on to the code that asked for the
    // repository.
    return Preconditions.checkNotNull(
        module.notesRepository(
            dbKeeperProvider.get(),
            notesDataStoreProvider.get(),
            hashtagsDataStoreProvider.get(),
            hashtagToNoteReferencesDataStoreProvider.get(),
            diaryImagesDataStoreProvider.get(),
            diaryImageToNoteReferencesDataStoreProvider.get(),
            imagesFilesStorageProvider.get(),
            noteMapperProvider.get(),
            hashtagMapperProvider.get(),
            diaryImageMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance typed as
   * Factory<NotesRepository>. It passes its arguments straight through, so the same assert checks
   * apply.
   */
  public static Factory<NotesRepository> create(
      NotesManagerModule module,
      Provider<DiaryDatabaseKeeper> dbKeeperProvider,
      Provider<NotesDataStore> notesDataStoreProvider,
      Provider<HashtagsDataStore> hashtagsDataStoreProvider,
      Provider<HashtagToNoteReferencesDataStore>
          hashtagToNoteReferencesDataStoreProvider,
      Provider<DiaryImagesDataStore> diaryImagesDataStoreProvider,
      Provider<DiaryImageToNoteReferencesDataStore>
          diaryImageToNoteReferencesDataStoreProvider,
      Provider<ImagesFilesStorage> imagesFilesStorageProvider,
      Provider<NoteMapper> noteMapperProvider,
      Provider<HashtagMapper> hashtagMapperProvider,
      Provider<DiaryImageMapper> diaryImageMapperProvider) {
    return new NotesManagerModule_NotesRepositoryFactory(
        module,
        dbKeeperProvider,
        notesDataStoreProvider,
        hashtagsDataStoreProvider,
        hashtagToNoteReferencesDataStoreProvider,
        diaryImagesDataStoreProvider,
        diaryImageToNoteReferencesDataStoreProvider,
        imagesFilesStorageProvider,
        noteMapperProvider,
        hashtagMapperProvider,
        diaryImageMapperProvider);
  }
}
