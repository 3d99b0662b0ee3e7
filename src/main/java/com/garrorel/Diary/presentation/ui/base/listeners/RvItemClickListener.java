package com.garrorel.Diary.presentation.ui.base.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Click listener for the items of a RecyclerView.
 */
public interface RvItemClickListener<T extends RecyclerView.ViewHolder> {
    /**
     * Typed by holder, so implementations receive their own holder without casting.
     */
    void onItemClick(View view, T viewHolder);
}
