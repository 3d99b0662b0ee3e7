/*
 * Provides a BandManager that needs no dependencies and is created once per component.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.managers.BandManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class BandManagerModule {
    @PerApplication @Provides fun bandManager(): BandManager {
        return BandManager()
    }
}
