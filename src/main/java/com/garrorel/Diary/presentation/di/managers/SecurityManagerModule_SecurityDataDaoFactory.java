/*
 * Supplies SecurityDataDao instances to Dagger: each get() passes the SharedPreferences and the
 * Gson from its providers to SecurityManagerModule.securityDataDao.
 */
package com.garrorel.Diary.presentation.di.managers;

import android.content.SharedPreferences;

import com.garrorel.Diary.model.daos.security.SecurityDataDao;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityManagerModule_SecurityDataDaoFactory
    implements Factory<SecurityDataDao> {
  private final SecurityManagerModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public SecurityManagerModule_SecurityDataDaoFactory(
      SecurityManagerModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    // With assertions off these checks do nothing, and a null provider surfaces only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SecurityDataDao get() {
    // Both dependencies are fetched anew on each call; the module must not return null, or
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.securityDataDao(prefsProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityDataDao> create(
      SecurityManagerModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new SecurityManagerModule_SecurityDataDaoFactory(module, prefsProvider, gsonProvider);
  }
}
