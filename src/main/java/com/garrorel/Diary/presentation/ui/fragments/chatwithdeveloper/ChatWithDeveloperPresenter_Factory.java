/*
 * Produces ChatWithDeveloperPresenter objects from two providers. get draws one RxHelper and one
 * AnalyticsManager, constructs the presenter with them and then applies the members injector. The
 * factory stores only its providers and injector, so every get returns a fresh presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatWithDeveloperPresenter_Factory
        implements Factory<ChatWithDeveloperPresenter> {
  private final MembersInjector<ChatWithDeveloperPresenter>
      chatWithDeveloperPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ChatWithDeveloperPresenter_Factory(
      MembersInjector<ChatWithDeveloperPresenter> chatWithDeveloperPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // With assertions disabled these checks do nothing, and a null provider would only show up as
    // a NullPointerException during get.
    assert chatWithDeveloperPresenterMembersInjector != null;
    this.chatWithDeveloperPresenterMembersInjector =
        chatWithDeveloperPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ChatWithDeveloperPresenter get() {
    // The RxHelper provider is called before the AnalyticsManager provider, following Java's
    // left-to-right argument evaluation.
    return MembersInjectors.injectMembers(
        chatWithDeveloperPresenterMembersInjector,
        new ChatWithDeveloperPresenter(rxHelperProvider.get(), analyticsManagerProvider.get()));
  }

  /**
   * Convenience creator called by DaggerChatWithDeveloperComponent; it behaves exactly like the
   * public constructor.
   */
  public static Factory<ChatWithDeveloperPresenter> create(
      MembersInjector<ChatWithDeveloperPresenter> chatWithDeveloperPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ChatWithDeveloperPresenter_Factory(
        chatWithDeveloperPresenterMembersInjector, rxHelperProvider, analyticsManagerProvider);
  }
}
