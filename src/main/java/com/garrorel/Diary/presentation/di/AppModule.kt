/*
 * Supplies the Android-level bindings that other modules build on: the application Context, the
 * default SharedPreferences, and several objects made directly from them or from one shared
 * ActivityReference.
 */
package com.garrorel.Diary.presentation.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.garrorel.Diary.model.ActivityReference
import com.garrorel.Diary.model.FirstLaunchWatcher
import com.garrorel.Diary.model.managers.ContentProvidersManager
import com.garrorel.Diary.model.managers.info.AppInfo
import com.garrorel.Diary.model.managers.permissions.PermissionsManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager

import dagger.Module
import dagger.Provides

/**
 * Holds the Application passed in when the component is created. The providers here read
 * applicationContext from it, so the cached objects hold the application-wide context rather than
 * one tied to a single screen.
 */
@Module
class AppModule(private val application: Application) {
    /**
     * The !! turns a null applicationContext into an immediate NullPointerException the first time
     * this binding is requested.
     */
    @PerApplication @Provides fun context(): Context = application.applicationContext!!

    @PerApplication @Provides fun sharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application.applicationContext)!!
    }

    @PerApplication @Provides fun activityReference(): ActivityReference = ActivityReference()
    @PerApplication @Provides fun firstLaunchWatcher(sharedPreferences: SharedPreferences):
            FirstLaunchWatcher = FirstLaunchWatcher(sharedPreferences)

    @PerApplication @Provides fun contentProvidersManager(context: Context, appInfo: AppInfo):
            ContentProvidersManager = ContentProvidersManager(context, appInfo)

    /**
     * Receives the same cached ActivityReference that DiaryUserManagerModule passes to
     * DiaryUserManager, so both managers share one instance.
     */
    @PerApplication @Provides fun permissionsManager(activityReference: ActivityReference): PermissionsManager {
        return PermissionsManager(activityReference)
    }

    @PerApplication @Provides fun preferenceManager(): SharedPreferenceManager {
        return SharedPreferenceManager.getInstance(application.applicationContext)!!
    }
}
