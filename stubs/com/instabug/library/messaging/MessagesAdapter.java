// Stand-in for the Instabug SDK's chat message list: one text row per item (the message body,
// or the attachment's file), and a tap on a video, an image or a link in a body goes to the
// callbacks.
package com.instabug.library.messaging;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.instabug.library.messaging.model.MessageListItem;

import java.util.List;
import java.util.regex.Matcher;

public class MessagesAdapter extends BaseAdapter {
    public interface Callbacks {
        void onVideoClicked(String url);

        void onAttachmentClicked(String url);

        void onUrlClicked(String url);
    }

    private final List<MessageListItem> items;
    private final Activity activity;
    private final ListView listView;

    public MessagesAdapter(List<MessageListItem> items, Activity activity, ListView listView, final Callbacks callbacks) {
        this.items = items;
        this.activity = activity;
        this.listView = listView;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageListItem item = getItem(position);
                String file = item.getFileUrl() != null ? item.getFileUrl() : item.getLocalPath();
                if (item.getType() == MessageListItem.Type.VIDEO) {
                    callbacks.onVideoClicked(file);
                } else if (item.getType() == MessageListItem.Type.IMAGE) {
                    callbacks.onAttachmentClicked(file);
                } else if (item.getType() == MessageListItem.Type.MESSAGE && item.getMessageBody() != null) {
                    Matcher link = Patterns.WEB_URL.matcher(item.getMessageBody());
                    if (link.find())
                        callbacks.onUrlClicked(link.group());
                }
            }
        });
    }

    public List<MessageListItem> getListItems() {
        return items;
    }

    /** Stops handling taps. */
    public void release() {
        listView.setOnItemClickListener(null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(activity);
        MessageListItem item = getItem(position);
        row.setText(item.getType() == MessageListItem.Type.MESSAGE ? item.getMessageBody()
                : item.getLocalPath() != null ? item.getLocalPath() : item.getFileUrl());
        return row;
    }
}
