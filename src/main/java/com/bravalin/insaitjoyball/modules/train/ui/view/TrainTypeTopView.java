/*
 * A header view for one training type, showing its image, title, description and a video button,
 * all taken from the train type held by the TrainTypeEntity. The constructor stores the entity,
 * loads the time types into a static list and gives the entity the first time type when none is
 * selected yet; initData then inflates the layout and fills it. Tapping the description or the
 * video button leads to onClickTutorialsAction. That method stops any animation on the button,
 * stores true under a per-user, per-type key in UserSpUtils, and opens ListVideoActivity for the
 * type.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.ListVideoActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import java.util.List;

public class TrainTypeTopView extends LinearLayout {

    protected static final String TAG = "TrainTypeTopView";

    /**
     * Static, so it is shared by every instance and reloaded by each constructor.
     */
    protected static List<ETrainTimeType> mTrainTimeTypes;  // 所有时间类型
    /**
     * The same entity the caller passed in; setSelectTimeType writes back into it, so the caller
     * sees the change.
     */
    protected TrainTypeEntity mTrainTypeEntity; // 训练数据model

    protected ImageView mTrainTypeImg;  // 训练图片
    protected TextView mTrainTitleTv;   // 训练名称
    protected TextView mTrainIntroduceTv; // 训练描述
    protected ImageButton mVideoBtnImg;   // 视频播放
    private EDeviceType mDeviceType;

    public TrainTypeTopView(Context context, TrainTypeEntity entity) {
        super(context);

        mTrainTypeEntity = entity;
        mDeviceType = mTrainTypeEntity.getTrainType().deviceType;
        mTrainTimeTypes = ETrainTimeType.getAllTrainTypes();
        // Only fills a missing selection, so an existing choice is kept. An empty list leaves it
        // null.
        if (mTrainTimeTypes.size() > 0 && mTrainTypeEntity.getSelectTrainTimeType() == null) {
            mTrainTypeEntity.setSelectTrainTimeType(mTrainTimeTypes.get(0));
        }

        initData();
    }

    protected void initData() {
        // 视图
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        //加载view
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_train_introduce_top, this, true);
        this.mTrainTypeImg = v.findViewById(R.id.img_train_type);
        this.mTrainTitleTv = v.findViewById(R.id.tv_train_title);
        this.mTrainIntroduceTv = v.findViewById(R.id.tv_train_detail);
        this.mVideoBtnImg = v.findViewById(R.id.btn_train_video);
        // The background comes from the train type, so each type shows its own backdrop.
        v.findViewById(R.id.view_train_bg).setBackgroundResource(mTrainTypeEntity.getTrainType().getBackgroundRes());

        configVideoBtnImg();

        this.mTrainTitleTv.setText(getTrainTitleResId());
        this.mTrainIntroduceTv.setText(getTrainInstroduceResId());
        // The description text also opens the tutorials, just like the video button.
        this.mTrainIntroduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTutorialsAction();
            }
        });

        mTrainTypeImg.setBackgroundResource(getTrainTypeResId());
        // The transition name is the train type's toString, so a shared-element transition can
        // match this image by the same name.
        mTrainTypeImg.setTransitionName(mTrainTypeEntity.getTrainType().toString());
    }

    private void configVideoBtnImg() {
        mVideoBtnImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTutorialsAction();
            }
        });
        mVideoBtnImg.setBackgroundResource(R.drawable.ic_video);
    }

    public int getTrainTitleResId() {
        return mTrainTypeEntity.getTrainType().labelRes;
    }

    public int getTrainInstroduceResId() {
        return mTrainTypeEntity.getTrainType().detailRes;
    }

    public int getTrainTypeResId() {
        return mTrainTypeEntity.getTrainType().detailImgRes;
    }

    public TrainTypeEntity getTrainTypeEntity() {
        return mTrainTypeEntity;
    }

    public void setSelectTimeType(ETrainTimeType trainTimeType) {
        // A null value is ignored and the previous selection is kept.
        if (trainTimeType == null) return;
        mTrainTypeEntity.setSelectTrainTimeType(trainTimeType);
    }

    protected void onClickTutorialsAction() {
        mVideoBtnImg.clearAnimation();
        // Records under getVideoConfigStr's key that this user opened the tutorials for this type.
        UserSpUtils.getInstance().putBoolean(getVideoConfigStr(), true);

        ListVideoActivity.redirectTo(getContext(), mTrainTypeEntity.getTrainType());
    }

    protected String getVideoConfigStr(){
        // The key joins the user id and the type, e.g. user id 42 with type X gives
        // "video_play_42_X".
        return String.format("video_play_%s_%s", BaseApp.getInstance().getUserId_2(),mTrainTypeEntity.getTrainType().toString());
    }
}
