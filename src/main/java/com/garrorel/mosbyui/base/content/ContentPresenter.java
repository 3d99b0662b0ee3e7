/*
 * Base presenter for content views that adds one abstract updateContent hook.
 */
package com.garrorel.mosbyui.base.content;

import com.garrorel.mosbyui.base.BaseMvpPresenter;

public abstract class ContentPresenter<C, V extends ContentView<C>>
        extends BaseMvpPresenter<V> {

    public abstract void updateContent();
}
