/*
 * Creates UpdateReminderPresenter instances on demand from three dependency providers and a
 * members injector. Each get() pulls one RxHelper, one AnalyticsManager and one
 * UpdateReminderManager, passes them to the presenter's constructor, then runs the injector over
 * the new object; create() is the entry the component uses, passing a no-op injector.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.model.managers.UpdateReminderManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateReminderPresenter_Factory implements Factory<UpdateReminderPresenter> {
  private final MembersInjector<UpdateReminderPresenter> updateReminderPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UpdateReminderManager> updateReminderManagerProvider;

  public UpdateReminderPresenter_Factory(
      MembersInjector<UpdateReminderPresenter> updateReminderPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UpdateReminderManager> updateReminderManagerProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get().
    assert updateReminderPresenterMembersInjector != null;
    this.updateReminderPresenterMembersInjector = updateReminderPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert updateReminderManagerProvider != null;
    this.updateReminderManagerProvider = updateReminderManagerProvider;
  }

  @Override
  public UpdateReminderPresenter get() {  
    // Nothing is cached: every call builds a new presenter and calls each provider again, left to
    // right, so any sharing of instances depends on those providers; with the no-op injector the
    // object comes back unchanged.
    return MembersInjectors.injectMembers(
        updateReminderPresenterMembersInjector,
        new UpdateReminderPresenter(rxHelperProvider.get(), analyticsManagerProvider.get(), updateReminderManagerProvider.get()));
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface so callers hold it as a
   * plain provider.
   */
  public static Factory<UpdateReminderPresenter> create(
      MembersInjector<UpdateReminderPresenter> updateReminderPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UpdateReminderManager> updateReminderManagerProvider) {  
    return new UpdateReminderPresenter_Factory(
        updateReminderPresenterMembersInjector, rxHelperProvider, analyticsManagerProvider, updateReminderManagerProvider);
  }
}
