/*
 * Base class for dialog fragments that act as a mosby MVP view with a ViewState. Each lifecycle
 * callback calls the DialogFragment method first and then forwards to a FragmentMvpDelegate
 * created on first use. The delegate calls back through BaseMvpViewStateDelegateCallback to create
 * and store the presenter and view state and to flag restoration. Subclasses supply
 * createPresenter and createViewState and must themselves implement V, because getMvpView casts
 * this to V.
 */
package com.garrorel.mosbyui.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpViewStateDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpViewStateDelegateImpl;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

/**
 * DialogFragment counterpart of mosby's MvpViewStateFragment: the presenter and the view state
 * follow the dialog's lifecycle through the fragment delegate.
 */
public abstract class MvpViewStateDialog<V extends MvpView, P extends MvpPresenter<V>>
        extends DialogFragment implements BaseMvpViewStateDelegateCallback<V, P>, MvpView {

    /**
     * Created lazily by getMvpDelegate on the first lifecycle callback; being protected, a
     * subclass can assign its own delegate before then.
     */
    protected FragmentMvpDelegate<V, P> mvpDelegate;
    /**
     * Stays null until the delegate hands a presenter to setPresenter.
     */
    protected P presenter;
    /**
     * Stays null until the delegate hands a view state to setViewState.
     */
    protected ViewState<V> viewState;
    /**
     * Changed only through setRestoringViewState, which the delegate calls; subclasses can read it
     * through isRestoringViewState.
     */
    private boolean restoringViewState;

    public abstract P createPresenter();

    public abstract ViewState<V> createViewState();

    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // The delegate receives this dialog as its callback, so every accessor below is what
            // it reads and writes.
            mvpDelegate = new FragmentMvpViewStateDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // Generics are erased, so this cast never fails here; if a subclass does not implement V,
        // the ClassCastException surfaces later, where the value is used as V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        // Passes the fragment's setRetainInstance flag through to the delegate.
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // The activity is null once the fragment is detached, and the result is then false.
        FragmentActivity activity = getActivity();
        boolean changingConfig = activity != null && activity.isChangingConfigurations();
        // True only when the activity is being recreated for a configuration change and the
        // fragment is retained. For example, rotation with retain on gives true, while finishing
        // or retain off gives false.
        return changingConfig && getRetainInstance();
    }

    @Override
    public ViewState<V> getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(ViewState<V> viewState) {
        this.viewState = viewState;
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        this.restoringViewState = restoringViewState;
    }

    @Override
    public boolean isRestoringViewState() {
        return restoringViewState;
    }

    /**
     * Empty hook; subclasses may override it to react once the view state has been applied.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This method and every callback below call super before the delegate, so the delegate
        // always sees a fragment whose own lifecycle step has already run.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity-taking variant of onAttach and hands the same activity to the
        // delegate.
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate adds its own state to outState after the fragment has saved its own.
        getMvpDelegate().onSaveInstanceState(outState);
    }
}
