/*
 * Dagger factory for DiaryDatabaseKeeper, which is built on a DatabaseHelper: get() obtains a
 * helper from its provider and passes it to DbModule.diaryDatabaseKeeper.
 */
package com.garrorel.Diary.presentation.di;

import com.garrorel.Diary.model.db.DatabaseHelper;
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_DiaryDatabaseKeeperFactory
    implements Factory<DiaryDatabaseKeeper> {
  private final DbModule module;
  /**
   * Whether each get() sees a new or shared helper depends on what this provider returns, not on
   * this class.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DbModule_DiaryDatabaseKeeperFactory(
      DbModule module, Provider<DatabaseHelper> databaseHelperProvider) { 
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  /**
   * A null keeper from the module throws NullPointerException with the message below.
   */
  @Override
  public DiaryDatabaseKeeper get() {
    return Preconditions.checkNotNull(
        module.diaryDatabaseKeeper(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiaryDatabaseKeeper> create(
      DbModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DbModule_DiaryDatabaseKeeperFactory(module, databaseHelperProvider);
  }
}
