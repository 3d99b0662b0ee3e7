/*
 * Assembles the application's object graph. A builder collects module instances, initialize()
 * wires one cached provider per binding, and the public accessors hand out the cached objects.
 * Each factory is given the providers of its dependencies, so an object such as the database
 * keeper, SharedPreferences or RxHelper is built at most once per component and shared by every
 * object that depends on it. Nothing is constructed while the graph is wired; the first accessor
 * call pulls in its whole dependency chain. A component is obtained only through builder(), an
 * AppModule must be set on it, and build() must run before any accessor is used.
 */
package com.garrorel.Diary.presentation.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garrorel.Diary.model.ActivityReference;
import com.garrorel.Diary.model.FirstLaunchWatcher;
import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.SystemProfile;
import com.garrorel.Diary.model.daos.security.SecurityDataDao;
import com.garrorel.Diary.model.db.DatabaseHelper;
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper;
import com.garrorel.Diary.model.entities.mappers.DiaryImageMapper;
import com.garrorel.Diary.model.entities.mappers.HashtagMapper;
import com.garrorel.Diary.model.entities.mappers.NoteContentXmlConverter;
import com.garrorel.Diary.model.entities.mappers.NoteMapper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.AppLockManager;
import com.garrorel.Diary.model.managers.ContentProvidersManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.model.managers.FeedbackReminderManager;
import com.garrorel.Diary.model.managers.NotesBackupManager;
import com.garrorel.Diary.model.managers.NotificationManager;
import com.garrorel.Diary.model.managers.RateReminderManager;
import com.garrorel.Diary.model.managers.ShareReminderManager;
import com.garrorel.Diary.model.managers.UpdateReminderManager;
import com.garrorel.Diary.model.managers.appearance.AppearanceManager;
import com.garrorel.Diary.model.managers.genericdata.GenericDataManager;
import com.garrorel.Diary.model.managers.info.AppInfo;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.info.PlayMarketAppInfoProvider;
import com.garrorel.Diary.model.managers.info.RemoteAppInfoProvider;
import com.garrorel.Diary.model.managers.notes.ImagesFilesStorage;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;
import com.garrorel.Diary.model.repos.NotesRepository;
import com.garrorel.Diary.model.repos.datastores.hashtags.HashtagsDataStore;
import com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences.HashtagToNoteReferencesDataStore;
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore;
import com.garrorel.Diary.model.repos.datastores.imagetonotereferences.DiaryImageToNoteReferencesDataStore;
import com.garrorel.Diary.model.repos.datastores.notes.NotesDataStore;
import com.garrorel.Diary.olddatabasetools.OldDbKeeper;
import com.garrorel.Diary.olddatabasetools.OldDbNoteConverter;
import com.garrorel.Diary.olddatabasetools.OldDbNotesDataStore;
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager;
import com.garrorel.Diary.olddatabasetools.OldDbNotesRepository;
import com.garrorel.Diary.presentation.di.managers.AnalyticsManagerModule;
import com.garrorel.Diary.presentation.di.managers.AnalyticsManagerModule_AnalyticsManagerFactory;
import com.garrorel.Diary.presentation.di.managers.AppLockManagerModule;
import com.garrorel.Diary.presentation.di.managers.AppLockManagerModule_AppLockManagerFactory;
import com.garrorel.Diary.presentation.di.managers.AppearanceManagerModule;
import com.garrorel.Diary.presentation.di.managers.AppearanceManagerModule_AppearanceManagerFactory;
import com.garrorel.Diary.presentation.di.managers.BandManagerModule;
import com.garrorel.Diary.presentation.di.managers.DiaryUserManagerModule;
import com.garrorel.Diary.presentation.di.managers.DiaryUserManagerModule_DiaryUserMangerFactory;
import com.garrorel.Diary.presentation.di.managers.FeedbackReminderManagerModule;
import com.garrorel.Diary.presentation.di.managers.FeedbackReminderManagerModule_FeedbackReminderManagerFactory;
import com.garrorel.Diary.presentation.di.managers.GenericDataModule;
import com.garrorel.Diary.presentation.di.managers.GenericDataModule_GenericDataManagerFactory;
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule;
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule_AppInfoFactory;
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule_InfoManagerFactory;
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule_PlayMarketAppInfoProviderFactory;
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule_RemoteAppInfoManagerFactory;
import com.garrorel.Diary.presentation.di.managers.InfoManagerModule_SystemProfileFactory;
import com.garrorel.Diary.presentation.di.managers.NotesBackupManagerModule;
import com.garrorel.Diary.presentation.di.managers.NotesBackupManagerModule_NotesBackupManagerFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_DiaryImageMapperFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_DiaryImageToNoteReferencesDataStoreFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_HashtagMapperFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_HashtagToNoteReferencesDataStoreFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_HashtagsDataStoreFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_ImagesDataStoreFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_ImagesFilesStorageFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_NoteContentXmlConverterFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_NoteMapperFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_NotesDataStoreFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_NotesManagerFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_NotesRepositoryFactory;
import com.garrorel.Diary.presentation.di.managers.NotesManagerModule_XmlPullParserFactoryFactory;
import com.garrorel.Diary.presentation.di.managers.NotificationManagerModule;
import com.garrorel.Diary.presentation.di.managers.NotificationManagerModule_NotificationManagerFactory;
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule;
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule_OldDbKeeperFactory;
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule_OldDbNotesConverterFactory;
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule_OldDbNotesDataStoreFactory;
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule_OldDbNotesImportManagerFactory;
import com.garrorel.Diary.presentation.di.managers.OldDbNotesImportManagerModule_OldDbNotesRepositoryFactory;
import com.garrorel.Diary.presentation.di.managers.RateReminderManagerModule;
import com.garrorel.Diary.presentation.di.managers.RateReminderManagerModule_RateReminderManagerFactory;
import com.garrorel.Diary.presentation.di.managers.SecurityManagerModule;
import com.garrorel.Diary.presentation.di.managers.SecurityManagerModule_SecurityDataDaoFactory;
import com.garrorel.Diary.presentation.di.managers.SecurityManagerModule_SecurityManagerFactory;
import com.garrorel.Diary.presentation.di.managers.SettingsManagerModule;
import com.garrorel.Diary.presentation.di.managers.ShareReminderManagerModule;
import com.garrorel.Diary.presentation.di.managers.ShareReminderManagerModule_ShareReminderManagerFactory;
import com.garrorel.Diary.presentation.di.managers.UpdateReminderManagerModule;
import com.garrorel.Diary.presentation.di.managers.UpdateReminderManagerModule_UpdateReminderManagerFactory;
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.threeten.bp.Clock;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Each accessor returns the single instance its provider caches. Two calls of notesManager() on
 * one component therefore yield the same object, while a second component from another build()
 * call holds its own separate instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field below is assigned exactly once, in initialize(), and never reassigned.
   * Each wraps a factory in DoubleCheck, which creates the object on the first get() under a lock
   * and returns that same instance on every later get().
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  /**
   * InfoManager, AppLockManager, NotesManager and the feedback and update reminder managers all
   * take this provider, so they share one RxHelper built from the cached io and ui schedulers.
   */
  private Provider<RxHelper> rxHelperProvider;

  /**
   * One SharedPreferences object backs FirstLaunchWatcher, GenericDataManager, AppearanceManager,
   * SecurityDataDao and FeedbackReminderManager. The preference manager wired last takes no
   * provider from this binding.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<FirstLaunchWatcher> firstLaunchWatcherProvider;

  private Provider<Clock> clockProvider;

  /**
   * The Context comes from AppModule, the only module build() will not create by default. It feeds
   * AppInfo, ContentProvidersManager, SystemProfile, AnalyticsManager, DatabaseHelper and
   * OldDbKeeper.
   */
  private Provider<Context> contextProvider;

  /**
   * ContentProvidersManager, InfoManager, ImagesFilesStorage, DiaryImageMapper and
   * UpdateReminderManager all receive this same cached AppInfo.
   */
  private Provider<AppInfo> appInfoProvider;

  private Provider<ContentProvidersManager> contentProvidersManagerProvider;

  private Provider<ActivityReference> activityReferenceProvider;

  private Provider<PermissionsManager> permissionsManagerProvider;

  private Provider<GenericDataManager> genericDataManagerProvider;

  private Provider<SystemProfile> systemProfileProvider;

  private Provider<InfoManager> infoManagerProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AppearanceManager> appearanceManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<SecurityDataDao> securityDataDaoProvider;

  private Provider<DiarySecurityManager> securityManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<AppLockManager> appLockManagerProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * All five notes data stores and NotesRepository take this provider. They therefore work against
   * one DiaryDatabaseKeeper, which in turn is built over a single DatabaseHelper.
   */
  private Provider<DiaryDatabaseKeeper> diaryDatabaseKeeperProvider;

  private Provider<NotesDataStore> notesDataStoreProvider;

  private Provider<HashtagsDataStore> hashtagsDataStoreProvider;

  private Provider<HashtagToNoteReferencesDataStore> hashtagToNoteReferencesDataStoreProvider;

  /**
   * NoteContentXmlConverter and NotesRepository are both given this provider, so both hold the
   * same DiaryImagesDataStore instance.
   */
  private Provider<DiaryImagesDataStore> imagesDataStoreProvider;

  private Provider<DiaryImageToNoteReferencesDataStore>
      diaryImageToNoteReferencesDataStoreProvider;

  private Provider<ImagesFilesStorage> imagesFilesStorageProvider;

  private Provider<XmlPullParserFactory> xmlPullParserFactoryProvider;

  private Provider<DiaryImageMapper> diaryImageMapperProvider;

  private Provider<NoteContentXmlConverter> noteContentXmlConverterProvider;

  private Provider<NoteMapper> noteMapperProvider;

  private Provider<HashtagMapper> hashtagMapperProvider;

  /**
   * NotesManager and the old-database import manager both take this provider, so within one
   * component they hold the same NotesRepository instance.
   */
  private Provider<NotesRepository> notesRepositoryProvider;

  private Provider<NotesManager> notesManagerProvider;

  private Provider<NotesBackupManager> notesBackupManagerProvider;

  private Provider<DiaryUserManager> diaryUserMangerProvider;

  private Provider<RateReminderManager> rateReminderManagerProvider;

  private Provider<ShareReminderManager> shareReminderManagerProvider;

  private Provider<FeedbackReminderManager> feedbackReminderManagerProvider;

  /**
   * This field holds the provider of the PlayMarketAppInfoProvider object, which is the only input
   * RemoteAppInfoProvider is built from.
   */
  private Provider<PlayMarketAppInfoProvider> playMarketAppInfoProvider;

  private Provider<RemoteAppInfoProvider> remoteAppInfoManagerProvider;

  private Provider<UpdateReminderManager> updateReminderManagerProvider;

  /**
   * The old data store and the import manager both receive this provider, so they share one
   * OldDbKeeper.
   */
  private Provider<OldDbKeeper> oldDbKeeperProvider;

  private Provider<OldDbNotesDataStore> oldDbNotesDataStoreProvider;

  private Provider<OldDbNoteConverter> oldDbNotesConverterProvider;

  private Provider<OldDbNotesRepository> oldDbNotesRepositoryProvider;

  private Provider<OldDbNotesManager> oldDbNotesImportManagerProvider;

  /**
   * Built from AppModule alone, with no provider passed in. Nothing else in the graph depends on
   * it, so its place at the end of initialize() is not forced by any dependency.
   */
  private Provider<SharedPreferenceManager> preferenceManagerProvider;

  /**
   * Private, so a component only comes into existence through Builder.build(), which has already
   * filled in every module that initialize() reads.
   */
  private DaggerAppComponent(Builder builder) {
    // This check runs only when the JVM has assertions enabled. build() always passes itself, so
    // builder is not null on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder, so modules set on one builder do not reach another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wiring happens here; no object is created, because DoubleCheck defers each factory until
   * its first get(). Order matters: a factory receives the current value of each provider field it
   * is passed, so a dependency must be assigned before anything that takes it. Moving the
   * diaryDatabaseKeeperProvider assignment below notesDataStoreProvider, for example, would hand
   * that factory null instead of the keeper's provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both scheduler providers are cached, so each component has one io and one ui Scheduler.
    this.ioSchedulerProvider =
        DoubleCheck.provider(RxModule_IoSchedulerFactory.create(builder.rxModule));

    this.uiSchedulerProvider =
        DoubleCheck.provider(RxModule_UiSchedulerFactory.create(builder.rxModule));

    // RxHelper is given the two scheduler providers, which is why both assignments above must
    // already have run.
    this.rxHelperProvider =
        DoubleCheck.provider(
            RxModule_RxHelperFactory.create(
                builder.rxModule, ioSchedulerProvider, uiSchedulerProvider));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(AppModule_SharedPreferencesFactory.create(builder.appModule));

    // FirstLaunchWatcher reads the cached SharedPreferences, which is assigned just above.
    this.firstLaunchWatcherProvider =
        DoubleCheck.provider(
            AppModule_FirstLaunchWatcherFactory.create(
                builder.appModule, sharedPreferencesProvider));

    // The Clock has no dependencies, and no other binding here takes it; it is reached only
    // through clock().
    this.clockProvider = DoubleCheck.provider(ClockModule_ClockFactory.create(builder.clockModule));

    this.contextProvider =
        DoubleCheck.provider(AppModule_ContextFactory.create(builder.appModule));

    // AppInfo depends on the Context provider, so it is wired after it and before the managers
    // that read it.
    this.appInfoProvider =
        DoubleCheck.provider(
            InfoManagerModule_AppInfoFactory.create(
                builder.infoManagerModule, contextProvider));

    this.contentProvidersManagerProvider =
        DoubleCheck.provider(
            AppModule_ContentProvidersManagerFactory.create(
                builder.appModule, contextProvider, appInfoProvider));

    // ActivityReference has no inputs. PermissionsManager and DiaryUserManager both take this
    // provider, so they share one reference object.
    this.activityReferenceProvider =
        DoubleCheck.provider(AppModule_ActivityReferenceFactory.create(builder.appModule));

    this.permissionsManagerProvider =
        DoubleCheck.provider(
            AppModule_PermissionsManagerFactory.create(
                builder.appModule, activityReferenceProvider));

    this.genericDataManagerProvider =
        DoubleCheck.provider(
            GenericDataModule_GenericDataManagerFactory.create(
                builder.genericDataModule, sharedPreferencesProvider));

    this.systemProfileProvider =
        DoubleCheck.provider(
            InfoManagerModule_SystemProfileFactory.create(
                builder.infoManagerModule, contextProvider));

    // InfoManager needs RxHelper, AppInfo and SystemProfile, and all three are assigned above.
    // NotesBackupManager and the old-database import manager later share this one instance.
    this.infoManagerProvider =
        DoubleCheck.provider(
            InfoManagerModule_InfoManagerFactory.create(
                builder.infoManagerModule,
                rxHelperProvider,
                appInfoProvider,
                systemProfileProvider));

    this.analyticsManagerProvider =
        DoubleCheck.provider(
            AnalyticsManagerModule_AnalyticsManagerFactory.create(
                builder.analyticsManagerModule, contextProvider));

    this.appearanceManagerProvider =
        DoubleCheck.provider(
            AppearanceManagerModule_AppearanceManagerFactory.create(
                builder.appearanceManagerModule, sharedPreferencesProvider));

    // Gson is only consumed by SecurityDataDao in this graph.
    this.gsonProvider = DoubleCheck.provider(GsonModule_GsonFactory.create(builder.gsonModule));

    // The security chain runs from SharedPreferences and Gson to SecurityDataDao, then to
    // DiarySecurityManager, then to AppLockManager. Each step must be assigned before the next.
    this.securityDataDaoProvider =
        DoubleCheck.provider(
            SecurityManagerModule_SecurityDataDaoFactory.create(
                builder.securityManagerModule, sharedPreferencesProvider, gsonProvider));

    this.securityManagerProvider =
        DoubleCheck.provider(
            SecurityManagerModule_SecurityManagerFactory.create(
                builder.securityManagerModule, securityDataDaoProvider));

    // NotificationManager takes nothing but its module.
    this.notificationManagerProvider =
        DoubleCheck.provider(
            NotificationManagerModule_NotificationManagerFactory.create(
                builder.notificationManagerModule));

    this.appLockManagerProvider =
        DoubleCheck.provider(
            AppLockManagerModule_AppLockManagerFactory.create(
                builder.appLockManagerModule, rxHelperProvider, securityManagerProvider));

    // The database chain starts here. DatabaseHelper is built from the Context, the keeper over
    // the helper, and every notes data store over the keeper.
    this.databaseHelperProvider =
        DoubleCheck.provider(DbModule_DatabaseHelperFactory.create(builder.dbModule, contextProvider));

    this.diaryDatabaseKeeperProvider =
        DoubleCheck.provider(
            DbModule_DiaryDatabaseKeeperFactory.create(
                builder.dbModule, databaseHelperProvider));

    this.notesDataStoreProvider =
        DoubleCheck.provider(
            NotesManagerModule_NotesDataStoreFactory.create(
                builder.notesManagerModule, diaryDatabaseKeeperProvider));

    this.hashtagsDataStoreProvider =
        DoubleCheck.provider(
            NotesManagerModule_HashtagsDataStoreFactory.create(
                builder.notesManagerModule, diaryDatabaseKeeperProvider));

    this.hashtagToNoteReferencesDataStoreProvider =
        DoubleCheck.provider(
            NotesManagerModule_HashtagToNoteReferencesDataStoreFactory.create(
                builder.notesManagerModule, diaryDatabaseKeeperProvider));

    this.imagesDataStoreProvider =
        DoubleCheck.provider(
            NotesManagerModule_ImagesDataStoreFactory.create(
                builder.notesManagerModule, diaryDatabaseKeeperProvider));

    this.diaryImageToNoteReferencesDataStoreProvider =
        DoubleCheck.provider(
            NotesManagerModule_DiaryImageToNoteReferencesDataStoreFactory.create(
                builder.notesManagerModule, diaryDatabaseKeeperProvider));

    // ImagesFilesStorage combines AppInfo with ContentProvidersManager. NotesRepository and
    // NotesManager both receive this one cached instance.
    this.imagesFilesStorageProvider =
        DoubleCheck.provider(
            NotesManagerModule_ImagesFilesStorageFactory.create(
                builder.notesManagerModule, appInfoProvider, contentProvidersManagerProvider));

    // The XmlPullParserFactory is used only by NoteContentXmlConverter.
    this.xmlPullParserFactoryProvider =
        DoubleCheck.provider(
            NotesManagerModule_XmlPullParserFactoryFactory.create(builder.notesManagerModule));

    this.diaryImageMapperProvider =
        DoubleCheck.provider(
            NotesManagerModule_DiaryImageMapperFactory.create(
                builder.notesManagerModule, appInfoProvider));

    // The converter pulls from three providers assigned just above, and NoteMapper depends on the
    // converter, so these assignments must stay in this order.
    this.noteContentXmlConverterProvider =
        DoubleCheck.provider(
            NotesManagerModule_NoteContentXmlConverterFactory.create(
                builder.notesManagerModule,
                xmlPullParserFactoryProvider,
                imagesDataStoreProvider,
                diaryImageMapperProvider));

    this.noteMapperProvider =
        DoubleCheck.provider(
            NotesManagerModule_NoteMapperFactory.create(
                builder.notesManagerModule, noteContentXmlConverterProvider));

    this.hashtagMapperProvider =
        DoubleCheck.provider(NotesManagerModule_HashtagMapperFactory.create(builder.notesManagerModule));

    // NotesRepository takes ten providers, all assigned above. The DiaryImageMapper given here is
    // the same cached instance NoteContentXmlConverter received.
    this.notesRepositoryProvider =
        DoubleCheck.provider(
            NotesManagerModule_NotesRepositoryFactory.create(
                builder.notesManagerModule,
                diaryDatabaseKeeperProvider,
                notesDataStoreProvider,
                hashtagsDataStoreProvider,
                hashtagToNoteReferencesDataStoreProvider,
                imagesDataStoreProvider,
                diaryImageToNoteReferencesDataStoreProvider,
                imagesFilesStorageProvider,
                noteMapperProvider,
                hashtagMapperProvider,
                diaryImageMapperProvider));

    // NotesManager builds on the shared RxHelper, the repository and the image file storage.
    this.notesManagerProvider =
        DoubleCheck.provider(
            NotesManagerModule_NotesManagerFactory.create(
                builder.notesManagerModule,
                rxHelperProvider,
                notesRepositoryProvider,
                imagesFilesStorageProvider));

    // NotesBackupManager reuses the cached InfoManager and NotesManager rather than getting its
    // own copies.
    this.notesBackupManagerProvider =
        DoubleCheck.provider(
            NotesBackupManagerModule_NotesBackupManagerFactory.create(
                builder.notesBackupManagerModule, infoManagerProvider, notesManagerProvider));

    // Takes the same ActivityReference provider as PermissionsManager.
    this.diaryUserMangerProvider =
        DoubleCheck.provider(
            DiaryUserManagerModule_DiaryUserMangerFactory.create(
                builder.diaryUserManagerModule, activityReferenceProvider));

    // The rate and share reminder managers take nothing but their modules.
    this.rateReminderManagerProvider =
        DoubleCheck.provider(
            RateReminderManagerModule_RateReminderManagerFactory.create(
                builder.rateReminderManagerModule));

    this.shareReminderManagerProvider =
        DoubleCheck.provider(
            ShareReminderManagerModule_ShareReminderManagerFactory.create(
                builder.shareReminderManagerModule));

    // FeedbackReminderManager uses the shared RxHelper, SharedPreferences and FirstLaunchWatcher.
    this.feedbackReminderManagerProvider =
        DoubleCheck.provider(
            FeedbackReminderManagerModule_FeedbackReminderManagerFactory.create(
                builder.feedbackReminderManagerModule,
                rxHelperProvider,
                sharedPreferencesProvider,
                firstLaunchWatcherProvider));

    this.playMarketAppInfoProvider =
        DoubleCheck.provider(
            InfoManagerModule_PlayMarketAppInfoProviderFactory.create(
                builder.infoManagerModule));

    // RemoteAppInfoProvider is built over the PlayMarketAppInfoProvider, which is assigned just
    // above.
    this.remoteAppInfoManagerProvider =
        DoubleCheck.provider(
            InfoManagerModule_RemoteAppInfoManagerFactory.create(
                builder.infoManagerModule, playMarketAppInfoProvider));

    // UpdateReminderManager combines the shared RxHelper and AppInfo with RemoteAppInfoProvider.
    this.updateReminderManagerProvider =
        DoubleCheck.provider(
            UpdateReminderManagerModule_UpdateReminderManagerFactory.create(
                builder.updateReminderManagerModule,
                rxHelperProvider,
                appInfoProvider,
                remoteAppInfoManagerProvider));

    // The old-database chain does not touch DatabaseHelper. OldDbKeeper is built straight from the
    // Context, then the old data store over the keeper, and the old repository over that store and
    // the converter.
    this.oldDbKeeperProvider =
        DoubleCheck.provider(
            OldDbNotesImportManagerModule_OldDbKeeperFactory.create(
                builder.oldDbNotesImportManagerModule, contextProvider));

    this.oldDbNotesDataStoreProvider =
        DoubleCheck.provider(
            OldDbNotesImportManagerModule_OldDbNotesDataStoreFactory.create(
                builder.oldDbNotesImportManagerModule, oldDbKeeperProvider));

    this.oldDbNotesConverterProvider =
        DoubleCheck.provider(
            OldDbNotesImportManagerModule_OldDbNotesConverterFactory.create(
                builder.oldDbNotesImportManagerModule));

    this.oldDbNotesRepositoryProvider =
        DoubleCheck.provider(
            OldDbNotesImportManagerModule_OldDbNotesRepositoryFactory.create(
                builder.oldDbNotesImportManagerModule,
                oldDbNotesDataStoreProvider,
                oldDbNotesConverterProvider));

    // Both databases meet in the import manager: it receives the old repository and OldDbKeeper
    // together with the current NotesRepository and the shared InfoManager.
    this.oldDbNotesImportManagerProvider =
        DoubleCheck.provider(
            OldDbNotesImportManagerModule_OldDbNotesImportManagerFactory.create(
                builder.oldDbNotesImportManagerModule,
                infoManagerProvider,
                oldDbNotesRepositoryProvider,
                notesRepositoryProvider,
                oldDbKeeperProvider));

    this.preferenceManagerProvider =
        DoubleCheck.provider(AppModule_PreferenceManagerFactory.create(builder.appModule));
  }

  /**
   * Like every accessor below, this only calls get() on a cached provider. The first call builds
   * the object and any of its dependencies not yet built; later calls return the same instance.
   */
  @Override
  public ActivityReference activityReference() {
    return activityReferenceProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return analyticsManagerProvider.get();
  }

  @Override
  public AppLockManager appLockManager() {
    return appLockManagerProvider.get();
  }

  @Override
  public AppearanceManager appearenceManager() {
    return appearanceManagerProvider.get();
  }

  @Override
  public Clock clock() {
    return clockProvider.get();
  }

  @Override
  public ContentProvidersManager contentProvidersManager() {
    return contentProvidersManagerProvider.get();
  }

  @Override
  public DiaryUserManager diaryUserManager() {
    return diaryUserMangerProvider.get();
  }

  @Override
  public FeedbackReminderManager feedbackReminderManager() {
    return feedbackReminderManagerProvider.get();
  }

  @Override
  public FirstLaunchWatcher firstLaunchWatcher() {
    return firstLaunchWatcherProvider.get();
  }

  @Override
  public GenericDataManager genericDataManager() {
    return genericDataManagerProvider.get();
  }

  @Override
  public InfoManager infoManager() {
    return infoManagerProvider.get();
  }

  @Override
  public NotesBackupManager notesBackupManager() {
    return notesBackupManagerProvider.get();
  }

  /**
   * A first call here builds whatever is not yet built of RxHelper, NotesRepository and
   * ImagesFilesStorage, including the DatabaseHelper, keeper, data stores and mappers below the
   * repository. A later oldDbNotesImportManager() call then reuses that repository.
   */
  @Override
  public NotesManager notesManager() {
    return notesManagerProvider.get();
  }

  @Override
  public NotificationManager notificationManager() {
    return notificationManagerProvider.get();
  }

  /**
   * Returns an OldDbNotesManager, built from the old repository and OldDbKeeper as well as the
   * current NotesRepository.
   */
  @Override
  public OldDbNotesManager oldDbNotesImportManager() {
    return oldDbNotesImportManagerProvider.get();
  }

  @Override
  public PermissionsManager permissionsManager() {
    return permissionsManagerProvider.get();
  }

  @Override
  public RateReminderManager rateReminderManager() {
    return rateReminderManagerProvider.get();
  }

  @Override
  public RxHelper rxHelper() {
    return rxHelperProvider.get();
  }

  @Override
  public DiarySecurityManager securityManager() {
    return securityManagerProvider.get();
  }

  @Override
  public ShareReminderManager shareReminder() {
    return shareReminderManagerProvider.get();
  }

  /**
   * Returns the SharedPreferenceManager from AppModule, not the SharedPreferences object that the
   * other managers share.
   */
  @Override
  public SharedPreferenceManager sharedPreference() {
    return preferenceManagerProvider.get();
  }

  @Override
  public UpdateReminderManager updateReminderManager() {
    return updateReminderManagerProvider.get();
  }

  /**
   * Holds one module instance per group of bindings until build(). Each setter overwrites any
   * earlier value and returns this for chaining.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter or build() fills it. After a build() they all
     * hold instances, and a later build() on the same builder reuses those same module objects.
     */
    private RxModule rxModule;

    private AppModule appModule;

    private ClockModule clockModule;

    private InfoManagerModule infoManagerModule;

    private GenericDataModule genericDataModule;

    private AnalyticsManagerModule analyticsManagerModule;

    private AppearanceManagerModule appearanceManagerModule;

    private GsonModule gsonModule;

    private SecurityManagerModule securityManagerModule;

    private NotificationManagerModule notificationManagerModule;

    private AppLockManagerModule appLockManagerModule;

    private DbModule dbModule;

    private NotesManagerModule notesManagerModule;

    private NotesBackupManagerModule notesBackupManagerModule;

    private DiaryUserManagerModule diaryUserManagerModule;

    private RateReminderManagerModule rateReminderManagerModule;

    private ShareReminderManagerModule shareReminderManagerModule;

    private FeedbackReminderManagerModule feedbackReminderManagerModule;

    private UpdateReminderManagerModule updateReminderManagerModule;

    private OldDbNotesImportManagerModule oldDbNotesImportManagerModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Like every setter here, Preconditions.checkNotNull rejects a null argument with a
     * NullPointerException at the call, rather than later when the graph is wired.
     */
    public Builder appLockManagerModule(AppLockManagerModule appLockManagerModule) {
      this.appLockManagerModule = Preconditions.checkNotNull(appLockManagerModule);
      return this;
    }

    /**
     * This is the one setter that must be called before build(). AppModule supplies the Context,
     * SharedPreferences, ActivityReference and several managers.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder analyticsManagerModule(AnalyticsManagerModule analyticsManagerModule) {
      this.analyticsManagerModule = Preconditions.checkNotNull(analyticsManagerModule);
      return this;
    }

    public Builder appearanceManagerModule(AppearanceManagerModule appearanceManagerModule) {
      this.appearanceManagerModule = Preconditions.checkNotNull(appearanceManagerModule);
      return this;
    }

    /**
     * @deprecated This module is not used by this component; the argument is only checked for
     *     null.
     */
    @Deprecated
    public Builder bandManagerModule(BandManagerModule bandManagerModule) {
      Preconditions.checkNotNull(bandManagerModule);
      return this;
    }

    /**
     * Fills each unset module with a no-argument instance, except AppModule, which has no default.
     * For example, builder().build() throws IllegalStateException naming AppModule, while
     * builder().appModule(m).build() succeeds with nineteen default modules. The RxModule default
     * is stored before the AppModule check, so it remains on the builder even when that check
     * throws.
     */
    public AppComponent build() {
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clockModule == null) {
        this.clockModule = new ClockModule();
      }
      if (infoManagerModule == null) {
        this.infoManagerModule = new InfoManagerModule();
      }
      if (genericDataModule == null) {
        this.genericDataModule = new GenericDataModule();
      }
      if (analyticsManagerModule == null) {
        this.analyticsManagerModule = new AnalyticsManagerModule();
      }
      if (appearanceManagerModule == null) {
        this.appearanceManagerModule = new AppearanceManagerModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (securityManagerModule == null) {
        this.securityManagerModule = new SecurityManagerModule();
      }
      if (notificationManagerModule == null) {
        this.notificationManagerModule = new NotificationManagerModule();
      }
      if (appLockManagerModule == null) {
        this.appLockManagerModule = new AppLockManagerModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (notesManagerModule == null) {
        this.notesManagerModule = new NotesManagerModule();
      }
      if (notesBackupManagerModule == null) {
        this.notesBackupManagerModule = new NotesBackupManagerModule();
      }
      if (diaryUserManagerModule == null) {
        this.diaryUserManagerModule = new DiaryUserManagerModule();
      }
      if (rateReminderManagerModule == null) {
        this.rateReminderManagerModule = new RateReminderManagerModule();
      }
      if (shareReminderManagerModule == null) {
        this.shareReminderManagerModule = new ShareReminderManagerModule();
      }
      if (feedbackReminderManagerModule == null) {
        this.feedbackReminderManagerModule = new FeedbackReminderManagerModule();
      }
      if (updateReminderManagerModule == null) {
        this.updateReminderManagerModule = new UpdateReminderManagerModule();
      }
      if (oldDbNotesImportManagerModule == null) {
        this.oldDbNotesImportManagerModule = new OldDbNotesImportManagerModule();
      }
      // Each call creates a new component with its own cached instances. Components from the same
      // builder still share the module objects.
      return new DaggerAppComponent(this);
    }

    public Builder clockModule(ClockModule clockModule) {
      this.clockModule = Preconditions.checkNotNull(clockModule);
      return this;
    }

    /**
     * A custom DbModule changes how DatabaseHelper and DiaryDatabaseKeeper are produced, and
     * through them every notes data store.
     */
    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder diaryUserManagerModule(DiaryUserManagerModule diaryUserManagerModule) {
      this.diaryUserManagerModule = Preconditions.checkNotNull(diaryUserManagerModule);
      return this;
    }

    public Builder feedbackReminderManagerModule(
        FeedbackReminderManagerModule feedbackReminderManagerModule) {
      this.feedbackReminderManagerModule =
          Preconditions.checkNotNull(feedbackReminderManagerModule);
      return this;
    }

    public Builder genericDataModule(GenericDataModule genericDataModule) {
      this.genericDataModule = Preconditions.checkNotNull(genericDataModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    /**
     * This module feeds five bindings: AppInfo, SystemProfile, InfoManager,
     * PlayMarketAppInfoProvider and RemoteAppInfoProvider.
     */
    public Builder infoManagerModule(InfoManagerModule infoManagerModule) {
      this.infoManagerModule = Preconditions.checkNotNull(infoManagerModule);
      return this;
    }

    public Builder notesBackupManagerModule(NotesBackupManagerModule notesBackupManagerModule) {
      this.notesBackupManagerModule = Preconditions.checkNotNull(notesBackupManagerModule);
      return this;
    }

    /**
     * This one module feeds thirteen bindings, from the five data stores through the mappers and
     * NotesRepository to NotesManager. Replacing it swaps the whole notes stack at once.
     */
    public Builder notesManagerModule(NotesManagerModule notesManagerModule) {
      this.notesManagerModule = Preconditions.checkNotNull(notesManagerModule);
      return this;
    }

    public Builder notificationManagerModule(
        NotificationManagerModule notificationManagerModule) {
      this.notificationManagerModule = Preconditions.checkNotNull(notificationManagerModule);
      return this;
    }

    /**
     * This module feeds the five old-database bindings, from OldDbKeeper through to the import
     * manager.
     */
    public Builder oldDbNotesImportManagerModule(
        OldDbNotesImportManagerModule oldDbNotesImportManagerModule) {
      this.oldDbNotesImportManagerModule =
          Preconditions.checkNotNull(oldDbNotesImportManagerModule);
      return this;
    }

    public Builder rateReminderManagerModule(
        RateReminderManagerModule rateReminderManagerModule) {
      this.rateReminderManagerModule = Preconditions.checkNotNull(rateReminderManagerModule);
      return this;
    }

    /**
     * Replacing RxModule changes which schedulers RxHelper receives, and with it every manager
     * that takes RxHelper.
     */
    public Builder rxModule(RxModule rxModule) {
      this.rxModule = Preconditions.checkNotNull(rxModule);
      return this;
    }

    /**
     * SecurityManagerModule supplies both SecurityDataDao and DiarySecurityManager, so a
     * replacement also affects AppLockManager, which is built on them.
     */
    public Builder securityManagerModule(SecurityManagerModule securityManagerModule) {
      this.securityManagerModule = Preconditions.checkNotNull(securityManagerModule);
      return this;
    }

    /**
     * @deprecated This module is not used by this component; the argument is only checked for
     *     null.
     */
    @Deprecated
    public Builder settingsManagerModule(SettingsManagerModule settingsManagerModule) {
      Preconditions.checkNotNull(settingsManagerModule);
      return this;
    }

    public Builder shareReminderManagerModule(
        ShareReminderManagerModule shareReminderManagerModule) {
      this.shareReminderManagerModule = Preconditions.checkNotNull(shareReminderManagerModule);
      return this;
    }

    /**
     * The module set here produces UpdateReminderManager from RxHelper, AppInfo and
     * RemoteAppInfoProvider.
     */
    public Builder updateReminderManagerModule(
        UpdateReminderManagerModule updateReminderManagerModule) {
      this.updateReminderManagerModule = Preconditions.checkNotNull(updateReminderManagerModule);
      return this;
    }
  }
}
