/*
 * Produces a DiarySecurityManager by passing a SecurityDataDao to
 * SecurityManagerModule.securityManager. The DAO comes from a stored Provider, so it is fetched on
 * each request rather than when this object is built.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.daos.security.SecurityDataDao;
import com.garrorel.Diary.model.managers.DiarySecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityManagerModule_SecurityManagerFactory
  implements Factory<DiarySecurityManager> {
  private final SecurityManagerModule module;

  private final Provider<SecurityDataDao> securityDataDaoProvider;

  public SecurityManagerModule_SecurityManagerFactory(
      SecurityManagerModule module,
      Provider<SecurityDataDao> securityDataDaoProvider) {
    assert module != null;
    this.module = module;
    assert securityDataDaoProvider != null;
    this.securityDataDaoProvider = securityDataDaoProvider;
  }

  @Override
  public DiarySecurityManager get() {
    // The DAO provider is queried before the module runs, so a failing provider keeps the module
    // method from being called at all. Whether managers share one DAO depends on the provider
    // passed in. A null manager raises a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(
        module.securityManager(securityDataDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiarySecurityManager> create(
      SecurityManagerModule module,
      Provider<SecurityDataDao> securityDataDaoProvider) {
    return new SecurityManagerModule_SecurityManagerFactory(
        module, securityDataDaoProvider);
  }
}
