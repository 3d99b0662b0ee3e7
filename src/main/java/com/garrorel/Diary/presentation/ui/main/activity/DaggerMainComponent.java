/*
 * Builds the main screen's dependency graph on top of an AppComponent supplied through the nested
 * Builder. initialize() creates one forwarding provider per AppComponent accessor, each returning
 * that component's object and rejecting null, then hands ten of them to MainPresenter_Factory to
 * make the MainPresenter provider. Every public accessor simply calls its provider, so each call
 * asks the AppComponent, or the presenter factory, again instead of keeping a copy here. The only
 * order initialize() needs is that the presenter factory comes after the providers it takes.
 */
package com.garrorel.Diary.presentation.ui.main.activity;

import com.garrorel.Diary.model.ActivityReference;
import com.garrorel.Diary.model.FirstLaunchWatcher;
import com.garrorel.Diary.model.RxHelper;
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
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.notes.NotesManager;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;
import com.garrorel.Diary.olddatabasetools.OldDbNotesManager;
import com.garrorel.Diary.presentation.di.AppComponent;
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.Clock;

/**
 * All provider fields are set once, by initialize() during construction, and are never reassigned;
 * the private constructor means no accessor can run before they are filled.
 */
public final class DaggerMainComponent implements MainComponent {
      /**
       * Each field from here through sharedPreferenceProvider forwards to the AppComponent method
       * whose name is the field name without "Provider"; only mainPresenterProvider is built
       * another way.
       */
      private Provider<RxHelper> rxHelperProvider;

      private Provider<FirstLaunchWatcher> firstLaunchWatcherProvider;

      /**
       * Time read through this provider comes from whatever Clock the AppComponent supplies.
       */
      private Provider<Clock> clockProvider;

      private Provider<ContentProvidersManager> contentProvidersManagerProvider;

      private Provider<PermissionsManager> permissionsManagerProvider;

      private Provider<GenericDataManager> genericDataManagerProvider;

      private Provider<InfoManager> infoManagerProvider;

      private Provider<AnalyticsManager> analyticsManagerProvider;

      private Provider<AppearanceManager> appearenceManagerProvider;

      private Provider<DiarySecurityManager> securityManagerProvider;

      private Provider<NotificationManager> notificationManagerProvider;

      private Provider<AppLockManager> appLockManagerProvider;

      private Provider<NotesManager> notesManagerProvider;

      private Provider<NotesBackupManager> notesBackupManagerProvider;

      private Provider<DiaryUserManager> diaryUserManagerProvider;

      private Provider<RateReminderManager> rateReminderManagerProvider;

      private Provider<ShareReminderManager> shareReminderProvider;

      private Provider<FeedbackReminderManager> feedbackReminderManagerProvider;

      private Provider<UpdateReminderManager> updateReminderManagerProvider;

      private Provider<OldDbNotesManager> oldDbNotesImportManagerProvider;

      private Provider<ActivityReference> activityReferenceProvider;

      private Provider<SharedPreferenceManager> sharedPreferenceProvider;

      /**
       * The one provider not taken straight from the AppComponent; it is composed from ten of the
       * fields above.
       */
      private Provider<MainPresenter> mainPresenterProvider;

      private DaggerMainComponent(Builder builder) {  
        // Checked only with assertions enabled; build() is the sole caller and passes itself.
        assert builder != null;
        initialize(builder);
      }

      public static Builder builder() {  
        return new Builder();
      }

      /**
       * Runs once, from the constructor; builder.appComponent is non-null here because build()
       * checked it first.
       */
      private void initialize(final Builder builder) {  
        // Pattern for every provider below: the AppComponent is copied into the factory's own
        // final field when initialize runs, and each get() calls the matching accessor again,
        // throwing a NullPointerException with the message shown if it returns null, so a missing
        // object fails at lookup time.
        this.rxHelperProvider = new Factory<RxHelper>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public RxHelper get() {    
            return Preconditions.checkNotNull(
                appComponent.rxHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // One of twelve providers here that MainPresenter does not take, together with clock,
        // permissions, generic data, appearance, notification, notes backup, the rate, share and
        // feedback reminders, activity reference and shared preference; these are reached only
        // through the matching accessors below.
        this.firstLaunchWatcherProvider = new Factory<FirstLaunchWatcher>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public FirstLaunchWatcher get() {    
            return Preconditions.checkNotNull(
                appComponent.firstLaunchWatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.clockProvider = new Factory<Clock>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public Clock get() {    
            return Preconditions.checkNotNull(
                appComponent.clock(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // Used twice: by contentProvidersManager() and as the last argument of the presenter
        // factory.
        this.contentProvidersManagerProvider = new Factory<ContentProvidersManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public ContentProvidersManager get() {    
            return Preconditions.checkNotNull(
                appComponent.contentProvidersManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.permissionsManagerProvider = new Factory<PermissionsManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public PermissionsManager get() {    
            return Preconditions.checkNotNull(
                appComponent.permissionsManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.genericDataManagerProvider = new Factory<GenericDataManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public GenericDataManager get() {    
            return Preconditions.checkNotNull(
                appComponent.genericDataManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.infoManagerProvider = new Factory<InfoManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public InfoManager get() {    
            return Preconditions.checkNotNull(
                appComponent.infoManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.analyticsManagerProvider = new Factory<AnalyticsManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public AnalyticsManager get() {    
            return Preconditions.checkNotNull(
                appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.appearenceManagerProvider = new Factory<AppearanceManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public AppearanceManager get() {    
            return Preconditions.checkNotNull(
                appComponent.appearenceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // The field is named securityManagerProvider while the type is DiarySecurityManager; it
        // calls securityManager() and is the presenter factory's fifth argument.
        this.securityManagerProvider = new Factory<DiarySecurityManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public DiarySecurityManager get() {    
            return Preconditions.checkNotNull(
                appComponent.securityManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.notificationManagerProvider = new Factory<NotificationManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public NotificationManager get() {    
            return Preconditions.checkNotNull(
                appComponent.notificationManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.appLockManagerProvider = new Factory<AppLockManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public AppLockManager get() {    
            return Preconditions.checkNotNull(
                appComponent.appLockManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // Shared between notesManager() and the presenter factory, where it is the sixth argument.
        this.notesManagerProvider = new Factory<NotesManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public NotesManager get() {    
            return Preconditions.checkNotNull(
                appComponent.notesManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.notesBackupManagerProvider = new Factory<NotesBackupManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public NotesBackupManager get() {    
            return Preconditions.checkNotNull(
                appComponent.notesBackupManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.diaryUserManagerProvider = new Factory<DiaryUserManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public DiaryUserManager get() {    
            return Preconditions.checkNotNull(
                appComponent.diaryUserManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.rateReminderManagerProvider = new Factory<RateReminderManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public RateReminderManager get() {    
            return Preconditions.checkNotNull(
                appComponent.rateReminderManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // The field and the accessor use the name shareReminder while the type is
        // ShareReminderManager; a rename on either side must keep appComponent.shareReminder() in
        // step.
        this.shareReminderProvider = new Factory<ShareReminderManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public ShareReminderManager get() {    
            return Preconditions.checkNotNull(
                appComponent.shareReminder(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.feedbackReminderManagerProvider = new Factory<FeedbackReminderManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public FeedbackReminderManager get() {    
            return Preconditions.checkNotNull(
                appComponent.feedbackReminderManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // Also the presenter factory's ninth argument, so renaming the AppComponent accessor
        // affects both presenter() and updateReminderManager().
        this.updateReminderManagerProvider = new Factory<UpdateReminderManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public UpdateReminderManager get() {    
            return Preconditions.checkNotNull(
                appComponent.updateReminderManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // The type OldDbNotesManager is fetched through oldDbNotesImportManager(), and this same
        // provider is the presenter factory's seventh argument.
        this.oldDbNotesImportManagerProvider = new Factory<OldDbNotesManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public OldDbNotesManager get() {    
            return Preconditions.checkNotNull(
                appComponent.oldDbNotesImportManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.activityReferenceProvider = new Factory<ActivityReference>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public ActivityReference get() {    
            return Preconditions.checkNotNull(
                appComponent.activityReference(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        this.sharedPreferenceProvider = new Factory<SharedPreferenceManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public SharedPreferenceManager get() {    
            return Preconditions.checkNotNull(
                appComponent.sharedPreference(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // Must follow the providers it reads, or it would receive null fields. The ten dependency
        // types all differ, so a wrong argument order fails to compile instead of mixing up
        // managers. The no-op injector means the presenter gets no member injection beyond its
        // constructor.
        this.mainPresenterProvider = MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), rxHelperProvider, analyticsManagerProvider, infoManagerProvider, diaryUserManagerProvider, securityManagerProvider, notesManagerProvider, oldDbNotesImportManagerProvider, appLockManagerProvider, updateReminderManagerProvider, contentProvidersManagerProvider);
      }

    
    /**
     * Every accessor below delegates to its provider with no caching here, so repeated calls
     * return whatever the AppComponent hands back each time.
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
      return appearenceManagerProvider.get();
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
      return diaryUserManagerProvider.get();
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
  
    @Override
    public NotesManager notesManager() {    
      return notesManagerProvider.get();
    }
  
    @Override
    public NotificationManager notificationManager() {    
      return notificationManagerProvider.get();
    }
  
    @Override
    public OldDbNotesManager oldDbNotesImportManager() {    
      return oldDbNotesImportManagerProvider.get();
    }
  
    @Override
    public PermissionsManager permissionsManager() {    
      return permissionsManagerProvider.get();
    }
  
    /**
     * Goes through the presenter factory, which in turn calls the ten dependency providers, each
     * of which calls the AppComponent.
     */
    @Override
    public MainPresenter presenter() {    
      return mainPresenterProvider.get();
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
      return shareReminderProvider.get();
    }
  
    @Override
    public SharedPreferenceManager sharedPreference() {    
      return sharedPreferenceProvider.get();
    }
  
    @Override
    public UpdateReminderManager updateReminderManager() {    
      return updateReminderManagerProvider.get();
    }
  
    /**
     * The only way to construct the component; a single AppComponent is its one required input.
     */
    public static final class Builder {
      
        private AppComponent appComponent;
      
      private Builder() {  
      }
    
      
          public Builder appComponent(AppComponent appComponent) {  
            // Null is rejected at once, so the later check in build() can only catch the case
            // where this was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
          }
        
      public MainComponent build() {  
        // Example: builder().build() with no appComponent(...) call throws IllegalStateException
        // with a message like "com.garrorel.Diary.presentation.di.AppComponent must be set".
        if (appComponent == null) { throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
        return new DaggerMainComponent(this);
      }
    }
  
}
