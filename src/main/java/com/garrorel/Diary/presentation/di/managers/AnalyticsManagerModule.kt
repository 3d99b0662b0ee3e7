/*
 * Creates the AnalyticsManager from the application Context supplied by AppModule and caches it
 * per component.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.Context

import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class AnalyticsManagerModule {
    @PerApplication @Provides fun analyticsManager(context: Context): AnalyticsManager {
        return AnalyticsManager(context)
    }
}
