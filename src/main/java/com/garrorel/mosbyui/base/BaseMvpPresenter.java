/*
 * Base presenter that keeps its view through a weak reference, so a retained presenter does not
 * keep a destroyed view alive; onFinish runs when the view detaches without retaining the
 * presenter.
 */
package com.garrorel.mosbyui.base;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.lang.ref.WeakReference;

public abstract class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void detachView(boolean retainInstance) {
        if (!retainInstance)
            onFinish();

        //noinspection ConstantConditions
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @NonNull
    public V getView() {
        // Valid only while attached: after detachView the reference is null and this throws, and a
        // collected view yields null.
        return viewRef.get();
    }

    public void initialize() {
    }

    public abstract void onFinish();

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

}
