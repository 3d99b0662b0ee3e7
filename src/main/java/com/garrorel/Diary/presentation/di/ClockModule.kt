/*
 * Provides one Clock in the default time zone. Because the result is cached, that zone is captured
 * at the first request and kept for the component's lifetime.
 */
package com.garrorel.Diary.presentation.di

import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

import org.threeten.bp.Clock

@Module
class ClockModule {
    @PerApplication @Provides fun clock(): Clock? = Clock.systemDefaultZone()
}
