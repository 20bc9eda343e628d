/*
 * Fills a share card for one training record: the user's avatar and name, training type, time
 * type, count, date, and up to four score rows whose labels, units and values depend on the
 * record's class and train type. The record arrives in the arguments bundle set by newInstance and
 * is read in onViewCreated. The header is filled through a posted task, while the score rows are
 * filled at once. The host activity calls startScreenshot and endScreenshot around a capture and
 * passes a new background picture to setImageURI.
 */
package com.bravalin.insaitjoyball.modules.share;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainScoreItemLayout;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class FootShareDataFragment extends BaseFragment {

    /**
     * Key under which the training record is stored in the arguments bundle.
     */
    public static String EXTRA_TRAIN_ENTITY = "EXTRA_TRAIN_ENTITY";

    protected CardView mCardView;
    /**
     * The four score rows; showDetailData makes visible only the ones the record's type uses.
     */
    protected TrainScoreItemLayout mScore1TSLayout, mScore2TSLayout, mScore3TSLayout, mScore4TSLayout;
    protected TrainEntity mTrainEntity;
    protected ImageView mTopBgImg;
    protected ImageButton mCameraBtn;

    protected ImageView mIconView;
    protected TextView mUserNameTv;
    protected TextView mTrainTimeTv;
    protected TextView mTrainTypeTv;
    protected TextView mTraintTimeTypeTv;
    protected TextView mTraintCountTv;

    /**
     * Keeping the record in the arguments, not a field, lets the system restore it when it
     * re-creates the fragment.
     */
    public static FootShareDataFragment newInstance(TrainEntity trainEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_TRAIN_ENTITY, trainEntity);
        FootShareDataFragment fragment = new FootShareDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.foot_share_contain;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mCardView = mCacheView.findViewById(R.id.card_view);
        mScore1TSLayout = mCacheView.findViewById(R.id.layout_train_result_score1);
        mScore2TSLayout = mCacheView.findViewById(R.id.layout_train_result_score2);
        mScore3TSLayout = mCacheView.findViewById(R.id.layout_train_result_score3);
        mScore4TSLayout = mCacheView.findViewById(R.id.layout_train_result_score4);
        mTopBgImg = mCacheView.findViewById(R.id.img_share_bg);
        mCameraBtn = mCacheView.findViewById(R.id.btn_share_camera);

        mIconView = mCacheView.findViewById(R.id.siv_share_user_icon);
        mUserNameTv = mCacheView.findViewById(R.id.tv_share_user_name);
        mTrainTimeTv = mCacheView.findViewById(R.id.tv_share_train_time);
        mTrainTypeTv = mCacheView.findViewById(R.id.tv_share_train_type);
        mTraintTimeTypeTv = mCacheView.findViewById(R.id.tv_share_train_time_type);
        mTraintCountTv = mCacheView.findViewById(R.id.tv_share_count);

        // The host activity receives the camera button's clicks; a host that does not implement
        // View.OnClickListener fails this cast with a ClassCastException.
        mCacheView.findViewById(R.id.btn_share_camera).setOnClickListener((View.OnClickListener) getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null without arguments; then initData does nothing and showDetailData matches no branch,
        // since instanceof is false for null.
        mTrainEntity = getArguments() != null ? getArguments().getParcelable(EXTRA_TRAIN_ENTITY) : null;

        // initData only posts its work, so the header texts are set later, after this method
        // returns.
        initData();
        showDetailData();
    }

    /**
     * Removes the camera button from the layout and sets the card corner radius to zero, so a
     * capture shows neither.
     */
    public void startScreenshot() {
        mCameraBtn.setVisibility(View.GONE);
        mCardView.setRadius(0);
    }

    public void endScreenshot() {
        mCameraBtn.setVisibility(View.VISIBLE);
        // Restores the rounded corners at 8 dp, converted to pixels for this device.
        mCardView.setRadius(DeviceUtil.dp2px(8));
    }

    public void setImageURI(final Uri uri) {
        // Replaces the top background image with the picture at the given local URI.
        mTopBgImg.setImageURI(uri);
    }


    protected void initData() {

        if (mTrainEntity != null) {

            mHandler.post(() -> {

                UserInfo userInfo = BaseApp.getInstance().getUserInfo();

                String avatar = userInfo.getAvatar();
                // An empty avatar, or an empty proxied URL for it, shows the default drawable
                // without starting a load. Otherwise Glide loads the proxied URL with circle
                // cropping and uses the same drawable as placeholder and error image.
                if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(avatar))) {
                    mIconView.setImageResource(R.drawable.ic_avatar_b);
                } else {
                    Glide.with(requireActivity())
                            .load(BaseApp.getProxy().getProxyUrl(avatar))
                            .placeholder(R.drawable.ic_avatar_b)
                            .error(R.drawable.ic_avatar_b)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
                            .into(mIconView);
                }

                mUserNameTv.setText(userInfo.getName());

                // The label comes from the string resource stored on the train type enum.
                mTrainTypeTv.setText(getResources().getString(mTrainEntity.getTrainType().labelRes));

                mTraintTimeTypeTv.setText(mTrainEntity.getTrainTimeType().typeStringWithSecond());

                // The count is shown only for these three record classes; any other TrainEntity
                // subclass leaves the count text as the layout set it.
                if (mTrainEntity instanceof RookieEntity) {
                    mTraintCountTv.setText(String.valueOf(((RookieEntity) mTrainEntity).getCounts()));
                } else if (mTrainEntity instanceof AdvancedEntity) {
                    mTraintCountTv.setText(String.valueOf(((AdvancedEntity) mTrainEntity).getCounts()));
                } else if (mTrainEntity instanceof ExpertEntity) {
                    mTraintCountTv.setText(String.valueOf(((ExpertEntity) mTrainEntity).getCounts()));
                }

                // Formats the creation time as year-month-day followed by 24-hour hours and
                // minutes.
                String trainTime = TimeUtil.formatByType(mTrainEntity.getCreateTime(), "yyyy-MM-dd HH:mm");
                mTrainTimeTv.setText(trainTime);
            });
        }
    }

    protected void showDetailData() {
        if (mTrainEntity instanceof RookieEntity) {
            mScore1TSLayout.setVisibility(View.VISIBLE);
            mScore2TSLayout.setVisibility(View.VISIBLE);
            // Only the frequency row, plus the revolution row for juggling, gets setFloat(true);
            // fluency and drop rows keep the default.
            mScore1TSLayout.setFloat(true);
            mScore1TSLayout.initDataName(R.string.score_type_frequency, R.string.unit_frequency_s);
            // 0 is passed in place of a unit string resource for the fluency row.
            mScore2TSLayout.initDataName(R.string.score_type_fluency, 0);
            RookieEntity rookieEntity = (RookieEntity) mTrainEntity;

            mScore1TSLayout.setScoreValue(rookieEntity.getFrequency());
            mScore2TSLayout.setScoreValue(rookieEntity.getFluency());

        } else if (mTrainEntity instanceof AdvancedEntity) {
            mScore1TSLayout.setVisibility(View.VISIBLE);
            mScore1TSLayout.setFloat(true);
            mScore2TSLayout.setVisibility(View.VISIBLE);

            mScore1TSLayout.initDataName(R.string.score_type_frequency, R.string.unit_frequency_s);
            // Juggling uses four rows (frequency, revolution in r/s, fluency, drops in times);
            // every other advanced type uses two (frequency, fluency).
            if (mTrainEntity.getTrainType() == ETrainType.JUGGLE) {
                mScore3TSLayout.setVisibility(View.VISIBLE);
                mScore4TSLayout.setVisibility(View.VISIBLE);

                mScore2TSLayout.setFloat(true);

                mScore2TSLayout.initDataName(R.string.score_type_revolution, R.string.unit_rotate_r_s);
                mScore3TSLayout.initDataName(R.string.score_type_fluency, 0);
                mScore4TSLayout.initDataName(R.string.score_type_drops, R.string.unit_times);
            } else {
                mScore2TSLayout.initDataName(R.string.score_type_fluency, 0);
            }

            AdvancedEntity advancedEntity = (AdvancedEntity) mTrainEntity;
            // The same juggle test then picks the values, and the value order must match the label
            // order set above. For juggling, for example, spin speed goes into row 2 under the
            // revolution label and bounce counts into row 4 under drops.
            if (advancedEntity.getTrainType() == ETrainType.JUGGLE) {
                mScore1TSLayout.setScoreValue(advancedEntity.getFrequency());
                mScore2TSLayout.setScoreValue(advancedEntity.getSpinSpeed());
                mScore3TSLayout.setScoreValue(advancedEntity.getFluency());
                mScore4TSLayout.setScoreValue(advancedEntity.getBounceCounts());
            } else {
                mScore1TSLayout.setScoreValue(advancedEntity.getFrequency());
                mScore2TSLayout.setScoreValue(advancedEntity.getFluency());
            }

        } else if (mTrainEntity instanceof ExpertEntity) {
            // Expert records show frequency and fluency like rookie records, but the frequency row
            // is not marked with setFloat.
            mScore1TSLayout.setVisibility(View.VISIBLE);
            mScore2TSLayout.setVisibility(View.VISIBLE);

            mScore1TSLayout.initDataName(R.string.score_type_frequency, R.string.unit_frequency_s);
            mScore2TSLayout.initDataName(R.string.score_type_fluency, 0);

            ExpertEntity expertEntity = (ExpertEntity) mTrainEntity;

            mScore1TSLayout.setScoreValue(expertEntity.getFrequency());
            mScore2TSLayout.setScoreValue(expertEntity.getFluency());

        }
    }
}
