// Stand-in for the Instabug SDK's screen, which Instabug.invoke() opens: it hosts the SDK's
// fragments in the containers of instabug_lyt_activity and starts on the actions sheet, whose
// "Chat" item opens the latest chat, or a new offline one when there is none yet.
package com.instabug.library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.instabug.library.actionslist.ActionItem;
import com.instabug.library.actionslist.ActionsListFragment;
import com.instabug.library.messaging.ConversationFragment;
import com.instabug.library.messaging.cache.ChatsCacheManager;
import com.instabug.library.messaging.model.Chat;
import com.instabug.library.messaging.model.Message;

import java.util.ArrayList;

import rx.Observable;

public class InstabugActivity extends FragmentActivity implements ConversationFragment.OnAttachmentClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instabug_lyt_activity);
        if (savedInstanceState != null)
            return;
        final ActionItem chat = new ActionItem();
        chat.setTitle(getString(R.string.instabug_str_chat));
        chat.setAction(Observable.fromCallable(() -> {
            openLatestChat();
            return chat;
        }));
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(chat);
        getSupportFragmentManager().beginTransaction().add(R.id.instabug_fragment_container,
                ActionsListFragment.newInstance(getApplicationInfo().loadLabel(getPackageManager()).toString(), items))
                .commit();
    }

    /** The latest chat is the one with the most recent message. */
    private void openLatestChat() {
        Chat latest = null;
        long latestAt = -1;
        for (Chat chat : ChatsCacheManager.getValidChats())
            for (Message message : chat.getMessages())
                if (message.getMessagedAt() > latestAt) {
                    latest = chat;
                    latestAt = message.getMessagedAt();
                }
        getSupportFragmentManager().beginTransaction().add(R.id.instabug_fragment_container, latest == null
                ? ConversationFragment.newOfflineInstance(this) : ConversationFragment.newInstance(latest.getId()))
                .commit();
    }

    /** An image of the chat opens in the viewer the system has for it, if any. */
    @Override
    public void onAttachmentClick(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (view.resolveActivity(getPackageManager()) != null)
            startActivity(view);
    }
}
