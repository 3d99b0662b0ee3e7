/*
 * Supplies the HashtagMapper from NotesManagerModule.hashtagMapper(), which takes no inputs, so
 * the factory holds only the module. Each get() calls the module method again and turns a null
 * result into NullPointerException.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.entities.mappers.HashtagMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotesManagerModule_HashtagMapperFactory implements Factory<HashtagMapper> {
  private final NotesManagerModule module;

  public NotesManagerModule_HashtagMapperFactory(NotesManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HashtagMapper get() {
    return Preconditions.checkNotNull(
        module.hashtagMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HashtagMapper> create(NotesManagerModule module) {
    return new NotesManagerModule_HashtagMapperFactory(module);
  }
}
