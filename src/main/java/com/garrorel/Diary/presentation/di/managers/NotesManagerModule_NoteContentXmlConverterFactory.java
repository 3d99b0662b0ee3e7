/*
 * Supplies NoteContentXmlConverter instances to Dagger: get() takes an XmlPullParserFactory, a
 * DiaryImagesDataStore and a DiaryImageMapper from their providers, in that order, and passes them
 * to NotesManagerModule.noteContentXmlConverter. The module and the providers are fixed at
 * construction. Each get() calls the module method again, so whether callers share a converter
 * depends on how this factory is bound, not on this class.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.entities.mappers.DiaryImageMapper;
import com.garrorel.Diary.model.entities.mappers.NoteContentXmlConverter;
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParserFactory;

public final class NotesManagerModule_NoteContentXmlConverterFactory
    implements Factory<NoteContentXmlConverter> {
  private final NotesManagerModule module;

  private final Provider<XmlPullParserFactory> xmlPullParserFactoryProvider;

  private final Provider<DiaryImagesDataStore> imagesDataStoreProvider;

  private final Provider<DiaryImageMapper> imageMapperProvider;

  public NotesManagerModule_NoteContentXmlConverterFactory(
      NotesManagerModule module,
      Provider<XmlPullParserFactory> xmlPullParserFactoryProvider,
      Provider<DiaryImagesDataStore> imagesDataStoreProvider,
      Provider<DiaryImageMapper> imageMapperProvider) {
    // These asserts run only when assertions are enabled at runtime; otherwise a null is stored
    // here and fails at the first get().
    assert module != null;
    this.module = module;
    assert xmlPullParserFactoryProvider != null;
    this.xmlPullParserFactoryProvider = xmlPullParserFactoryProvider;
    assert imagesDataStoreProvider != null;
    this.imagesDataStoreProvider = imagesDataStoreProvider;
    assert imageMapperProvider != null;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public NoteContentXmlConverter get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.noteContentXmlConverter(
            xmlPullParserFactoryProvider.get(),
            imagesDataStoreProvider.get(),
            imageMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoteContentXmlConverter> create(
      NotesManagerModule module,
      Provider<XmlPullParserFactory> xmlPullParserFactoryProvider,
      Provider<DiaryImagesDataStore> imagesDataStoreProvider,
      Provider<DiaryImageMapper> imageMapperProvider) {
    return new NotesManagerModule_NoteContentXmlConverterFactory(
        module,
        xmlPullParserFactoryProvider,
        imagesDataStoreProvider,
        imageMapperProvider);
  }
}
