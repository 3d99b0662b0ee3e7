/*
 * Builds the AppLockManager on top of the DiarySecurityManager binding from SecurityManagerModule,
 * so creating the lock manager first forces that security manager to be built.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AppLockManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class AppLockManagerModule {
    @PerApplication @Provides fun appLockManager(rxHelper: RxHelper, securityManager: DiarySecurityManager):
            AppLockManager = AppLockManager(securityManager)
}
