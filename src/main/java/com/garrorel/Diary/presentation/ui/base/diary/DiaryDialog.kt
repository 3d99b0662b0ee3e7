/*
 * Base for MVP dialogs shown inside MainActivity: it joins BaseMvpDialog with RxLifecycleMixin and
 * gives subclasses typed shortcuts to the host, its application, navigator, customizer and
 * coordinator layout. Both supertypes implement each lifecycle callback, so every override calls
 * them through qualified super calls. Setup callbacks run BaseMvpDialog first, and teardown
 * callbacks from onStop onward run the mixin first. The mixin's state is held in lifecycleSubject,
 * created once per dialog.
 */
package com.garrorel.Diary.presentation.ui.base.diary

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.View

import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.base.diary.content.RxLifecycleMixin
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.Diary.presentation.ui.main.MainNavigator
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import com.garrorel.mosbyui.base.dialog.BaseMvpDialog
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject

/**
 * Base class for all [DialogFragment].
 * @property application Shorthand method to get [DiaryApplication].
 * @property navigator Shorthand method to get `MainActivity`'s [MainNavigator].
 * @property customizer Shorthand method to get [MainCustomizer].
 * @property mainActivity Shorthand method to get `MainActivity`.
 * @property coordinatorLayout Shorthand method to get [CoordinatorLayout] inside `MainActivity`.
 *
 * @see BaseMvpDialog
 * @see MainActivity
 */
abstract class DiaryDialog<V: DiaryView, P: DiaryPresenter<V>>
    : BaseMvpDialog<V, P>(), RxLifecycleMixin {

    // region Properties ===========================================================================

    override val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * Each shortcut is a getter, so it reads the current host on every access rather than caching
     * it; all of them go through mainActivity and fail the same way it does.
     */
    protected val application get() = mainActivity.application as DiaryApplication
    protected val navigator get() = mainActivity.navigator as MainNavigator
    protected val customizer get() = mainActivity as MainCustomizer
    /**
     * Throws if the dialog is not attached, because a null activity cannot be cast to the non-null
     * MainActivity, and throws ClassCastException if the host is another Activity type.
     */
    protected val mainActivity get() = activity as MainActivity
    /**
     * Looks the view up again on each access; the declared non-null type makes the getter throw if
     * the activity layout has no view with that id.
     */
    protected val coordinatorLayout: CoordinatorLayout get() = mainActivity.findViewById<CoordinatorLayout>(R.id.coordinator_layout)

    // endregion Properties ========================================================================


    // region Lifecycle ============================================================================

    override fun onAttach(activity: Activity?) {
        super<BaseMvpDialog>.onAttach(activity)
        super<RxLifecycleMixin>.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseMvpDialog>.onCreate(savedInstanceState)
        super<RxLifecycleMixin>.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // Fails with a NullPointerException when the view is null, then hands the same checked
        // view to the mixin.
        super<BaseMvpDialog>.onViewCreated(view!!, savedInstanceState)
        super<RxLifecycleMixin>.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super<BaseMvpDialog>.onStart()
        super<RxLifecycleMixin>.onStart()
    }

    override fun onResume() {
        super<BaseMvpDialog>.onResume()
        super<RxLifecycleMixin>.onResume()
    }

    override fun onPause() {
        super<BaseMvpDialog>.onPause()
        super<RxLifecycleMixin>.onPause()
    }

    override fun onStop() {
        super<RxLifecycleMixin>.onStop()
        super<BaseMvpDialog>.onStop()
    }

    override fun onDestroyView() {
        super<RxLifecycleMixin>.onDestroyView()
        super<BaseMvpDialog>.onDestroyView()
    }

    override fun onDestroy() {
        super<RxLifecycleMixin>.onDestroy()
        super<BaseMvpDialog>.onDestroy()
    }

    override fun onDetach() {
        super<RxLifecycleMixin>.onDetach()
        super<BaseMvpDialog>.onDetach()
    }

    // endregion Lifecycle =========================================================================

}
