/*
 * Calls a presenter makes to switch a view between loading, content, no-content, error-with-retry
 * and loaded display.
 */
package com.garrorel.mosbyui.base.content;

import android.support.annotation.StringRes;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ContentView<C> extends MvpView {

    void setContent(C content);

    void setLoadingInProgress();

    void setNoContent();

    void setGenericErrorWithRetry(@StringRes int errorMessageResId);

    void setGenericErrorWithRetry(String errorMsg);

    void setLoaded();
}
