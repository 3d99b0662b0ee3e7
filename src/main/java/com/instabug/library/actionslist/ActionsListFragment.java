/*
 * Shows a titled list of action items as an overlay. Tapping an item runs its action and removes
 * the fragment; tapping the container or the title removes the fragment and finishes the host
 * activity. The item list is not put into the arguments Bundle: newInstance parks it in a static
 * map under an int key and stores only that key and the title in the arguments. initViews looks
 * the list up by the key, and onDestroy drops the entry unless the activity is changing
 * configuration, so the list must be registered through newInstance before the view is built.
 */
package com.instabug.library.actionslist;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.instabug.library.Feature;
import com.instabug.library.FeaturesManager;
import com.instabug.library.R;
import com.instabug.library.analytics.AnalyticsObserver;
import com.instabug.library.analytics.util.ViewResourcesUtil;
import com.instabug.library.core.ui.BaseFragment;
import com.instabug.library.util.InstabugLogoProvider;

import java.util.ArrayList;

public class ActionsListFragment extends BaseFragment<ActionsListPresenter> implements View.OnClickListener, ActionsListContract.ActionsListView {

    /**
     * Process-wide map. newInstance adds entries and onDestroy removes them.
     */
    private static SparseArray<ArrayList<ActionItem>> actionsByKey = new SparseArray<>();

    public static ActionsListFragment newInstance(String title,
                                                  ArrayList<ActionItem> items) {
        // The key is the time in tenths of a second, cast to int. Millis 1,000,000,050 and
        // 1,000,000,099 both give 10,000,000, so a list created within the same 100 ms as one still
        // held takes the next free key.
        int key = (int) (System.currentTimeMillis() / 100);
        // Probes upward from the time-based key until it finds one not in use, so two lists alive
        // at the same time never share an entry.
        while (actionsByKey.indexOfKey(key) >= 0)
            key++;
        putActions(key, items);
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("actionsListKey", key);
        ActionsListFragment actionsListFragment = new ActionsListFragment();
        actionsListFragment.setArguments(b);
        return actionsListFragment;
    }

    private static void removeActions(int key) {
        actionsByKey.delete(key);
    }

    private static void putActions(int key,
                                   ArrayList<ActionItem> actionItems) {
        actionsByKey.put(key, actionItems);
    }

    protected ActionsListPresenter createPresenter() {
        return new ActionsListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.instabug_lyt_actions_list;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setTitle(getArguments().getString("title"));
        int key = getArguments().getInt("actionsListKey");
        // The SparseArray holds the very list object passed to newInstance, not a copy, so changes
        // the caller makes to that list show up in the adapter.
        ArrayList<ActionItem> actions = actionsByKey.get(key);
        ListView listView = (ListView) findViewById(R.id.instabug_actions_list);

        final ActionsAdapter adapter = new ActionsAdapter(actions);
        listView.setAdapter(adapter);
        // This must come after setAdapter, because the sizing reads the adapter back from the
        // list; without an adapter it changes nothing.
        fitListToContent(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.runAction(position);
                // Removes only this fragment; unlike a tap outside the list, running an action
                // leaves the host activity open.
                ActionsListFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(ActionsListFragment.this)
                        .commit();
            }
        });
        findViewById(R.id.instabug_container).setOnClickListener(this);
        findViewById(R.id.instabug_fragment_title).setOnClickListener(this);

        // With the WHITE_LABELING feature enabled, the logo container inside the fragment is
        // hidden. Otherwise the activity's own footer is hidden and the fragment's logo view is
        // filled with the provider's bitmap.
        if (FeaturesManager.getInstance().getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
            findViewById(R.id.instabug_pbi_container).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(R.id.instabug_pbi_footer).setVisibility(View.GONE);
            ImageView instabugLogo = ((ImageView) findViewById(R.id.image_instabug_logo));
            instabugLogo.setImageBitmap(InstabugLogoProvider.getInstabugLogo());
        }
    }

    private void setTitle(String title) {
        ((TextView) findViewById(R.id.instabug_fragment_title)).setText(title);
    }

    // Sizes the list to the summed height of its items and dividers
    private boolean fitListToContent(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter != null) {

            int totalHeight = 0;
            View view = null;
            int itemCount = listAdapter.getCount();
            // Each row is built through the adapter with no recycled view and measured without
            // constraints, so each contributes its natural height. Example: three rows of 48 px
            // with a 2 px divider give 3*48 + 2*2 = 148 px.
            for (int i = 0; i < itemCount; i++) {
                view = listAdapter.getView(i, null, list);
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            // Dividers sit only between rows, hence itemCount - 1 of them.
            int listViewHeight = (list.getDividerHeight() * (itemCount - 1)) + totalHeight;

            ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
            layoutParams.height = listViewHeight;
            list.setLayoutParams(layoutParams);
            list.requestLayout();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to analytics, under the clicked view's resource id name, before
        // it is handled.
        AnalyticsObserver.getInstance().catchUIClickingEvent(ViewResourcesUtil.getViewResourceIdAsString
                (getContext(), v.getId()), "actions_list_fragment");
        int id = v.getId();
        // Both the container and the title dismiss the list: the fragment is removed with the
        // dialog exit animation, and the host activity is finished right after.
        if (id == R.id.instabug_container || id == R.id.instabug_fragment_title) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_invocation_dialog_enter, R.anim.anim_invocation_dialog_exit)
                    .remove(ActionsListFragment.this)
                    .commit();
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing presenter is kept, so a new one is built only when none is set yet.
        if (presenter == null)
            presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the static entry once the fragment is gone for good. A view rebuilt from the back
        // stack or after a configuration change still finds its items under the key.
        if (!getActivity().isChangingConfigurations())
            removeActions(getArguments().getInt("actionsListKey"));
    }
}
