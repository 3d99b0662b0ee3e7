/*
 * Base activity on the Mosby view-state activity. It inflates the layout from getLayoutRes() right
 * after super.onCreate, asks the presenter to initialize when a new view state is created rather
 * than restored, and tracks whether instance state has been saved.
 */
package com.garrorel.mosbyui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseMvpActivity<V extends MvpView, P extends BaseMvpPresenter<V>>
        extends MvpViewStateActivity<V, P> {

    private Logger logger = LoggerFactory.getLogger(getClass());

    // true after onSaveInstanceState has been called, until the
    // next onStart or onResume.
    private boolean savedInstanceStateDone;

    /**
     * Provides layout id.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Injects dependencies.
     */
    protected abstract void injectDependencies();

    public boolean isSavedInstanceStateDone() {
        return savedInstanceStateDone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
    }

    @Override
    public void onNewViewStateInstance() {
        // Runs when the view state is new rather than restored, so presenter setup happens on a
        // fresh start instead of on every recreation.
        presenter.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        savedInstanceStateDone = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedInstanceStateDone = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        savedInstanceStateDone = false;
    }
}
