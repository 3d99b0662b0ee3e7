/*
 * Builds the database layer in two steps: a DatabaseHelper from the application Context, then a
 * DiaryDatabaseKeeper wrapping that helper.
 */
package com.garrorel.Diary.presentation.di

import android.content.Context

import com.garrorel.Diary.model.db.DatabaseHelper
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class DbModule {
    @PerApplication @Provides fun databaseHelper(context: Context): DatabaseHelper {
        return DatabaseHelper(context)
    }

    /**
     * Takes the cached helper, so all users of the keeper share one DatabaseHelper instance.
     */
    @PerApplication @Provides fun diaryDatabaseKeeper(dbHelper: DatabaseHelper): DiaryDatabaseKeeper {
        return DiaryDatabaseKeeper(dbHelper)
    }
}
