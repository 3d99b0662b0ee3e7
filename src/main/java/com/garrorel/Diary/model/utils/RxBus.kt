/*
 * Event bus over a PublishSubject: send pushes an event only to current subscribers, so anyone
 * subscribing later misses it, and observeEvents narrows the stream to one class.
 */
package com.garrorel.Diary.model.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxBus<E> {

    private val subject: PublishSubject<E> = PublishSubject.create<E>()

    fun observe(): Observable<E> {
        return subject
    }

    fun <T : E> observeEvents(eventClass: Class<T>): Observable<T> {
        return subject.ofType(eventClass)
    }

    fun send(o: E) {
        subject.onNext(o)
    }

}
