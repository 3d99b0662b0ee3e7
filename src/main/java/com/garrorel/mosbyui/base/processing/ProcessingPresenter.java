/*
 * A presenter bound to views that can be set busy or free.
 */
package com.garrorel.mosbyui.base.processing;

import com.garrorel.mosbyui.base.BaseMvpPresenter;

public abstract class ProcessingPresenter<V extends ProcessingView> extends BaseMvpPresenter<V> {

}
