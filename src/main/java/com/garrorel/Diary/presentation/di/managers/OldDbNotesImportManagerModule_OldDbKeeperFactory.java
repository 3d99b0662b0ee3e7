/*
 * Produces an OldDbKeeper by passing a Context to OldDbNotesImportManagerModule.oldDbKeeper. Both
 * the module and the Context provider are stored when the object is built, but the Context is
 * fetched only when get() is called.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.Context;

import com.garrorel.Diary.olddatabasetools.OldDbKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDbNotesImportManagerModule_OldDbKeeperFactory
  implements Factory<OldDbKeeper> {
  private final OldDbNotesImportManagerModule module;

  private final Provider<Context> contextProvider;

  public OldDbNotesImportManagerModule_OldDbKeeperFactory(
      OldDbNotesImportManagerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OldDbKeeper get() {
    // The Context is requested anew on every call, so each keeper is built with whatever Context
    // the provider returns at that moment. A null keeper from the module raises a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.oldDbKeeper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OldDbKeeper> create(
      OldDbNotesImportManagerModule module,
      Provider<Context> contextProvider) {
    return new OldDbNotesImportManagerModule_OldDbKeeperFactory(
        module, contextProvider);
  }
}
