/*
 * Dagger factory for DatabaseHelper: get() takes a Context from its provider and passes it to
 * DbModule.databaseHelper.
 */
package com.garrorel.Diary.presentation.di;

import android.content.Context;

import com.garrorel.Diary.model.db.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_DatabaseHelperFactory
    implements Factory<DatabaseHelper> {
  private final DbModule module;
  /**
   * Read inside get() rather than the constructor, so the Context is obtained only when a helper
   * is requested.
   */
  private final Provider<Context> contextProvider;

  public DbModule_DatabaseHelperFactory(
      DbModule module, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A null helper from the module throws NullPointerException with the message below.
   */
  @Override
  public DatabaseHelper get() {
    return Preconditions.checkNotNull(
        module.databaseHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(
      DbModule module, Provider<Context> contextProvider) {
    return new DbModule_DatabaseHelperFactory(module, contextProvider);
  }
}
