/*
 * Base for RecyclerView adapters. It creates one LayoutInflater from the given context, which
 * subclasses reuse when inflating rows. Subclasses must also accept a whole replacement list of
 * Parcelable rows through notifyDataSetChanged(List).
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter that is handed its whole list at once.
 */
public abstract class RecyclerBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final LayoutInflater mInflater;

    public RecyclerBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }

    /** Takes the rows to show and redraws. */
    public abstract void notifyDataSetChanged(List<Parcelable> list);
}
