/*
 * Supplies an OldDbNoteConverter by calling OldDbNotesImportManagerModule.oldDbNotesConverter on
 * each get(), with no inputs. A null from the module is rejected by checkNotNull with a
 * NullPointerException. The create method wraps the constructor, whose assert on the module takes
 * effect only when assertions are enabled.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.olddatabasetools.OldDbNoteConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OldDbNotesImportManagerModule_OldDbNotesConverterFactory
    implements Factory<OldDbNoteConverter> {
  private final OldDbNotesImportManagerModule module;

  public OldDbNotesImportManagerModule_OldDbNotesConverterFactory(
      OldDbNotesImportManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OldDbNoteConverter get() {
    return Preconditions.checkNotNull(
        module.oldDbNotesConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OldDbNoteConverter> create(
      OldDbNotesImportManagerModule module) {
    return new OldDbNotesImportManagerModule_OldDbNotesConverterFactory(module);
  }
}
