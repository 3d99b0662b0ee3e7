/*
 * Base presenter for content screens that joins ContentPresenter with DiaryPresenterMixin. It
 * supplies the mixin with its disposables, analytics manager and view. Its error and finish
 * handlers only pass through to the inherited behavior.
 */
package com.garrorel.Diary.presentation.ui.base.diary.content

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.base.diary.delegate.DiaryPresenterMixin
import com.garrorel.mosbyui.base.content.ContentPresenter

import io.reactivex.disposables.CompositeDisposable

abstract class DiaryContentPresenter<C, V : DiaryContentView<C>>(val rxHelper: RxHelper,
	override val analytics: AnalyticsManager)
	: ContentPresenter<C, V>(), DiaryPresenterMixin<V> {

	/**
	 * Created once per presenter, so every subscription the mixin adds is collected here.
	 */
	override val disposables: CompositeDisposable = CompositeDisposable()

	/**
	 * Unchecked cast of the attached view to V, done again on every access.
	 */
	override val delegatedView: V
		get() = view as V

	override fun handleError(e: Throwable) {
		super.handleError(e)
	}

	override fun onFinish() {
		super.onFinish()
	}
}
