/*
 * Supplies an AnalyticsManager by calling AnalyticsManagerModule.analyticsManager with the Context
 * that contextProvider gives at each get(). Nothing is cached here, so every call builds through
 * the module again; a null from the module raises NullPointerException with the message below.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.Context;

import com.garrorel.Diary.model.managers.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsManagerModule_AnalyticsManagerFactory
    implements Factory<AnalyticsManager> {
  private final AnalyticsManagerModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsManagerModule_AnalyticsManagerFactory(
      AnalyticsManagerModule module,
      Provider<Context> contextProvider) {
    // Asserts guard the arguments only when assertions are enabled; with them off, a null module
    // surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return Preconditions.checkNotNull(
        module.analyticsManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(
      AnalyticsManagerModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsManagerModule_AnalyticsManagerFactory(module, contextProvider);
  }
}
