/*
 * Supplies NoteMapper instances to Dagger by passing the converter from its provider to
 * NotesManagerModule.noteMapper on each get().
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.entities.mappers.NoteContentXmlConverter;
import com.garrorel.Diary.model.entities.mappers.NoteMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesManagerModule_NoteMapperFactory implements Factory<NoteMapper> {
  private final NotesManagerModule module;

  private final Provider<NoteContentXmlConverter> noteContentXmlConverterProvider;

  public NotesManagerModule_NoteMapperFactory(
      NotesManagerModule module,
      Provider<NoteContentXmlConverter> noteContentXmlConverterProvider) {
    assert module != null;
    this.module = module;
    assert noteContentXmlConverterProvider != null;
    this.noteContentXmlConverterProvider = noteContentXmlConverterProvider;
  }

  @Override
  public NoteMapper get() {
    // The converter is fetched on every call, so each mapper gets whatever the converter provider
    // returns at that moment; a null mapper throws NullPointerException.
    return Preconditions.checkNotNull(
        module.noteMapper(noteContentXmlConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoteMapper> create(
      NotesManagerModule module,
      Provider<NoteContentXmlConverter> noteContentXmlConverterProvider) {
    return new NotesManagerModule_NoteMapperFactory(module, noteContentXmlConverterProvider);
  }
}
