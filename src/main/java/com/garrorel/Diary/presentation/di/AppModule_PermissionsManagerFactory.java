/*
 * Dagger factory for PermissionsManager: get() asks its provider for the ActivityReference, then
 * hands it to AppModule.permissionsManager.
 */
package com.garrorel.Diary.presentation.di;

import com.garrorel.Diary.model.ActivityReference;
import com.garrorel.Diary.model.managers.permissions.PermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PermissionsManagerFactory
    implements Factory<PermissionsManager> {
  private final AppModule module;
  /**
   * Queried on every get(), so each manager is built from whatever ActivityReference the provider
   * returns at that moment.
   */
  private final Provider<ActivityReference> activityReferenceProvider;

  public AppModule_PermissionsManagerFactory(
      AppModule module, Provider<ActivityReference> activityReferenceProvider) { 
    assert module != null;
    this.module = module;
    assert activityReferenceProvider != null;
    this.activityReferenceProvider = activityReferenceProvider;
  }

  /**
   * Returns the module's result unchanged; a null result throws NullPointerException with the
   * message below rather than being injected as null.
   */
  @Override
  public PermissionsManager get() {
    return Preconditions.checkNotNull(
        module.permissionsManager(activityReferenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsManager> create(
      AppModule module, Provider<ActivityReference> activityReferenceProvider) {
    return new AppModule_PermissionsManagerFactory(module, activityReferenceProvider);
  }
}
