package com.garrorel.Diary.presentation.ui.base.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Long-click listener for the items of a RecyclerView.
 */
public interface RvItemLongClickListener<T extends RecyclerView.ViewHolder> {
    /**
     * Long-press counterpart of the click listener; T spares implementations a cast.
     */
    void onItemLongClick(View view, T viewHolder);
}
