/*
 * Fragment counterpart of the content dialog. It implements ContentView by forwarding each
 * loading, content, empty, error and loaded call to a ContentViewDelegate created in onCreate and
 * bound to the view in onViewCreated.
 */
package com.garrorel.mosbyui.base.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.garrorel.mosbyui.base.BaseMvpFragment;
import com.garrorel.mosbyui.base.content.delegate.ContentViewDelegate;
import com.garrorel.mosbyui.base.content.delegate.ContentViewDelegateCallback;

public abstract class ContentFragment<C, V extends ContentView<C>, P extends ContentPresenter<C, V>>
        extends BaseMvpFragment<V, P> implements ContentView<C>, ContentViewDelegateCallback<C, V> {

    private ContentViewDelegate<C, V> delegate;

    @Override
    public abstract View getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, which injects dependencies first; set* calls before this
        // point would hit a null delegate.
        delegate = new ContentViewDelegate<>(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate binds to the view only after the superclass's view setup, including the
        // back-stack helper call, has run.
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
