/*
 * A view contract with two calls that switch between busy and free.
 */
package com.garrorel.mosbyui.base.processing;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProcessingView extends MvpView {

    void setBusy();

    void setFree();

}
