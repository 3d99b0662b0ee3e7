/*
 * Provides the GenericDataManager built over the default SharedPreferences binding, constructed
 * once per component and shared by every consumer.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.SharedPreferences

import com.garrorel.Diary.model.managers.genericdata.GenericDataManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class GenericDataModule {
    @PerApplication @Provides fun genericDataManager(preferences: SharedPreferences):
            GenericDataManager = GenericDataManager(preferences)
}
