/*
 * Binds a list of schedules to TeamScheduleHolder rows. It keeps the caller's list reference
 * rather than a copy, so notifyDataSetChanged(list) swaps that reference in and clear() empties
 * the caller's list itself.
 */
package com.bravalin.shinguard.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.viewholder.TeamScheduleHolder;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;

    private List<ScheduleModel> mDataList;


    public ScheduleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Replaces the held reference and redraws every row, with no per-item change animation.
     */
    public void notifyDataSetChanged(List<ScheduleModel> dataList) {
        mDataList = dataList;

        super.notifyDataSetChanged();
    }

    /**
     * Clears the last list passed in, in place, then redraws with zero rows; before any list is
     * set it only redraws.
     */
    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
        }

        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before the first list arrives, mDataList is null and the adapter reports zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater();
        View view = inflater.inflate(TeamScheduleHolder.getResource(), parent, false);
        return new TeamScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry in the list is skipped and the holder is left unbound.
        ScheduleModel data = mDataList.get(position);
        if (data != null) {
            ((TeamScheduleHolder) holder).setData(mContext, data, false);
        }
    }
}
