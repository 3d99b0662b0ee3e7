/*
 * Supplies the two RxJava schedulers and an RxHelper that bundles them, so managers get their
 * background and main-thread schedulers through one object.
 */
package com.garrorel.Diary.presentation.di

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.presentation.di.qualifiers.IoScheduler
import com.garrorel.Diary.presentation.di.qualifiers.UiScheduler
import com.garrorel.Diary.presentation.di.scopes.PerApplication

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Dependency injection module for rx and thread-based classes.
 */
@Module
class RxModule {
    /**
     * The IoScheduler and UiScheduler qualifiers keep these two Scheduler bindings apart; without
     * them Dagger would see two providers of the same type and reject the graph.
     */
    @IoScheduler @PerApplication @Provides fun ioScheduler(): Scheduler = Schedulers.io()!!
    @UiScheduler @PerApplication @Provides fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()!!
    /**
     * The qualified parameters route the io scheduler into the first RxHelper argument and the
     * main-thread scheduler into the second.
     */
    @PerApplication @Provides fun rxHelper(@IoScheduler ioScheduler: Scheduler,
                                           @UiScheduler uiScheduler: Scheduler):
            RxHelper = RxHelper(ioScheduler, uiScheduler)
}
