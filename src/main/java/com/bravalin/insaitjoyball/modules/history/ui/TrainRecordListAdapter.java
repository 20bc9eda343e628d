/*
 * Binds HistoryEntity records into list rows inflated from item_trian_record_list. convert calls
 * displayItem, which fills the name, duration, value, unit and time texts. displayItem then hands
 * off to displayStarViews for the three-star rating and activity text, and to displayVideoTag for
 * the video icon. The icon shows only when at least one of the record's video files exists on
 * disk.
 */
package com.bravalin.insaitjoyball.modules.history.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.result.TrainResultFragment;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.io.File;
import java.util.List;

public class TrainRecordListAdapter extends AbsBaseAdapter<HistoryEntity, AbsBaseAdapter.ViewHolder> {

    private TrainRecordListAdapterListener mTrainRecordListAdapterListener;
    /**
     * Every branch in displayStarViews sets all three star images to one of these two drawables,
     * so a star never keeps an image from an earlier bind.
     */
    private int starEmptyResId = R.drawable.ic_star_blank;
    private int starFullResId = R.drawable.ic_star;

    public TrainRecordListAdapter(Context context, List<HistoryEntity> listData) {
        super(context, listData);
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.item_trian_record_list, null);
    }

    @Override
    protected void convert(ViewHolder holder, HistoryEntity entity, int position) {
        // The base binding runs first, and only then are this row's views filled from the entity.
        super.convert(holder, entity, position);
        displayItem(holder, entity);
    }


    public void displayItem(ViewHolder holder, HistoryEntity entity) {
        TextView tv_train_record_name = holder.getView(R.id.tv_train_record_name);
        AlternateBoldTextView tv_train_record_time = holder.getView(R.id.tv_train_record_time);
        AlternateBoldTextView tv_train_record_value = holder.getView(R.id.tv_train_record_value);
        TextView tv_time_value = holder.getView(R.id.tv_time_value);
        TextView tv_train_value_unit = holder.getView(R.id.tv_train_value_unit);
        ImageView tv_train_record_video = holder.getView(R.id.tv_train_record_video);
        tv_train_record_name.setText(entity.trainName);
        // The "%s" format passes the duration string through unchanged.
        tv_train_record_time.setText(String.format("%s", entity.mETrainTimeType.typeStringWithSecond()));
        tv_train_record_value.setText(String.valueOf(entity.trainValue));
        tv_train_value_unit.setText(entity.unitName);
        tv_time_value.setText(TimeUtil.timeToHHmm(entity.createTime));

        // The stars and the video tag are set on every bind, so every field of the row reflects
        // the current entity.
        displayStarViews(holder, entity);
        displayVideoTag(tv_train_record_video, entity);
    }

    public void displayStarViews(ViewHolder holder, HistoryEntity entity) {
        ImageView img_record_star1 = holder.getView(R.id.img_record_star1);
        ImageView img_record_star2 = holder.getView(R.id.img_record_star2);
        ImageView img_record_star3 = holder.getView(R.id.img_record_star3);
        AlternateBoldTextView tv_train_record_active = holder.getView(R.id.tv_train_record_active);
        // A starNumber of 1 to 3 fills that many stars from the left. For example, 2 gives full,
        // full, empty. Any other value, such as 0, a negative or 4, falls to default and shows
        // three empty stars.
        switch (entity.starNumber) {
            case 1:
                img_record_star1.setImageResource(starFullResId);
                img_record_star2.setImageResource(starEmptyResId);
                img_record_star3.setImageResource(starEmptyResId);
                break;
            case 2:
                img_record_star1.setImageResource(starFullResId);
                img_record_star2.setImageResource(starFullResId);
                img_record_star3.setImageResource(starEmptyResId);
                break;
            case 3:
                img_record_star1.setImageResource(starFullResId);
                img_record_star2.setImageResource(starFullResId);
                img_record_star3.setImageResource(starFullResId);
                break;
            default:
                img_record_star1.setImageResource(starEmptyResId);
                img_record_star2.setImageResource(starEmptyResId);
                img_record_star3.setImageResource(starEmptyResId);
                break;
        }
        // The activity text comes from the star count combined with the difficulty of the entity's
        // training type.
        tv_train_record_active.setText(TrainResultFragment.getActiveValue(entity.starNumber, entity.mETrainType.difficulty));
    }

    protected void displayVideoTag(ImageView tv_train_record_video, HistoryEntity entity) {
        // videoIds is a comma-separated list. A null or empty value skips the loop and hides the
        // icon. For "a,b" where only b's file exists, a is checked, then b is found, and the icon
        // is shown.
        if (!TextUtils.isEmpty(entity.videoIds)) {
            for (String videoId : entity.videoIds.split(",")) {
                File file = new File(FileUtils.getVideoPath(videoId));
                if (file.exists()) {
                    tv_train_record_video.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        // Reached only when no listed file exists, so every path sets the visibility explicitly.
        tv_train_record_video.setVisibility(View.GONE);
    }

    public void setTrainRecordListAdapterListener(TrainRecordListAdapterListener trainRecordListAdapterListener) {
        mTrainRecordListAdapterListener = trainRecordListAdapterListener;
    }

    /**
     * Callback type stored by setTrainRecordListAdapterListener. It receives a ScanBleDevice
     * rather than a HistoryEntity.
     */
    public interface TrainRecordListAdapterListener {
        void onClickListItem(ScanBleDevice bleDevice);
    }
}
