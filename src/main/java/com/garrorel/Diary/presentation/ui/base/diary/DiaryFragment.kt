/*
 * Base for MVP fragments shown inside MainActivity, built the same way as the dialog base:
 * BaseMvpFragment and RxLifecycleMixin both receive every lifecycle callback, base first during
 * setup and mixin first from onStop onward. It also resets the host's customization each time a
 * view is about to be created, through the overridable applyCustomizer hook. Subclasses get typed
 * shortcuts to the application, navigator and customizer, while the raw MainActivity cast stays
 * private.
 */
package com.garrorel.Diary.presentation.ui.base.diary

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.base.diary.content.RxLifecycleMixin
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.Diary.presentation.ui.main.MainNavigator
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import com.garrorel.mosbyui.base.BaseMvpFragment
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject

/**
 * Base class for all [Fragment].
 * @property application Shorthand method to get [DiaryApplication].
 * @property navigator Shorthand method to get `MainActivity`'s [MainNavigator].
 * @property customizer Shorthand method to get [MainCustomizer].
 * @property mainActivity Shorthand method to get `MainActivity`.
 *
 * @see BaseMvpFragment
 * @see MainActivity
 */
abstract class DiaryFragment<V: DiaryView, P: DiaryPresenter<V>>
    : BaseMvpFragment<V, P>(), RxLifecycleMixin {

    // region Properties ===========================================================================

    override val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    protected val application get() = mainActivity.application as DiaryApplication
    protected val navigator get() = mainActivity.navigator as MainNavigator
    protected val customizer get() = mainActivity as MainCustomizer

    /**
     * Re-evaluated on every access; throws when the fragment is detached or hosted by an Activity
     * that is not MainActivity, which makes all three shortcuts above fail too.
     */
    private val mainActivity get() = activity as MainActivity

    // endregion Properties ========================================================================


    // region Lifecycle ============================================================================

    override fun onAttach(activity: Activity?) {
        super<BaseMvpFragment>.onAttach(activity)
        super<RxLifecycleMixin>.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseMvpFragment>.onCreate(savedInstanceState)
        super<RxLifecycleMixin>.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the base inflates the view, so the host is reset or customized before this
        // fragment's layout exists; it runs again whenever the view is recreated after
        // onDestroyView.
        applyCustomizer()
        // The override promises a non-null View, so a null from the base class throws here instead
        // of reaching the caller.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // A null view throws before either supertype sees it.
        super<BaseMvpFragment>.onViewCreated(view!!, savedInstanceState)
        super<RxLifecycleMixin>.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super<BaseMvpFragment>.onStart()
        super<RxLifecycleMixin>.onStart()
    }

    override fun onResume() {
        super<BaseMvpFragment>.onResume()
        super<RxLifecycleMixin>.onResume()
    }

    override fun onPause() {
        super<BaseMvpFragment>.onPause()
        super<RxLifecycleMixin>.onPause()
    }

    override fun onStop() {
        super<RxLifecycleMixin>.onStop()
        super<BaseMvpFragment>.onStop()
    }

    override fun onDestroyView() {
        super<RxLifecycleMixin>.onDestroyView()
        super<BaseMvpFragment>.onDestroyView()
    }

    override fun onDestroy() {
        super<RxLifecycleMixin>.onDestroy()
        super<BaseMvpFragment>.onDestroy()
    }

    override fun onDetach() {
        super<RxLifecycleMixin>.onDetach()
        super<BaseMvpFragment>.onDetach()
    }

    // endregion Lifecycle =========================================================================


    // region Customization ========================================================================

    /**
     * Applies [MainCustomizer].
     */
    open fun applyCustomizer() {
        // Default behaviour only calls resetCustomization on the host; an override that skips the
        // super call leaves that reset out.
        customizer.resetCustomization()
    }

    // endregion Customization =====================================================================

}
