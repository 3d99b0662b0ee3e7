/*
 * Hosts ActionsListFragment in a minimal FragmentActivity to check its list of actions. setUp
 * builds two items: 'Chat', with an icon and an action that records in chatRan that it ran, and
 * 'Bug', with no icon and an empty action. The tests expect the title and one row per item, a
 * hidden icon for Bug and a hidden host footer. Tapping a row should run that item's action and
 * remove the fragment, and tapping the backdrop should remove it and finish the host. The list
 * must also be rebuilt after a back-stack round trip and after an activity recreate.
 */
package com.instabug.library.actionslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.instabug.library.InstabugActivity;
import com.instabug.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionsListFragmentTest {

    /**
     * Supplies only the two views the fragment reaches into: the container it is added to and the
     * footer it is expected to hide.
     */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.instabug_fragment_container);
            View footer = new View(this);
            footer.setId(R.id.instabug_pbi_footer);
            root.addView(footer);
            setContentView(root);
        }
    }

    private Host host;
    private ActionsListFragment fragment;
    /**
     * A one-element array lets the lambda in setUp write to it from inside the callable.
     */
    private final boolean[] chatRan = {false};

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        ActionItem chat = new ActionItem();
        chat.setTitle("Chat");
        chat.setIconRes(R.drawable.instabug_ic_send);
        // fromCallable defers its body until subscription, so building the item runs nothing, and
        // chatRan turns true only once the fragment subscribes to this action.
        chat.setAction(Observable.fromCallable(() -> {
            chatRan[0] = true;
            return chat;
        }));
        ActionItem bug = new ActionItem();
        bug.setTitle("Bug");
        // Bug has no icon set, which the first test expects to hide its icon view. Its action is
        // an empty Observable that completes without emitting.
        bug.setAction(Observable.<ActionItem>empty());
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(chat);
        items.add(bug);
        fragment = ActionsListFragment.newInstance("Pick", items);
        // commitNow attaches the fragment synchronously, so its view exists when each test begins.
        host.getSupportFragmentManager().beginTransaction().add(R.id.instabug_fragment_container, fragment).commitNow();
    }

    @Test
    public void showsTheTitledActionsAndRunsTheTappedOne() {
        View root = fragment.getView();
        assertEquals("Pick", ((TextView) root.findViewById(R.id.instabug_fragment_title)).getText().toString());
        ListView list = (ListView) root.findViewById(R.id.instabug_actions_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is Bug, the second item added. The row is built straight from the adapter
        // with no view to recycle.
        View bugRow = list.getAdapter().getView(1, null, list);
        assertEquals("Bug", ((TextView) bugRow.findViewById(R.id.instabug_label)).getText().toString());
        assertEquals(View.GONE, bugRow.findViewById(R.id.instabug_icon).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.instabug_pbi_footer).getVisibility());

        // Position 0 is Chat. The main looper is drained afterwards so any work the click posted
        // to the main thread has run before the checks.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chatRan[0]);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void tappingTheBackdropClosesTheListAndItsActivity() {
        // instabug_container is the fragment's backdrop. Tapping it must finish the host without
        // running any action.
        fragment.getView().findViewById(R.id.instabug_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chatRan[0]);
        assertFalse(fragment.isAdded());
        assertTrue(host.isFinishing());
    }

    /**
     * Reads the row count through the adapter of the given fragment's action list. This needs the
     * fragment's view, so it is called only on fragments that are attached.
     */
    private static int shownActions(Fragment fragment) {
        return ((ListView) fragment.getView().findViewById(R.id.instabug_actions_list)).getAdapter().getCount();
    }

    @Test
    public void theActionsShowAgainAfterTheBackStackAndARotation() {
        // Replacing the list with a blank fragment on the back stack takes its view away, and
        // popping back must show both rows again.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.instabug_fragment_container, new Fragment())
                .addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(2, shownActions(fragment));

        // The SDK's own screen is expected to show a single action. After recreate, the fragment
        // restored into the container must still show it.
        ActivityController<InstabugActivity> sdkScreen = Robolectric.buildActivity(InstabugActivity.class).setup();
        sdkScreen.recreate();
        assertEquals(1, shownActions(sdkScreen.get().getSupportFragmentManager().findFragmentById(R.id.instabug_fragment_container)));
    }
}
