/*
 * Base fragment for content screens that publishes its lifecycle as Rx events and gives subclasses
 * typed access to the host activity's application, customizer and navigator. Each lifecycle
 * callback runs both the ContentFragment version and the RxLifecycleMixin version. For create,
 * start, resume and view creation, the fragment work runs first and the event is emitted
 * afterwards. For stop, destroy-view, destroy and detach, the event is emitted first, so streams
 * bound to it end before the fragment tears down.
 */
package com.garrorel.Diary.presentation.ui.base.diary.content

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.Diary.presentation.ui.main.MainNavigator
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import com.garrorel.mosbyui.base.content.ContentFragment
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject

abstract class DiaryContentFragment<C, V : DiaryContentView<C>, P : DiaryContentPresenter<C, V>> : ContentFragment<C, V, P>(),
    RxLifecycleMixin {

    /**
     * A BehaviorSubject replays its latest event, so streams bound later still learn the current
     * lifecycle state.
     */
    override val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * This getter and the ones below cast on each access, so they throw if the fragment is
     * detached or the host is not a MainActivity.
     */
    protected val application: DiaryApplication
        get() = mainActivity.application as DiaryApplication
    protected val customizer: MainCustomizer
        get() = mainActivity as MainCustomizer
    protected val navigator: MainNavigator
        get() = mainActivity.navigator as MainNavigator

    private val mainActivity: MainActivity
        get() = activity as MainActivity

    /**
     * Subclasses override this to configure the host; this default only clears earlier
     * customization.
     */
    open fun applyCustomizer() {
        customizer.resetCustomization()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before inflation on every view creation, including a return from the back stack.
        applyCustomizer()
        // The !! throws if the parent returns no view.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    // Each lifecycle callback runs the fragment's own handling and publishes the matching event
    override fun onAttach(activity: Activity?) {
        super<ContentFragment>.onAttach(activity)
        super<RxLifecycleMixin>.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ContentFragment>.onCreate(savedInstanceState)
        super<RxLifecycleMixin>.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super<RxLifecycleMixin>.onDestroy()
        super<ContentFragment>.onDestroy()
    }

    override fun onDestroyView() {
        super<RxLifecycleMixin>.onDestroyView()
        super<ContentFragment>.onDestroyView()
    }

    override fun onDetach() {
        super<RxLifecycleMixin>.onDetach()
        super<ContentFragment>.onDetach()
    }

    /**
     * Unlike the other teardown callbacks, PAUSE is emitted after the fragment's own handling.
     */
    override fun onPause() {
        super<ContentFragment>.onPause()
        super<RxLifecycleMixin>.onPause()
    }

    override fun onResume() {
        super<ContentFragment>.onResume()
        super<RxLifecycleMixin>.onResume()
    }

    override fun onStart() {
        super<ContentFragment>.onStart()
        super<RxLifecycleMixin>.onStart()
    }

    override fun onStop() {
        super<RxLifecycleMixin>.onStop()
        super<ContentFragment>.onStop()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // The !! throws if the system passes a null view.
        super<ContentFragment>.onViewCreated(view!!, savedInstanceState)
        super<RxLifecycleMixin>.onViewCreated(view, savedInstanceState)
    }
}
