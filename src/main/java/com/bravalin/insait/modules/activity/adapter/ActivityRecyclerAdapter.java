/*
 * Feeds a RecyclerView from one list in one of three row layouts. Every row is a schedule row
 * while the schedule flag is set; otherwise rows are shinguard rows when the device type is
 * SHINGUARD and football rows for any other type. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts each item to the
 * model that holder expects. A row click reports its position and the device type to the listener
 * and records that position as the selected one, which replaceAll resets to -1.
 */
package com.bravalin.insait.modules.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insait.modules.activity.viewholder.ActivityFootballHolder;
import com.bravalin.insait.modules.activity.viewholder.ActivityShinguardHolder;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.viewholder.TeamScheduleHolder;

import java.util.List;

public class ActivityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three type values only need to differ; onCreateViewHolder handles TYPE_FOOTBALL through
     * its default branch.
     */
    private final int TYPE_FOOTBALL = 1;
    private final int TYPE_SHINGUARD = 6;
    private final int TYPE_SCHEDULE = 7;

    private Context mContext;
    private List mData;
    private LayoutInflater mInflater;
    private ItemClickListener mListener;
    private EDeviceType mDeviceType;
    private boolean mShowSchedule;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until a click.
     */
    private int mSelectedIndex = -1;

    public ActivityRecyclerAdapter(Context context, List data, EDeviceType deviceType) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mDeviceType = deviceType;
    }

    public void setShowSchedule(boolean showSchedule) {
        mShowSchedule = showSchedule;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag applies to the whole list, so in schedule mode the item at the position is
        // never inspected.
        if (mShowSchedule) {
            return TYPE_SCHEDULE;
        }

        // In activity mode every item must be an ActivityModel, or this cast throws
        // ClassCastException.
        ActivityModel activity = (ActivityModel) mData.get(position);
        if (mDeviceType == EDeviceType.SHINGUARD) {
            return TYPE_SHINGUARD;
        }

        return TYPE_FOOTBALL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View rootView;

        switch (viewType) {
            case TYPE_SCHEDULE:
                rootView = getInflater().inflate(TeamScheduleHolder.getResource(), parent, false);
                holder = new TeamScheduleHolder(rootView);
                break;
            case TYPE_SHINGUARD:
                rootView = getInflater().inflate(ActivityShinguardHolder.getResource(), parent, false);
                holder = new ActivityShinguardHolder(rootView);
                break;
            default:
                rootView = getInflater().inflate(ActivityFootballHolder.getResource(), parent, false);
                holder = new ActivityFootballHolder(rootView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items must extend BaseModel; a null item is neither bound nor given a click listener.
        BaseModel activity = (BaseModel)mData.get(position);
        if (activity != null) {
            // Dispatch goes by holder class, so the item must be the model that holder's setData
            // expects, ActivityModel or ScheduleModel.
            if (holder instanceof ActivityFootballHolder) {
                ((ActivityFootballHolder)holder).setData(mContext, (ActivityModel)activity);
            } else if (holder instanceof ActivityShinguardHolder) {
                ((ActivityShinguardHolder)holder).setData(mContext, (ActivityModel)activity, mSelectedIndex == position);
            } else if (holder instanceof TeamScheduleHolder) {
                ((TeamScheduleHolder)holder).setData(mContext, (ScheduleModel) activity, mSelectedIndex == position);
            }

            if (mListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    mListener.onItemClick(position, mDeviceType);
                    // The selection is stored after the listener runs and no notify call follows,
                    // so the highlight shows only when rows are next bound.
                    mSelectedIndex = position;
                });
            }
        }
    }

    public void replaceAll(List data) {
        // Resetting first keeps an index from the old list from highlighting a row of the new one.
        mSelectedIndex = -1;
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, EDeviceType deviceType);
    }
}
