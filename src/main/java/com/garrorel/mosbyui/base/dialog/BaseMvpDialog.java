/*
 * Base for MVP dialog fragments that show an AlertDialog around a custom layout. onCreate retains
 * the instance and runs injectDependencies. onCreateDialog then inflates getLayoutRes() through
 * onCreateDialogView, which passes the view to findUI, runs onViewCreated by hand with that view,
 * and lets subclasses finish the builder in setupDialog. A fresh view state triggers
 * presenter.initialize().
 */
package com.garrorel.mosbyui.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.garrorel.mosbyui.base.BaseMvpPresenter;

public abstract class BaseMvpDialog<V extends MvpView, P extends BaseMvpPresenter<V>>
        extends MvpViewStateDialog<V, P> {

    protected abstract @LayoutRes int getLayoutRes();

    /**
     * Here you can inject dependencies
     */
    protected void injectDependencies() {
    }

    /**
     * Find your UI elements in here
     *
     * @param view result from onCreateDialogView
     */
    protected void findUI(View view) {
    }

    protected abstract AlertDialog.Builder setupDialog(AlertDialog.Builder builder);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this fragment, and so its presenter and view state, across configuration
        // changes; onDestroyView depends on this flag.
        setRetainInstance(true);
        injectDependencies();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // There is no parent container here, because the AlertDialog owns the view once it is set
        // on the builder.
        View view = onCreateDialogView(getActivity().getLayoutInflater(), null, null);
        // Runs the view-created hook before the dialog exists, so code there must not call
        // getDialog().
        onViewCreated(view, null);
        builder.setView(view);
        // Subclasses return the builder, typically after adding a title or buttons; the returned
        // builder is the one that creates the dialog.
        return setupDialog(builder).create();
    }

    /**
     * By default inflates the layout from getLayoutRes() and passes it to findUI
     */
    public View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        findUI(view);
        return view;
    }

    @Override
    public void onNewViewStateInstance() {
        // Reached only when no earlier view state is restored, so the initial load runs once and
        // not again after a rotation.
        presenter.initialize();
    }

    @NonNull
    protected View getDialogView() {
        // Valid only once the dialog exists; before that getDialog() is null.
        View view = getDialog().getWindow().getDecorView().getRootView();
        if (view == null) throw new NullPointerException("getView() returns null");
        return view;
    }

    /**
     * Keeps a retained dialog from being dismissed when its view is destroyed
     */
    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
