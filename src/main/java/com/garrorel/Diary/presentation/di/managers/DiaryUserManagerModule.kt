/*
 * Builds the DiaryUserManager around the ActivityReference cached in AppModule, the same instance
 * that PermissionsManager receives, so both work against one reference.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.ActivityReference
import com.garrorel.Diary.model.managers.user.DiaryUserManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class DiaryUserManagerModule {
    @PerApplication @Provides fun diaryUserManger(activityReference: ActivityReference) : DiaryUserManager {
        return DiaryUserManager(activityReference)
    }
}
