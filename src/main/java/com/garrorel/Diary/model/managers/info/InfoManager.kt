/*
 * Exposes AppInfo and SystemProfile; rxHelper is taken by the constructor but not stored as a
 * property.
 */
package com.garrorel.Diary.model.managers.info

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.SystemProfile
import com.garrorel.Diary.model.managers.BaseManager

class InfoManager(
    rxHelper: RxHelper,
    val appInfo: AppInfo,
    val systemProfile: SystemProfile
) : BaseManager()
