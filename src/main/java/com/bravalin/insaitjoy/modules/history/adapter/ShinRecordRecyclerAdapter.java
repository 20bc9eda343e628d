/*
 * RecyclerView adapter that shows ShinTrainModel records in the same row layout as
 * ShinRecordListAdapter. The caller supplies data through notifyDataSetChanged(List), which keeps
 * the list reference and redraws. Until then getItemCount reports 0. Each RecordView finds its
 * four views once when created. initData then fills them with the start time, duration,
 * score-level icon and "/score" text, and falls back to "HH:mm" when no time pattern was given.
 */
package com.bravalin.insaitjoy.modules.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.List;

public class ShinRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until the first notifyDataSetChanged call. The adapter keeps the caller's list itself,
     * not a copy.
     */
    private List<ShinTrainModel> mDataList;
    private final String mFormatType;

    public ShinRecordRecyclerAdapter(Context context, String formatType) {
        mContext = context;
        mFormatType = formatType;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Replaces the list reference and redraws every row, so changes the caller makes to the list
     * later show up at the next bind.
     */
    public void notifyDataSetChanged(List<ShinTrainModel> deviceTrainModels) {
        mDataList = deviceTrainModels;
        super.notifyDataSetChanged();
    }

    /**
     * Returns null when no list is set or when position is at or past the end of the list.
     */
    public ShinTrainModel getItem(int position) {
        ShinTrainModel deviceTrainModel = null;
        if (mDataList != null && mDataList.size() > position) {
            deviceTrainModel = mDataList.get(position);
        }
        return deviceTrainModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.shin_item_trian_record_list, parent, false);
        return new RecordView(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null element skips binding, so a recycled row keeps whatever it showed before.
        ShinTrainModel deviceTrainModel = mDataList.get(position);
        if (deviceTrainModel != null) {
            ((RecordView) holder).initData(deviceTrainModel, mFormatType);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public static class RecordView extends RecyclerView.ViewHolder {

        TextView startTimeTv;
        TextView durationTv;
        TextView trainValueTv;
        ImageView scoreImgV;

        protected Context mContext;

        /**
         * formatType is the adapter's mFormatType, passed in on each bind.
         */
        public void initData(final ShinTrainModel model, String formatType) {

            // A null or empty pattern falls back to "HH:mm" for this bind only; the adapter's
            // field keeps its original value.
            if (TextUtils.isEmpty(formatType)) {
                formatType = "HH:mm";
            }

            startTimeTv.setText(TimeUtil.formatByType(model.getStartTime(), formatType));

            // TimeUtil turns the model's use time into the duration text shown in the row.
            durationTv.setText(TimeUtil.stringToDuration(model.getUseTime()));


            scoreImgV.setImageResource(ShinConstant.getScoreLevel(model.getScore()));
            trainValueTv.setText(String.format("/%d", model.getScore()));

        }

        /**
         * The views are looked up once here, so each bind only sets their content.
         */
        public RecordView(Context context, View convertView) {
            super(convertView);
            mContext = context;
            startTimeTv = convertView.findViewById(R.id.tv_train_record_time);
            durationTv = convertView.findViewById(R.id.tv_train_record_duration);
            trainValueTv = convertView.findViewById(R.id.tv_train_record_value);
            scoreImgV = convertView.findViewById(R.id.img_train_record_score);
        }
    }
}
