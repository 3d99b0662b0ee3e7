/*
 * Supplies the chat-with-developer presenter using RxHelper and AnalyticsManager taken from an
 * AppComponent. The Builder must be given the AppComponent before build; the private constructor
 * then runs initialize once. initialize wraps the two AppComponent methods as providers and passes
 * them to ChatWithDeveloperPresenter_Factory. Every presenter call constructs a new presenter
 * through that factory.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper;

import com.garrorel.Diary.model.RxHelper;
import com.garrorel.Diary.model.managers.AnalyticsManager;
import com.garrorel.Diary.presentation.di.AppComponent;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatWithDeveloperComponent implements ChatWithDeveloperComponent {
  private Provider<RxHelper> rxHelperProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<ChatWithDeveloperPresenter> chatWithDeveloperPresenterProvider;

  private DaggerChatWithDeveloperComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both adapter providers must exist before ChatWithDeveloperPresenter_Factory.create runs, since
   * it captures the field values at that point.
   */
  private void initialize(final Builder builder) {
    this.rxHelperProvider = new Factory<RxHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxHelper get() {
        // If the AppComponent returns null, this throws a NullPointerException with the given
        // message rather than passing null to the presenter.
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
    // The no-op members injector leaves all dependency supply to the presenter's constructor.
    this.chatWithDeveloperPresenterProvider = ChatWithDeveloperPresenter_Factory.create(
        MembersInjectors.<ChatWithDeveloperPresenter>noOp(),
        rxHelperProvider,
        analyticsManagerProvider);
  }

  @Override
  public ChatWithDeveloperPresenter presenter() {
    return chatWithDeveloperPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ChatWithDeveloperComponent build() {
      // Reached only when appComponent was never set, because the setter rejects null values.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatWithDeveloperComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
