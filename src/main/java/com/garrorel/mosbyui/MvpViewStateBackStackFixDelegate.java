package com.garrorel.mosbyui;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

/**
 * Re-runs the mvp delegate's onCreate when a fragment's view is recreated
 * (e.g. when returning from the back stack) without a new onCreate or
 * onSaveInstanceState call in between.
 * <pre>
 * {@literal @}Override
 *  public void onCreate(Bundle savedInstanceState) {
 *     super.onCreate(savedInstanceState);
 *     backStackFixDelegate.onCreate();
 *  }
 *
 * {@literal @}Override
 *  public void onViewCreated(View view, Bundle savedInstanceState) {
 *     super.onViewCreated(view, savedInstanceState);
 *     backStackFixDelegate.onViewCreated(getViewState(), getMvpDelegate(), savedInstanceState);
 *  }
 *
 * {@literal @}Override
 *  public void onSaveInstanceState(Bundle outState) {
 *      super.onSaveInstanceState(outState);
 *      backStackFixDelegate.onSaveInstanceState();
 *  }
 * </pre>
 */

public class MvpViewStateBackStackFixDelegate {

    /**
     * Starts true so the very first onViewCreated does not replay the delegate's onCreate.
     */
    private boolean mHasBundleOrFirstCreation = true;

    public void onCreate() {
        mHasBundleOrFirstCreation = true;
    }

    public void onSaveInstanceState() {
        mHasBundleOrFirstCreation = true;
    }

    public void onViewCreated(ViewState state, FragmentMvpDelegate stateDelegate, Bundle savedInstanceState) {
        // False here means the view was recreated with neither onCreate nor onSaveInstanceState
        // since the last onViewCreated, as when returning from the back stack. Only then, and only
        // with a non-null view state, is onCreate replayed.
        if (!mHasBundleOrFirstCreation) {
            if (state != null) {
                stateDelegate.onCreate(savedInstanceState);
            }
        }

        // Cleared after every view creation so that the next recreation without those callbacks is
        // detected.
        mHasBundleOrFirstCreation = false;
    }

}
