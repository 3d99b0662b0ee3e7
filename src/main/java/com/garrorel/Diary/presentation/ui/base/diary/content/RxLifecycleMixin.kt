/*
 * Provides LifecycleProvider over a BehaviorSubject that the implementing class supplies. Each
 * lifecycle method pushes its matching FragmentEvent into that subject, and the binding methods
 * build transformers from it. The lifecycle methods share names with Fragment callbacks, so an
 * implementing fragment must override each one and call both versions. If a callback is not
 * forwarded, its event is never emitted and streams waiting on it do not complete.
 */
package com.garrorel.Diary.presentation.ui.base.diary.content

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

interface RxLifecycleMixin : LifecycleProvider<FragmentEvent> {

	val lifecycleSubject: BehaviorSubject<FragmentEvent>

	override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> {
		// Pairs the latest event with its opposite, so a stream bound after START ends at STOP and
		// one bound after CREATE_VIEW ends at DESTROY_VIEW.
		return RxLifecycleAndroid.bindFragment(lifecycleSubject)
	}

	override fun <T : Any?> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
	}

	/**
	 * Extension form, so chains inside an implementor can write bindUntilEvent without compose.
	 */
	fun <T : Any?> Observable<T>.bindUntilEvent(event: FragmentEvent): Observable<T> {
		return compose(RxLifecycle.bindUntilEvent(lifecycleSubject, event))
	}

	override fun lifecycle(): Observable<FragmentEvent> {
		// hide() returns a plain Observable, so callers cannot cast it back to the subject and
		// push events.
		return lifecycleSubject.hide()
	}

	fun onAttach(activity: Activity?) {
		lifecycleSubject.onNext(FragmentEvent.ATTACH)
	}

	fun onCreate(savedInstanceState: Bundle?) {
		lifecycleSubject.onNext(FragmentEvent.CREATE)
	}

	fun onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY)
	}

	fun onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
	}

	fun onDetach() {
		lifecycleSubject.onNext(FragmentEvent.DETACH)
	}

	fun onPause() {
		lifecycleSubject.onNext(FragmentEvent.PAUSE)
	}

	fun onResume() {
		lifecycleSubject.onNext(FragmentEvent.RESUME)
	}

	fun onStart() {
		lifecycleSubject.onNext(FragmentEvent.START)
	}

	fun onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP)
	}

	fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
	}
}
