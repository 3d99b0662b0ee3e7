/*
 * Holds whether a processing view is busy or free, starting free. When applied, it replays the
 * matching view call and ignores the retained flag.
 */
package com.garrorel.mosbyui.base.processing;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

public class ProcessingViewState<V extends ProcessingView> implements ViewState<V> {

    public static final int STATE_FREE = 0;
    public static final int STATE_BUSY = 1;

    /**
     * Protected, so a subclass could set a value that apply rejects by throwing.
     */
    protected int state = STATE_FREE;

    @Override
    public void apply(V view, boolean retained) {
        switch (state) {
            case STATE_FREE:
                view.setFree();
                break;
            case STATE_BUSY:
                view.setBusy();
                break;
            default:
                // Reached only for a state value that is neither of the two constants.
                throw new RuntimeException("No such state: " + state);
        }
    }

    public void setStateBusy() {
        state = STATE_BUSY;
    }

    public void setStateFree() {
        state = STATE_FREE;
    }
}
