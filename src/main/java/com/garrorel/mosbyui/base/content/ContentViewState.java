package com.garrorel.mosbyui.base.content;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

/**
 * View state to store content and one of the states: loading indicator,
 * content shown, no content, generic error view.
 *
 */
public class ContentViewState<C, V extends ContentView<C>>
        implements RestorableViewState<V> {

    private static final int STATE_SHOW_LOADING = 0;
    private static final int STATE_SHOW_CONTENT = 1;
    private static final int STATE_SHOW_NO_CONTENT = 2;
    private static final int STATE_GENERIC_ERROR_WITH_RETRY = 3;

    /**
     * Defaults to loading, so a view state applied before any setter runs shows the loading
     * indicator.
     */
    private int state = STATE_SHOW_LOADING;

    /**
     * Content to restore
     */
    protected C content;

    /**
     * Error text to restore
     */
    private String errorText;

    /**
     * If any content exists - it could mean that data loading has already started.
     *
     * @return true if any content exists.
     */
    public boolean anyContentExists() {
        // Content and state are independent. Content stays set after setStateShowLoading or
        // setStateShowGenericErrorWithRetry.
        return content != null;
    }

    /*
     * Public API
     */

    @Override
    public void apply(V view, boolean retained) {
        // Content is pushed before the state, so the following state call, such as setLoaded,
        // works on that data. Null content is skipped, which leaves whatever the view already
        // holds.
        if (content != null)
            view.setContent(content);
        switch (state) {
            case STATE_SHOW_LOADING:
                view.setLoadingInProgress();
                break;
            case STATE_SHOW_CONTENT:
                view.setLoaded();
                break;
            case STATE_GENERIC_ERROR_WITH_RETRY:
                // Only the text is stored, so the String overload is used here. errorText is null
                // if this state was never set through its setter.
                view.setGenericErrorWithRetry(errorText);
                break;
            case STATE_SHOW_NO_CONTENT:
                view.setNoContent();
                break;
            default:
                // Reachable only if state holds something other than 0 to 3, which none of the
                // setters produce.
                throw new RuntimeException("No such state: " + state);
        }
    }

    @Override
    public ContentViewState<C, V> restoreInstanceState(Bundle in) {
        return this;
    }

    @Override
    public void saveInstanceState(@NonNull Bundle out) {
    }

    public void setContent(C content) {
        this.content = content;
    }

    public void setStateShowContent() {
        state = STATE_SHOW_CONTENT;
    }

    public void setStateShowGenericErrorWithRetry(String errorText) {
        state = STATE_GENERIC_ERROR_WITH_RETRY;
        this.errorText = errorText;
    }

    public void setStateShowLoading() {
        state = STATE_SHOW_LOADING;
    }

    public void setStateShowNoContent() {
        state = STATE_SHOW_NO_CONTENT;
    }

}
