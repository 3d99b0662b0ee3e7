/*
 * Builds the notes stack as Dagger bindings. Five data stores each wrap the same
 * DiaryDatabaseKeeper. An XML pull parser factory, the images data store and the image mapper feed
 * NoteContentXmlConverter, which NoteMapper wraps. NotesRepositoryImpl then combines the keeper,
 * all five stores, the file storage and the three mappers, and NotesManager sits on top of the
 * repository and ImagesFilesStorage. Every provider is @PerApplication, so each type is created
 * once per scoped component and that one instance goes to every consumer. Creation order follows
 * Dagger's dependency graph, not the order of the methods.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.entities.mappers.DiaryImageMapper
import com.garrorel.Diary.model.entities.mappers.HashtagMapper
import com.garrorel.Diary.model.entities.mappers.NoteContentXmlConverter
import com.garrorel.Diary.model.entities.mappers.NoteMapper
import com.garrorel.Diary.model.managers.ContentProvidersManager
import com.garrorel.Diary.model.managers.info.AppInfo
import com.garrorel.Diary.model.managers.notes.ImagesFilesStorage
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.model.repos.NotesRepository
import com.garrorel.Diary.model.repos.NotesRepositoryImpl
import com.garrorel.Diary.model.repos.datastores.hashtags.HashtagsDataStore
import com.garrorel.Diary.model.repos.datastores.hashtags.HashtagsDataStoreImpl
import com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences.HashtagToNoteReferencesDataStore
import com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences.HashtagToNoteReferencesDataStoreImpl
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStoreImpl
import com.garrorel.Diary.model.repos.datastores.imagetonotereferences.DiaryImageToNoteReferencesDataStore
import com.garrorel.Diary.model.repos.datastores.imagetonotereferences.DiaryImageToNoteReferencesDataStoreImpl
import com.garrorel.Diary.model.repos.datastores.notes.NotesDataStore
import com.garrorel.Diary.model.repos.datastores.notes.NotesDataStoreImpl
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides
import org.xmlpull.v1.XmlPullParserFactory

@Module
class NotesManagerModule {

  /**
   * Every data store in this module receives the one scoped DiaryDatabaseKeeper, so all of them
   * share the same keeper instance.
   */
  @PerApplication
  @Provides
  fun imagesDataStore(dbKeeper: DiaryDatabaseKeeper): DiaryImagesDataStore = DiaryImagesDataStoreImpl(dbKeeper)

  @PerApplication
  @Provides
  fun diaryImageToNoteReferencesDataStore(
        dbKeeper: DiaryDatabaseKeeper
  ): DiaryImageToNoteReferencesDataStore = DiaryImageToNoteReferencesDataStoreImpl(dbKeeper)

  @PerApplication
  @Provides
  fun notesDataStore(dbKeeper: DiaryDatabaseKeeper): NotesDataStore = NotesDataStoreImpl(dbKeeper)

  @PerApplication
  @Provides
  fun hashtagsDataStore(dbKeeper: DiaryDatabaseKeeper): HashtagsDataStore = HashtagsDataStoreImpl(dbKeeper)

  @PerApplication
  @Provides
  fun hashtagToNoteReferencesDataStore(
        dbKeeper: DiaryDatabaseKeeper
  ): HashtagToNoteReferencesDataStore = HashtagToNoteReferencesDataStoreImpl(dbKeeper)

  /**
   * newInstance() is a Java platform call. The !! makes a null result throw NullPointerException
   * when this binding is first requested, rather than passing null into NoteContentXmlConverter.
   */
  @PerApplication
  @Provides
  fun xmlPullParserFactory(): XmlPullParserFactory = XmlPullParserFactory.newInstance()!!

  @PerApplication
  @Provides
  fun diaryImageMapper(appInfo: AppInfo) = DiaryImageMapper(appInfo)

  /**
   * The DiaryImagesDataStore and DiaryImageMapper passed here are the same scoped instances later
   * handed to NotesRepositoryImpl, because each is built only once per component.
   */
  @PerApplication
  @Provides
  fun noteContentXmlConverter(
        xmlPullParserFactory: XmlPullParserFactory,
        imagesDataStore: DiaryImagesDataStore,
        imageMapper: DiaryImageMapper
  ) = NoteContentXmlConverter(xmlPullParserFactory, imagesDataStore, imageMapper)

  @PerApplication
  @Provides
  fun noteMapper(noteContentXmlConverter: NoteContentXmlConverter) = NoteMapper(noteContentXmlConverter)

  /**
   * Arguments go to NotesRepositoryImpl by position, so their order must match its constructor.
   * Every parameter here has a distinct type, so a misordered pair fails to compile instead of
   * silently swapping dependencies.
   */
  @PerApplication
  @Provides
  fun notesRepository(
        dbKeeper: DiaryDatabaseKeeper,
        notesDataStore: NotesDataStore,
        hashtagsDataStore: HashtagsDataStore,
        hashtagToNoteReferencesDataStore: HashtagToNoteReferencesDataStore,
        imagesDataStore: DiaryImagesDataStore,
        diaryImageToNoteReferencesDataStore: DiaryImageToNoteReferencesDataStore,
        imagesFilesStorage: ImagesFilesStorage,
        notesMapper: NoteMapper,
        hashtagMapper: HashtagMapper,
        imageMapper: DiaryImageMapper
  ): NotesRepository = NotesRepositoryImpl(
        dbKeeper,
        notesDataStore,
        hashtagsDataStore,
        hashtagToNoteReferencesDataStore,
        imagesDataStore,
        diaryImageToNoteReferencesDataStore,
        imagesFilesStorage,
        notesMapper,
        hashtagMapper,
        imageMapper)

  @PerApplication
  @Provides
  fun hashtagMapper(): HashtagMapper = HashtagMapper()

  /**
   * ImagesFilesStorage is injected into both NotesRepositoryImpl and NotesManager, and the scope
   * makes both receive the same instance.
   */
  @PerApplication
  @Provides
  fun imagesFilesStorage(appInfo: AppInfo, contentProvidersManager: ContentProvidersManager): ImagesFilesStorage =
        ImagesFilesStorage(appInfo, contentProvidersManager)

  /**
   * NotesManager gets the repository through the NotesRepository interface, so the
   * NotesRepositoryImpl built above is the instance it works with.
   */
  @PerApplication
  @Provides
  fun notesManager(
        rxHelper: RxHelper,
        notesRepository: NotesRepository,
        imagesFilesStorage: ImagesFilesStorage
  ): NotesManager = NotesManager(notesRepository, imagesFilesStorage)
}
