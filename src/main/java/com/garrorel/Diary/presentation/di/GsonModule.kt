/*
 * Provides a single default-configured Gson, created on first request and shared across the graph.
 */
package com.garrorel.Diary.presentation.di

import com.google.gson.Gson
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

@Module
class GsonModule {
    @PerApplication @Provides fun gson(): Gson = Gson()
}
