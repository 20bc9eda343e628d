/*
 * Feeds a RecyclerView from a list of Parcelable items, casting each one to JPushActivityEntity
 * and binding it through MoreChallengeHolder. The whole list is replaced through
 * notifyDataSetChanged(List). A click listener reports the tapped position and its entity.
 */
package com.bravalin.insaitjoy.modules.challenges;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.RecyclerBaseAdapter;
import com.bravalin.insait.jpush.JPushActivityEntity;

import java.util.List;

public class MoreChallengeAdapter extends RecyclerBaseAdapter<RecyclerView.ViewHolder> {
    private List<Parcelable> mDataList;
    private ItemClickListener mListener;

    public MoreChallengeAdapter(Context context) {
        super(context);
    }

    public interface ItemClickListener {
        void onItemClick(int position, Parcelable entity);
    }

    @Override
    public void notifyDataSetChanged(List<Parcelable> list) {
        // Keeps the caller's list reference rather than building its own list.
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never runs before data arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreChallengeHolder(getInflater().inflate(MoreChallengeHolder.getResource(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element must be a JPushActivityEntity; any other Parcelable throws
        // ClassCastException here.
        JPushActivityEntity challengeEntity = (JPushActivityEntity) mDataList.get(position);
        ((MoreChallengeHolder) holder).updateData(challengeEntity);

        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(v -> {
                mListener.onItemClick(position, challengeEntity);
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }
}
