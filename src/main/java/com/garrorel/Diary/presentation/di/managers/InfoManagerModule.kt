/*
 * Assembles device and app information. SystemProfile and AppInfo are built from the application
 * Context, and InfoManager combines them with RxHelper. A separate chain builds a
 * PlayMarketAppInfoProvider and wraps it in a RemoteAppInfoProvider.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.Context

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.SystemProfile
import com.garrorel.Diary.model.managers.info.AppInfo
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.info.PlayMarketAppInfoProvider
import com.garrorel.Diary.model.managers.info.RemoteAppInfoProvider
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class InfoManagerModule {
    @PerApplication @Provides fun systemProfile(context: Context): SystemProfile {
        return SystemProfile(context)
    }

    /**
     * AppInfo is also consumed outside this module, by the ContentProvidersManager provider in
     * AppModule, so removing or renaming this binding breaks that one too.
     */
    @PerApplication @Provides fun appInfo(context: Context): AppInfo = AppInfo(context)

    @PerApplication @Provides fun infoManager(rxHelper: RxHelper, appInfo: AppInfo, systemProfile: SystemProfile):
            InfoManager = InfoManager(rxHelper, appInfo, systemProfile)

    @PerApplication @Provides fun playMarketAppInfoProvider(): PlayMarketAppInfoProvider =
            PlayMarketAppInfoProvider()

    /**
     * Dagger fills the parameter with the cached provider from the method above, matching by
     * return type; the method's name plays no part in wiring.
     */
    @PerApplication @Provides fun remoteAppInfoManager(
            playMarketAppInfoProvider: PlayMarketAppInfoProvider):
            RemoteAppInfoProvider = RemoteAppInfoProvider(playMarketAppInfoProvider)
}
