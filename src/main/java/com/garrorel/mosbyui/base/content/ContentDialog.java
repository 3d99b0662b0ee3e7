/*
 * Dialog base that implements ContentView by forwarding every display-state call to a
 * ContentViewDelegate. The delegate is created in onCreate and bound to the view in onViewCreated.
 * Subclasses supply the content view and a view state of type VS.
 */
package com.garrorel.mosbyui.base.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.garrorel.mosbyui.base.content.delegate.ContentViewDelegate;
import com.garrorel.mosbyui.base.content.delegate.ContentViewDelegateCallback;
import com.garrorel.mosbyui.base.dialog.BaseMvpDialog;

public abstract class ContentDialog<C, VS extends ContentViewState<C, V>,
        V extends ContentView<C>, P extends ContentPresenter<C, V>>
        extends BaseMvpDialog<V, P> implements ContentView<C>, ContentViewDelegateCallback<C, V> {

    private ContentViewDelegate<C, V> delegate;

    @Override
    public abstract View getContentView();

    /**
     * Gets current view state;
     * Why there is no Nullable annotation? Since {@link #createViewState()} method
     * should be overriden to return not null view state.
     *
     * @return current view state.
     */
    @SuppressWarnings("unchecked")
    public VS getContentViewState() {
        // Unchecked cast of the inherited view state, which holds only when createViewState
        // returns a VS.
        return (VS) viewState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; any set* call before this point would hit a null delegate.
        delegate = new ContentViewDelegate<>(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the delegate to the inflated view after the superclass has finished its own view
        // setup.
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setContent(C content) {
        delegate.setContent(content);
    }

    @Override
    public void setGenericErrorWithRetry(@StringRes int errorMessageResId) {
        delegate.setGenericErrorWithRetry(errorMessageResId);
    }

    @Override
    public void setGenericErrorWithRetry(String errorMsg) {
        delegate.setGenericErrorWithRetry(errorMsg);
    }

    @Override
    public void setLoaded() {
        delegate.setLoaded();
    }

    @Override
    public void setLoadingInProgress() {
        delegate.setLoadingInProgress();
    }

    @Override
    public void setNoContent() {
        delegate.setNoContent();
    }
}
