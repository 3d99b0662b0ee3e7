/*
 * A dialog base whose busy or free state lives in a ProcessingViewState. setBusy and setFree only
 * record the state and change no UI here.
 */
package com.garrorel.mosbyui.base.processing;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.garrorel.mosbyui.base.dialog.BaseMvpDialog;

public abstract class ProcessingDialog<V extends ProcessingView, P extends ProcessingPresenter<V>>
        extends BaseMvpDialog<V, P>
        implements ProcessingView {

    @NonNull
    @Override
    public ViewState<V> createViewState() {
        return new ProcessingViewState<>();
    }

    public ProcessingViewState<V> getProcessingViewState() {
        // The cast holds because createViewState always builds a ProcessingViewState.
        return (ProcessingViewState<V>) viewState;
    }

    @Override
    public void setBusy() {
        getProcessingViewState().setStateBusy();
    }

    @Override
    public void setFree() {
        getProcessingViewState().setStateFree();
    }
}
