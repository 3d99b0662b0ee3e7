/*
 * Builds the dependency graph for the update-reminder dialog on top of an AppComponent that the
 * caller supplies through the nested Builder. build() checks that component was set, and the
 * constructor wires three providers that fetch RxHelper, AnalyticsManager and
 * UpdateReminderManager from it. Those providers feed UpdateReminderPresenter_Factory, and
 * presenter() asks that factory for a presenter, so each call constructs a new presenter from
 * whatever the AppComponent returns at that moment.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.UpdateReminderManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUpdateReminderComponent implements UpdateReminderComponent {
      private Provider<RxHelper> rxHelperProvider;

      private Provider<AnalyticsManager> analyticsManagerProvider;

      private Provider<UpdateReminderManager> updateReminderManagerProvider;

      private Provider<UpdateReminderPresenter> updateReminderPresenterProvider;

      private DaggerUpdateReminderComponent(Builder builder) {  
        // Checked only when the JVM runs with assertions enabled; the constructor is private and
        // build() passes itself, so this cannot be null from inside the class.
        assert builder != null;
        initialize(builder);
      }

      public static Builder builder() {  
        return new Builder();
      }

      private void initialize(final Builder builder) {  
        // Each provider reads the AppComponent once, when initialize runs, and forwards every
        // get() to it. A null result fails at once with the message below instead of surfacing
        // later inside the presenter.
        this.rxHelperProvider = new Factory<RxHelper>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public RxHelper get() {    
            return Preconditions.checkNotNull(
                appComponent.rxHelper(), "Cannot return null from a non-@Nullable component method");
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
    
        this.updateReminderManagerProvider = new Factory<UpdateReminderManager>(){
          private final AppComponent appComponent = builder.appComponent;
      
          @Override
          public UpdateReminderManager get() {    
            return Preconditions.checkNotNull(
                appComponent.updateReminderManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    
        // Must come after the three providers above because it reads those fields; if they were
        // still null, the factory's assertions or its first get() would fail.
        this.updateReminderPresenterProvider = UpdateReminderPresenter_Factory.create(
            MembersInjectors.<UpdateReminderPresenter>noOp(), rxHelperProvider, analyticsManagerProvider, updateReminderManagerProvider);
      }

    
    @Override
    public UpdateReminderPresenter presenter() {    
      return updateReminderPresenterProvider.get();
    }
  
    public static final class Builder {
      
        private AppComponent appComponent;
      
      private Builder() {  
      }
    
      
          public Builder appComponent(AppComponent appComponent) {  
            // Null is rejected here, so build() can fail only when this method was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
          }
        
      public UpdateReminderComponent build() {  
        // Example: builder().build() with no appComponent(...) call throws with a message like
        // "com.garrorel.Diary.presentation.di.AppComponent must be set".
        if (appComponent == null) { throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
        return new DaggerUpdateReminderComponent(this);
      }
    }
  
}
