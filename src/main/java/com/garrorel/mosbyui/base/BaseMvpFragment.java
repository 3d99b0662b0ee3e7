/*
 * Base fragment on the Mosby view-state fragment. Dependencies are injected before super.onCreate,
 * and top-level fragments are retained across configuration changes. The layout from
 * getLayoutRes() is inflated in onCreateView. Lifecycle events go to a back-stack helper that
 * replays the MVP delegate's onCreate when a view is rebuilt from the back stack.
 */
package com.garrorel.mosbyui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateFragment;
import com.garrorel.mosbyui.MvpViewStateBackStackFixDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseMvpFragment<V extends MvpView, P extends BaseMvpPresenter<V>>
        extends MvpViewStateFragment<V, P> {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private MvpViewStateBackStackFixDelegate backStackFixDelegate = new MvpViewStateBackStackFixDelegate();

    protected abstract
    @LayoutRes
    int getLayoutRes();

    /**
     * Injects dependencies. Called in onCreate(...) before super.onCreate(...).
     */
    protected abstract void injectDependencies();

    @NonNull
    public View getGrantedView() {
        View view = getView();
        if (view == null) {
            // Fails fast when the view does not exist yet or has been destroyed, so a returned
            // view is never null.
            throw new NullPointerException("getView() returns null; looks like you trying" +
                            " to get View before onCreateView");
        } else
            return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        backStackFixDelegate.onCreate();
        // Android does not allow retaining nested fragments, so only fragments without a parent
        // are retained.
        if (getParentFragment() == null)
            setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onNewViewStateInstance() {
        logger.debug("onNewViewStateInstance");
        presenter.initialize();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        backStackFixDelegate.onSaveInstanceState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view state and MVP delegate are already set up when the helper
        // decides whether to replay onCreate.
        backStackFixDelegate.onViewCreated(getViewState(), getMvpDelegate(), savedInstanceState);
    }
}
