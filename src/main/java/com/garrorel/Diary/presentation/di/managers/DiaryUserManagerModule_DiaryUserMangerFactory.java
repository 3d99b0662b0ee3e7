/*
 * Supplies a DiaryUserManager by calling DiaryUserManagerModule.diaryUserManger with the
 * ActivityReference current at get() time. The reference is fetched per call rather than at
 * construction, so each manager built receives whatever ActivityReference the provider gives at
 * that moment.
 */
package com.garrorel.Diary.presentation.di.managers;

import com.garrorel.Diary.model.ActivityReference;
import com.garrorel.Diary.model.managers.user.DiaryUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiaryUserManagerModule_DiaryUserMangerFactory
    implements Factory<DiaryUserManager> {
  private final DiaryUserManagerModule module;

  private final Provider<ActivityReference> activityReferenceProvider;

  public DiaryUserManagerModule_DiaryUserMangerFactory(
      DiaryUserManagerModule module,
      Provider<ActivityReference> activityReferenceProvider) {
    assert module != null;
    this.module = module;
    assert activityReferenceProvider != null;
    this.activityReferenceProvider = activityReferenceProvider;
  }

  @Override
  public DiaryUserManager get() {
    // A null result from diaryUserManger is rejected here with NullPointerException, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(
        module.diaryUserManger(activityReferenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiaryUserManager> create(
      DiaryUserManagerModule module,
      Provider<ActivityReference> activityReferenceProvider) {
    return new DiaryUserManagerModule_DiaryUserMangerFactory(module, activityReferenceProvider);
  }
}
