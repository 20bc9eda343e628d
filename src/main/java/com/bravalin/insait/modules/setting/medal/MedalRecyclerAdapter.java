/*
 * Supplies one medal cell per entry of the section_attainments string array. Each cell gets the
 * user's level, its own position as the medal index, and that entry's label, all passed on to
 * MedalViewHolder.
 */
package com.bravalin.insait.modules.setting.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

public class MedalRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The level is fixed at construction and has no setter, so a different level needs a new
     * adapter.
     */
    private int mLevel;
    private String[] mAttainments;

    public MedalRecyclerAdapter(Context context, int level) {
        mAttainments = BaseApp.getInstance().getResources().getStringArray(R.array.section_attainments);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLevel = level;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getItemCount() {
        return mAttainments.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = getInflater().inflate(R.layout.item_medal, parent, false);
        return new MedalViewHolder(mContext, item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter uses the raw ViewHolder type, so the cast is guarded. onCreateViewHolder
        // only ever returns a MedalViewHolder.
        if (holder instanceof MedalViewHolder) {
            ((MedalViewHolder) holder).setActiveLevel(mLevel, position, mAttainments[position]);
        }
    }
}
