/*
 * Builds a single scoped UpdateReminderManager from AppInfo and RemoteAppInfoProvider, both
 * resolved from the Dagger graph.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.UpdateReminderManager
import com.garrorel.Diary.model.managers.info.AppInfo
import com.garrorel.Diary.model.managers.info.RemoteAppInfoProvider
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class UpdateReminderManagerModule {

  /**
   * The constructor takes AppInfo first and RemoteAppInfoProvider second. Both instances come from
   * other bindings in the same component.
   */
  @PerApplication
  @Provides
  fun updateReminderManager(
        rxHelper: RxHelper,
        appInfo: AppInfo,
        remoteAppInfoProvider: RemoteAppInfoProvider
  ): UpdateReminderManager = UpdateReminderManager(appInfo, remoteAppInfoProvider)
}
