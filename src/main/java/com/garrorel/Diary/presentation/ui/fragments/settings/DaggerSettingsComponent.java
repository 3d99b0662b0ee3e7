/*
 * Assembles the settings presenter from nine services that an AppComponent exposes. The Builder
 * must be given an AppComponent before build(). The private constructor then runs initialize,
 * which wraps each of the nine AppComponent accessors in its own null-rejecting provider. It
 * passes all nine, with a no-op members injector, to SettingsPresenter_Factory.create in the
 * presenter's constructor order. presenter() delegates to that factory, so each call yields a new
 * SettingsPresenter whose services are fetched from the AppComponent at call time. Adding a
 * service therefore needs a field, a provider in initialize and an argument at the matching
 * position in the create call.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.ContentProvidersManager;
import com.garrorel.Diary.model.managers.DiarySecurityManager;
import com.garrorel.Diary.model.managers.NotesBackupManager;
import com.garrorel.Diary.model.managers.NotificationManager;
import com.garrorel.Diary.model.managers.appearance.AppearanceManager;
import com.garrorel.Diary.model.managers.info.InfoManager;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<RxHelper> rxHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<InfoManager> infoManagerProvider;
  private Provider<NotesBackupManager> notesBackupManagerProvider;
  private Provider<DiarySecurityManager> securityManagerProvider;
  private Provider<AppearanceManager> appearenceManagerProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<DiaryUserManager> diaryUserManagerProvider;
  private Provider<ContentProvidersManager> contentProvidersManagerProvider;
  /**
   * This field depends on all nine service providers already being assigned, which is why
   * initialize sets it last. If it were built earlier, null providers would be captured and later
   * trip the factory's asserts or get.
   */
  private Provider<SettingsPresenter> settingsPresenterProvider;

  /**
   * The constructor is private, so only Builder.build reaches it, and build has already checked
   * that appComponent is set.
   */
  private DaggerSettingsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each anonymous factory keeps the AppComponent in a final field and calls its accessor on
    // every get, so nothing is cached at this level. A null result throws NullPointerException
    // with the given message rather than passing null into the presenter.
    this.rxHelperProvider = new Factory<RxHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxHelper get() {    
        return Preconditions.checkNotNull(
            appComponent.rxHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.analyticsManagerProvider = new Factory<AnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AnalyticsManager get() {    
        return Preconditions.checkNotNull(
            appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.infoManagerProvider = new Factory<InfoManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public InfoManager get() {    
        return Preconditions.checkNotNull(
            appComponent.infoManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.notesBackupManagerProvider = new Factory<NotesBackupManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotesBackupManager get() {    
        return Preconditions.checkNotNull(
            appComponent.notesBackupManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.securityManagerProvider = new Factory<DiarySecurityManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DiarySecurityManager get() {    
        return Preconditions.checkNotNull(
            appComponent.securityManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appearenceManagerProvider = new Factory<AppearanceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppearanceManager get() {    
        return Preconditions.checkNotNull(
            appComponent.appearenceManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.notificationManagerProvider = new Factory<NotificationManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotificationManager get() {    
        return Preconditions.checkNotNull(
            appComponent.notificationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.diaryUserManagerProvider = new Factory<DiaryUserManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DiaryUserManager get() {    
        return Preconditions.checkNotNull(
            appComponent.diaryUserManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contentProvidersManagerProvider = new Factory<ContentProvidersManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ContentProvidersManager get() {    
        return Preconditions.checkNotNull(
            appComponent.contentProvidersManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The argument order must match create's parameter order, which mirrors the SettingsPresenter
    // constructor from RxHelper first to ContentProvidersManager last. Every provider here has a
    // distinct type, so a misplaced argument fails to compile instead of silently wiring the wrong
    // service.
    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(
            MembersInjectors.<SettingsPresenter>noOp(),
            rxHelperProvider,
            analyticsManagerProvider,
            infoManagerProvider,
            notesBackupManagerProvider,
            securityManagerProvider,
            appearenceManagerProvider,
            notificationManagerProvider,
            diaryUserManagerProvider,
            contentProvidersManagerProvider);
  }

  @Override
  public SettingsPresenter presenter() {  
    // No instance is kept here, so each call builds a fresh presenter and pulls all nine services
    // again. A caller that needs one presenter per screen must hold on to the returned object.
    return settingsPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      // A null argument throws here immediately. The later null check in build therefore only
      // catches the case where this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  
    public SettingsComponent build() {  
      // Building without an AppComponent fails with an IllegalStateException whose message uses
      // AppComponent's canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }
  }
}
