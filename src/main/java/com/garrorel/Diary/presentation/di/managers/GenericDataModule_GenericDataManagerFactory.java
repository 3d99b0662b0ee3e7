/*
 * Supplies the GenericDataManager by passing the SharedPreferences from preferencesProvider to
 * GenericDataModule.genericDataManager on every get(). The factory keeps only the module and the
 * provider, so each call reads the preferences afresh and builds through the module again.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.SharedPreferences;

import com.garrorel.Diary.model.managers.genericdata.GenericDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GenericDataModule_GenericDataManagerFactory
    implements Factory<GenericDataManager> {
  private final GenericDataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public GenericDataModule_GenericDataManagerFactory(
      GenericDataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GenericDataManager get() {
    // A null manager from the module makes checkNotNull throw NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.genericDataManager(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GenericDataManager> create(
      GenericDataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new GenericDataModule_GenericDataManagerFactory(module, preferencesProvider);
  }
}
