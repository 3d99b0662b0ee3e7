/*
 * Creates the FeedbackReminderManager from the default SharedPreferences and the
 * FirstLaunchWatcher. AppModule caches both, and the watcher was itself built from that same
 * preferences instance, so the reminder and the watcher share one preference store.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.SharedPreferences

import com.garrorel.Diary.model.FirstLaunchWatcher
import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.FeedbackReminderManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class FeedbackReminderManagerModule {
    @PerApplication @Provides fun feedbackReminderManager(
            rxHelper: RxHelper, prefs: SharedPreferences, firstLaunchWatcher: FirstLaunchWatcher):
            FeedbackReminderManager {
        return FeedbackReminderManager(prefs, firstLaunchWatcher)
    }
}
