package com.garrorel.Diary.presentation.ui.base.diary

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.base.diary.delegate.DiaryPresenterMixin
import com.garrorel.mosbyui.base.BaseMvpPresenter

import io.reactivex.disposables.CompositeDisposable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Base presenter for all presenters in the project.
 * @param rxHelper [RxHelper] instance.
 * @param analytics [AnalyticsManager] instance required by [DiaryPresenterMixin].
 *
 * @property disposables [CompositeDisposable] implementation for `Observable` management.
 * @property logger [Logger] implementation.
 * @property delegatedView View tasked to react to the [Presenter].
 */
abstract class DiaryPresenter<V: DiaryView>(
        val rxHelper: RxHelper,
        override val analytics: AnalyticsManager)
    : BaseMvpPresenter<V>(), DiaryPresenterMixin<V> {


    // region Fields ===============================================================================

    override val disposables = CompositeDisposable()

    /**
     * This is a getter, so LoggerFactory is asked on every access. javaClass names the concrete
     * presenter subclass, not DiaryPresenter.
     */
    override val logger: Logger get() = LoggerFactory.getLogger(javaClass)

    /**
     * This cast is unchecked: at runtime only DiaryView is checked, not the exact V.
     */
    override val delegatedView get() = view as V

    // endregion Fields ============================================================================


    // region Lifecycle ============================================================================

    override fun onFinish() {
        // Only the mixin's onFinish runs here; no BaseMvpPresenter version is invoked.
        super<DiaryPresenterMixin>.onFinish()
    }

    // endregion Lifecycle =========================================================================


    // region Methods ==============================================================================

    /**
     * Handles errors risen by the streams.
     * @param e [Throwable] risen by the stream.
     */
    override fun handleError(e: Throwable) {
        // Stream errors go to the mixin's handler alone.
        super<DiaryPresenterMixin>.handleError(e)
    }

    // endregion Methods ===========================================================================

}
