/*
 * Base RecyclerView adapter: it inflates each row from the subclass's layout id for the view type,
 * asks the subclass for the holder, and binds the item at the position together with the
 * delete-mode flag. The caller's list is kept by reference, so changes to it show after a notify
 * call.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter whose rows a subclass supplies (getHolder, getLayoutId); it keeps the list, the
 * delete mode and the click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected Context mContext;
    protected List<T> mList;
    protected boolean isDeleteMode;
    protected VideoInfoListOnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Returns a raw BaseViewHolder; the unchecked suppression on onCreateViewHolder covers the
     * cast to BaseViewHolder<T>.
     */
    public abstract BaseViewHolder getHolder(View view, int viewType, VideoInfoListOnItemClickListener onItemClickListener);

    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(VideoInfoListOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** Shows or hides the delete button of every row. */
    public void setEdit(boolean isEdit) {
        isDeleteMode = isEdit;
        // notifyDataSetChanged rebinds every visible row, so each holder gets the new flag through
        // bindViewHolder.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // Setting the listener again on bind reaches holders created before setOnItemClickListener
        // was called.
        holder.mOnItemClickListener = mOnItemClickListener;
        holder.bindViewHolder(mList.get(position), isDeleteMode);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return mList == null ? 0 : mList.size();
    }
}
