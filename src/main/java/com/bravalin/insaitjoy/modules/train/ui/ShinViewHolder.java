/*
 * Base holder for the training result and share list cards, keeping a context and a handler.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the attribute cards on the training result and share lists; keeps the context for
 * colours and a main-thread handler for posted view updates.
 */
public class ShinViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    /**
     * Tied to the main looper, so work posted from any thread runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public ShinViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }
}
