/*
 * Creates the AppearanceManager over the default SharedPreferences from AppModule, the same
 * instance that FirstLaunchWatcher and GenericDataManager receive.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.SharedPreferences

import com.garrorel.Diary.model.managers.appearance.AppearanceManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class AppearanceManagerModule {
    @PerApplication @Provides fun appearanceManager(prefs: SharedPreferences): AppearanceManager {
        return AppearanceManager(prefs)
    }
}
