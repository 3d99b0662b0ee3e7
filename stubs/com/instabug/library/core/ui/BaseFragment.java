// Stand-in for the Instabug SDK's base fragment with a presenter: inflates getLayout() and hands the
// new view to initViews, where findViewById searches it.
package com.instabug.library.core.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment<P> extends Fragment {
    protected P presenter;
    private View rootView;

    protected abstract int getLayout();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), container, false);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
