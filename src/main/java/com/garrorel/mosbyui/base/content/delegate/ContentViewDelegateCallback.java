/*
 * Supplies the presenter, view state and content view that the delegate reads once in
 * onViewCreated.
 */
package com.garrorel.mosbyui.base.content.delegate;

import android.view.View;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.garrorel.mosbyui.base.content.ContentPresenter;
import com.garrorel.mosbyui.base.content.ContentView;

public interface ContentViewDelegateCallback<C, V extends ContentView<C>> {

    ViewState<V> getViewState();

    ContentPresenter getPresenter();

    View getContentView();
}
