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
     * Default error path rethrows. RxJava passes an exception thrown inside an error consumer to
     * RxJavaPlugins.onError, so presenters whose streams can fail should override this.
     */
    fun handleError(e: Throwable) {
        throw e
    }

    /**
     * Shortcut for subscribe presenter. if no onError callback specified - it will use default handleError method for that provided at
     * top of screen presenter
     **/
    fun Completable.subscribePresenter(onComplete: () -> Unit = {}) {
        // Each subscription is added to disposables so that onFinish can cancel it. After that,
        // neither callback runs.
        disposables.add(
                this.subscribe(Action {
                    onComplete()
                }, Consumer {
                    handleError(it)
                })
        )
    }

    fun <T> Observable<T>.subscribePresenter(onNext: (T) -> Unit = {}) {
        disposables.add(
                this.subscribe(Consumer {
                    onNext(it)
                }, Consumer {
                    handleError(it)
                })
        )
    }

    fun <T> Single<T>.subscribePresenter(onSuccess: (T) -> Unit = {}) {
        disposables.add(
                this.subscribe(Consumer {
                    onSuccess(it)
                }, Consumer {
                    handleError(it)
                })
        )
    }

    /**
     * Shortcut for subscribe presenter. use onError callback if you need it
     **/
    fun Completable.subscribePresenterCustomError(
            onComplete: () -> Unit = {}, onError: (Throwable) -> Unit) {
        disposables.add(
                this.subscribe(Action {
                    onComplete()
                }, Consumer { onError(it) }))
    }

    fun <T> Single<T>.subscribePresenterCustomError(
            onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit) {
        disposables.add(
                this.subscribe(Consumer {
                    onSuccess(it)
                }, Consumer<Throwable> { onError(it) }))
    }

    fun <T> Observable<T>.subscribePresenterWithCustomError(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit) {
        disposables.add(
                this.subscribe(Consumer {
                    onNext(it)
                }, Consumer<Throwable> { onError(it) }))
    }

    fun subscribePresenter(completable: Completable, onComplete: () -> Unit = {}) =
            completable.subscribePresenter(onComplete)

    fun <T> subscribePresenter(observable: Observable<T>, onNext: (T) -> Unit = {}) =
            observable.subscribePresenter(onNext)

    fun <T> subscribePresenter(single: Single<T>, onSuccess: (T) -> Unit = {}) =
            single.subscribePresenter(onSuccess)

    fun subscribePresenterCustomError(completable: Completable, onComplete: () -> Unit = {}, onError: (Throwable) -> Unit) =
            completable.subscribePresenterCustomError(onComplete, onError)

    fun <T> subscribePresenterCustomError(single: Single<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit) =
            single.subscribePresenterCustomError(onSuccess, onError)

    fun <T> subscribePresenterWithCustomError(observable: Observable<T>, onNext: (T) -> Unit = {}, onException: (Throwable) -> Unit) =
            observable.subscribePresenterWithCustomError(onNext, onException)

    fun onFinish() {
        // clear rather than dispose keeps the container usable, so subscribePresenter still works
        // if the presenter starts again after onFinish.
        disposables.clear()
    }
}
