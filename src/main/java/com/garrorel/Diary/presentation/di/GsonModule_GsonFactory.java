/*
 * Supplies the Gson from GsonModule.gson(). The factory stores only the module, so each get()
 * calls gson() again and returns whatever it gives, failing with NullPointerException on null.
 */
package com.garrorel.Diary.presentation.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_GsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_GsonFactory(GsonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.gson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModule_GsonFactory(module);
  }
}
