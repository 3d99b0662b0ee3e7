/*
 * Gives a presenter default helpers that subscribe to RxJava Completable, Observable and Single
 * sources and add each resulting Disposable to the shared disposables container. The implementing
 * class supplies that container along with the logger, view and analytics, but these helpers use
 * only disposables and handleError. The subscribePresenter overloads send every error to
 * handleError. The custom-error variants instead send errors to a callback the caller passes in.
 * Calling onFinish disposes all subscriptions tracked so far.
 */
package com.garrorel.Diary.presentation.ui.base.diary.delegate

import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.slf4j.Logger

interface DiaryPresenterMixin<V : DiaryView> {

    val logger: Logger
    val disposables: CompositeDisposable
    val delegatedView: V
    val analytics: AnalyticsManager

    /**
     * Implementers may override this; the default throws e as is from inside the subscription's
     * error callback.
     */
    fun handleError(e: Throwable) {
        throw e
    }

    /**
     * Shortcut for subscribe presenter. if no onError callback specified - it will use default handleError method for that provided at
     * top of screen presenter
     **/
    fun subscribePresenter(completable: Completable, onComplete: () -> Unit = {}) {
        disposables.add(
                completable.subscribe(Action {
                    onComplete()
                }, Consumer {
                    handleError(it)
                })
        )
    }

    /**
     * Each onNext call passes one emission to the callback; a terminal error goes to handleError,
     * and completion is ignored.
     */
    fun <T> subscribePresenter(observable: Observable<T>, onNext: (T) -> Unit = {}) {
        disposables.add(
                observable.subscribe(Consumer {
                    onNext(it)
                }, Consumer {
                    handleError(it)
                })
        )
    }

    fun <T> subscribePresenter(single: Single<T>, onSuccess: (T) -> Unit = {}) {
        disposables.add(
                single.subscribe(Consumer {
                    onSuccess(it)
                }, Consumer {
                    handleError(it)
                })
        )
    }

    /**
     * Shortcut for subscribe presenter. use onError callback if you need it
     **/
    fun subscribePresenterCustomError(completable: Completable,
            onComplete: () -> Unit = {}, onError: (Throwable) -> Unit) {
        disposables.add(
                completable.subscribe(Action {
                    onComplete()
                }, Consumer { onError(it) }))
    }

    fun <T> subscribePresenterCustomError(single: Single<T>,
            onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit) {
        disposables.add(
                single.subscribe(Consumer {
                    onSuccess(it)
                }, Consumer<Throwable> { onError(it) }))
    }

    fun <T> subscribePresenterWithCustomError(observable: Observable<T>, onNext: (T) -> Unit = {}, onException: (Throwable) -> Unit) {
        disposables.add(
                observable.subscribe(Consumer {
                    onNext(it)
                }, Consumer<Throwable> { onException(it) }))
    }

    /**
     * clear(), unlike dispose(), leaves the container reusable, so later subscribePresenter calls
     * are still tracked and disposed.
     */
    fun onFinish() {
        disposables.clear()
    }
}
