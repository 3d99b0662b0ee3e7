package com.garrorel.Diary.model

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * When subscribing to some flow, we are often need to assure that flow will run using IO (or other) thread
 * and we are often need to observe this flow on Main thread to assure that work on UI won't get synchronize errors
 * this helper will provide `io` and `main` Schedulers, and useful Transfomers with appllied Schedulers
 * @param ioScheduler Define in which thread flows will run
 * @param mainScheduler Define in which thread flows will observe for results
 */
class RxHelper(val ioScheduler: Scheduler, val mainScheduler: Scheduler) {
    /**
     * Apply composite [Scheduler]s to chains
     */
    fun <R> applySchedulers(): ObservableTransformer<in R, out R> {
        // subscribeOn moves the subscription, and with it the upstream work, to ioScheduler.
        // observeOn delivers results on mainScheduler. Operators added after compose therefore run
        // on mainScheduler.
        return ObservableTransformer<R, R> {observable ->
            observable
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
        }
    }

    /**
     * Apply composite [Scheduler]s to chains
     */
    fun applySchedulersToCompletable(): CompletableTransformer {
        // Same as applySchedulers: completion and errors arrive on mainScheduler.
        return CompletableTransformer { completable ->
            completable
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
        }
    }

    /**
     * Apply composite [Scheduler]s to chains
     */
    fun <R> applySchedulersToSingle(): SingleTransformer<in R, out R> {
        // Same as applySchedulers: the single success or error value arrives on mainScheduler.
        return SingleTransformer<R, R> { single ->
            single
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
        }
    }
}
