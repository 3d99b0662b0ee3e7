/*
 * Feeds a list of action items to an Android list view. Each row inflates a layout with a label
 * and an icon, keeps those two views in a holder stored as the row's tag, and binds the item's
 * title and icon to them. When a row is clicked, the caller routes it to runAction, which
 * subscribes to that item's Observable so its work starts.
 */
package com.instabug.library.actionslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.library.R;

import java.util.List;

public class ActionsAdapter extends BaseAdapter {

    private final List<ActionItem> items;

    public ActionsAdapter(List<ActionItem> items) {
        this.items = items;
    }

    public ActionItem getActionItem(int position) {
        return items.get(position);
    }

    public void runAction(int position) {
        // It subscribes without an observer, so any items the Observable emits are discarded.
        getActionItem(position).getAction().subscribe();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getActionItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so only a new row is inflated and
        // has its views looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.instabug_item_actions_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(viewHolder, getActionItem(position));
        return convertView;
    }

    private void bindView(ViewHolder holder, ActionItem item) {
        holder.label.setText(item.getTitle());
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's icon.
        if (item.getIconRes() != null) {
            holder.icon.setImageResource(item.getIconRes());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    private static class ViewHolder {
        TextView label;
        ImageView icon;

        ViewHolder(View convertView) {
            label = (TextView) convertView.findViewById(R.id.instabug_label);
            icon = (ImageView) convertView.findViewById(R.id.instabug_icon);
        }
    }
}
