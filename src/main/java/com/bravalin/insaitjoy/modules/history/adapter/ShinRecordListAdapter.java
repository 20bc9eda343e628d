/*
 * List adapter that fills one record row per ShinTrainModel. Each row shows the start time in the
 * pattern given at construction, the duration derived from the use time, a score-level icon and
 * the score as "/score". The AbsBaseAdapter base calls getConvertView to create a row and convert
 * to bind it, and convert passes the work to displayItem.
 */
package com.bravalin.insaitjoy.modules.history.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.List;

public class ShinRecordListAdapter extends AbsBaseAdapter<ShinTrainModel, AbsBaseAdapter.ViewHolder> {
    /**
     * Passed to TimeUtil.formatByType as given. Unlike ShinRecordRecyclerAdapter, this adapter
     * does not replace an empty pattern with a default.
     */
    private String mFormatType;


    public ShinRecordListAdapter(Context context, List<ShinTrainModel> list, String formatType) {
        super(context, list);
        mFormatType = formatType;
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.shin_item_trian_record_list, null);
    }

    @Override
    protected void convert(ViewHolder holder, ShinTrainModel item, int position) {
        super.convert(holder, item, position);
        // Binding runs after the base convert, using the holder the base class supplies.
        displayItem(holder, item);
    }


    public void displayItem(ViewHolder holder, ShinTrainModel model) {
        TextView startTimeTv = holder.getView(R.id.tv_train_record_time);
        TextView durationTv = holder.getView(R.id.tv_train_record_duration);
        TextView valueTv = holder.getView(R.id.tv_train_record_value);
        ImageView scoreImgV = holder.getView(R.id.img_train_record_score);

        startTimeTv.setText(TimeUtil.formatByType(model.getStartTime(), mFormatType));
        durationTv.setText(TimeUtil.stringToDuration(model.getUseTime()));

        // ShinConstant maps the numeric score to an image resource id for the level icon.
        scoreImgV.setImageResource(ShinConstant.getScoreLevel(model.getScore()));

        // For example, a score of 85 is shown as "/85".
        valueTv.setText(String.format("/%d", model.getScore()));


    }
}
