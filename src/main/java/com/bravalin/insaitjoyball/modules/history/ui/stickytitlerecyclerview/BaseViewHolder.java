/*
 * Base row holder that keeps its view type and listener and turns a tap on the whole row into
 * onItemClick; subclasses draw the item and react to delete mode in bindViewHolder.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of BaseRecyclerAdapter; a click on the row goes to the listener's onItemClick.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected int mViewType;
    protected VideoInfoListOnItemClickListener mOnItemClickListener;

    public BaseViewHolder(View itemView, int viewType, VideoInfoListOnItemClickListener onItemClickListener) {
        super(itemView);
        mViewType = viewType;
        mOnItemClickListener = onItemClickListener;
        // The field is read at tap time, so a listener set by the adapter on bind takes effect.
        // getAdapterPosition can be NO_POSITION (-1) while the row is being removed.
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        });
    }

    public abstract void bindViewHolder(T item, boolean isDeleteMode);
}
