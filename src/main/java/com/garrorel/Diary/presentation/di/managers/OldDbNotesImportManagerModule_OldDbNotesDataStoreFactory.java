/*
 * Produces an OldDbNotesDataStore by passing an OldDbKeeper to
 * OldDbNotesImportManagerModule.oldDbNotesDataStore. The keeper comes from the stored Provider
 * rather than being fixed when the object is built.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.olddatabasetools.OldDbKeeper;
import com.garrorel.Diary.olddatabasetools.OldDbNotesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDbNotesImportManagerModule_OldDbNotesDataStoreFactory
    implements Factory<OldDbNotesDataStore> {
  private final OldDbNotesImportManagerModule module;

  private final Provider<OldDbKeeper> oldDbKeeperProvider;

  public OldDbNotesImportManagerModule_OldDbNotesDataStoreFactory(
      OldDbNotesImportManagerModule module,
      Provider<OldDbKeeper> oldDbKeeperProvider) {
    assert module != null;
    this.module = module;
    assert oldDbKeeperProvider != null;
    this.oldDbKeeperProvider = oldDbKeeperProvider;
  }

  @Override
  public OldDbNotesDataStore get() {
    // The keeper provider is queried first, then the module method, so an exception from the
    // provider means the module is never called. Whether successive data stores share one keeper
    // depends entirely on what the supplied provider returns. A null data store causes
    // checkNotNull to throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.oldDbNotesDataStore(oldDbKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OldDbNotesDataStore> create(
      OldDbNotesImportManagerModule module,
      Provider<OldDbKeeper> oldDbKeeperProvider) {
    return new OldDbNotesImportManagerModule_OldDbNotesDataStoreFactory(
        module, oldDbKeeperProvider);
  }
}
