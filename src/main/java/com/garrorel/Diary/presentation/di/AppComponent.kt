/*
 * Declares the application-wide Dagger graph. The module list supplies every binding, and each
 * interface method hands one finished object to code outside the graph. Dagger generates the
 * implementation at compile time. To satisfy a request it calls the matching provider and fills
 * that provider's parameters from any listed module, so ContentProvidersManager draws Context from
 * AppModule and AppInfo from InfoManagerModule. Providers that carry the component's
 * PerApplication scope are built on first request and then reused for the life of one component
 * instance.
 */
package com.garrorel.Diary.presentation.di

import com.garrorel.Diary.model.ActivityReference
import com.garrorel.Diary.model.FirstLaunchWatcher
import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.AppLockManager
import com.garrorel.Diary.model.managers.ContentProvidersManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.model.managers.FeedbackReminderManager
import com.garrorel.Diary.model.managers.NotesBackupManager
import com.garrorel.Diary.model.managers.NotificationManager
import com.garrorel.Diary.model.managers.RateReminderManager
import com.garrorel.Diary.model.managers.ShareReminderManager
import com.garrorel.Diary.model.managers.UpdateReminderManager
import com.garrorel.Diary.model.managers.appearance.AppearanceManager
import com.garrorel.Diary.model.managers.genericdata.GenericDataManager
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.model.managers.permissions.PermissionsManager
import com.garrorel.Diary.model.managers.user.DiaryUserManager
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager
import com.garrorel.Diary.presentation.di.managers.AnalyticsManagerModule
import com.garrorel.Diary.presentation.di.managers.AppLockManagerModule
import com.garrorel.Diary.presentation.di.managers.AppearanceManagerModule
import com.garrorel.Diary.presentation.di.managers.BandManagerModule
import com.garrorel.Diary.presentation.di.managers.DiaryUserManagerModule
import com.garrorel.Diary.presentation.di.managers.FeedbackReminderManagerModule
import com.garrorel.Diary.presentation.di.managers.GenericDataModule
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule
import com.garrorel.Diary.presentation.di.managers.NotesBackupManagerModule
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule
import com.garrorel.Diary.presentation.di.managers.NotificationManagerModule
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule
import com.garrorel.Diary.presentation.di.managers.RateReminderManagerModule
import com.garrorel.Diary.presentation.di.managers.SecurityManagerModule
import com.garrorel.Diary.presentation.di.managers.SettingsManagerModule
import com.garrorel.Diary.presentation.di.managers.ShareReminderManagerModule
import com.garrorel.Diary.presentation.di.managers.UpdateReminderManagerModule
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager

import dagger.Component

import org.threeten.bp.Clock

/**
 * Every type reachable from the getters below must be bound by a module in this list. A missing
 * binding, or two modules providing the same unqualified type, fails the build rather than the
 * running app. AppModule needs an Application in its constructor, so it must be handed to the
 * generated builder, while Dagger can create the no-argument modules itself.
 */
@PerApplication
@Component(modules = arrayOf(
        RxModule::class,
        GsonModule::class,
        ClockModule::class,
        AppModule::class,
        DbModule::class,
        GenericDataModule::class,
        InfoManagerModule::class,
        AnalyticsManagerModule::class,
        AppearanceManagerModule::class,
        SecurityManagerModule::class,
        NotificationManagerModule::class,
        AppLockManagerModule::class,
        NotesManagerModule::class,
        NotesBackupManagerModule::class,
        SettingsManagerModule::class,
        DiaryUserManagerModule::class,
        BandManagerModule::class,
        RateReminderManagerModule::class,
        ShareReminderManagerModule::class,
        FeedbackReminderManagerModule::class,
        UpdateReminderManagerModule::class,
        OldDbNotesImportManagerModule::class
))
/**
 * A getter backed by a PerApplication provider returns the same object on every call to one
 * component; building a second component produces a second set of objects.
 */
interface AppComponent {
    fun rxHelper(): RxHelper
    /**
     * Comes from ClockModule, so time-dependent managers can take the current time from this one
     * injectable value instead of reading the system clock directly.
     */
    fun clock(): Clock
    fun activityReference(): ActivityReference
    fun firstLaunchWatcher(): FirstLaunchWatcher
    /**
     * Built in AppModule from the application Context plus the AppInfo provided by
     * InfoManagerModule, so both modules must stay in the list above.
     */
    fun contentProvidersManager(): ContentProvidersManager
    fun permissionsManager(): PermissionsManager
    /**
     * Backed by SharedPreferenceManager.getInstance, which is separate from the default
     * SharedPreferences binding given to FirstLaunchWatcher, AppearanceManager and
     * GenericDataManager.
     */
    fun sharedPreference(): SharedPreferenceManager
    fun analyticsManager(): AnalyticsManager
    fun genericDataManager(): GenericDataManager
    fun infoManager(): InfoManager
    fun securityManager(): DiarySecurityManager
    fun appearenceManager(): AppearanceManager
    fun notificationManager(): NotificationManager
    fun appLockManager(): AppLockManager
    fun notesManager(): NotesManager
    fun notesBackupManager(): NotesBackupManager
    fun oldDbNotesImportManager(): OldDbNotesManager
    fun diaryUserManager(): DiaryUserManager
    fun rateReminderManager(): RateReminderManager
    fun shareReminder(): ShareReminderManager
    fun feedbackReminderManager(): FeedbackReminderManager
    fun updateReminderManager(): UpdateReminderManager
}
