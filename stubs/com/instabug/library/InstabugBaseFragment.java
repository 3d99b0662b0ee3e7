// Stand-in for the Instabug SDK's base fragment: inflates getLayout(), hands arguments and saved
// state to the subclass, and shows the title in the layout's instabug_fragment_title, if any.
package com.instabug.library;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class InstabugBaseFragment extends Fragment {

    protected abstract int getLayout();

    protected abstract String getTitle();

    protected abstract void restoreState(Bundle savedInstanceState);

    protected abstract void saveState(Bundle outState);

    protected abstract void consumeNewInstanceSavedArguments();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consumeNewInstanceSavedArguments();
        if (savedInstanceState != null)
            restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getTitle());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    public void setTitle(String title) {
        TextView titleView = getView() == null ? null : (TextView) getView().findViewById(R.id.instabug_fragment_title);
        if (titleView != null)
            titleView.setText(title);
    }

    /** The host activity, or null while the fragment is not attached. */
    public Activity getPreservedActivity() {
        return getActivity();
    }
}
