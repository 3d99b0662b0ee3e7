/*
 * Hands out the Context held by AppModule: each get() calls AppModule.context() and throws
 * NullPointerException with the given message if that returns null.
 */
package com.garrorel.Diary.presentation.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.context(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<Context> create(AppModule module) {
    return new AppModule_ContextFactory(module);
  }
}
