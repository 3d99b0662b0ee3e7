/*
 * Creates a RemindPasswordAdmonitionPresenter on demand from two service providers. The
 * constructor only stores the members injector and the providers, and create is a static shorthand
 * for it that the component uses. Each get call resolves one RxHelper and one AnalyticsManager and
 * constructs the presenter. It then passes the presenter through the members injector before
 * returning it.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemindPasswordAdmonitionPresenter_Factory implements Factory<RemindPasswordAdmonitionPresenter> {
  private final MembersInjector<RemindPasswordAdmonitionPresenter>
      remindPasswordAdmonitionPresenterMembersInjector;
  private final Provider<RxHelper> rxHelperProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RemindPasswordAdmonitionPresenter_Factory(
      MembersInjector<RemindPasswordAdmonitionPresenter>
          remindPasswordAdmonitionPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {  
    // These asserts run only when assertions are enabled. Without them, a null provider is not
    // rejected here and instead fails later with a NullPointerException inside get.
    assert remindPasswordAdmonitionPresenterMembersInjector != null;
    this.remindPasswordAdmonitionPresenterMembersInjector =
        remindPasswordAdmonitionPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RemindPasswordAdmonitionPresenter get() {  
    // Java evaluates arguments left to right, so RxHelper is fetched before AnalyticsManager,
    // matching the constructor's parameter order. Each call yields a separate presenter instance.
    return MembersInjectors.injectMembers(
        remindPasswordAdmonitionPresenterMembersInjector,
        new RemindPasswordAdmonitionPresenter(rxHelperProvider.get(), analyticsManagerProvider.get()));
  }

  public static Factory<RemindPasswordAdmonitionPresenter> create(
      MembersInjector<RemindPasswordAdmonitionPresenter>
          remindPasswordAdmonitionPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {  
    return new RemindPasswordAdmonitionPresenter_Factory(
        remindPasswordAdmonitionPresenterMembersInjector,
        rxHelperProvider,
        analyticsManagerProvider);
  }
}
