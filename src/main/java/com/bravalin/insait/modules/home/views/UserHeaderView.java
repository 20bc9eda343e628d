/*
 * A ConstraintLayout header that shows a user's avatar, nickname, team icon, activity level and a
 * shin-guard medal level with a progress bar, and swaps between two sub-layouts by device type.
 * Data arrives through updateUserInfo or updateUserStats, which store the model and call
 * refreshView. refreshView reloads the avatar with Glide, then runs mUpdateRunnable on a cached
 * thread pool, which only posts its view work back to the main-thread Handler. In the avatar and
 * name paths, UserInfo wins whenever both models are set. updateShinLevel remembers the last
 * experience it applied so that a later, newer one can animate level-ups step by step with delayed
 * posts.
 */
package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.user.UserActiveModel;
import com.bravalin.insait.model.user.UserExperience;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoy.common.ShinExperienceHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserHeaderView extends ConstraintLayout {

    protected SimpleDraweeView mAvatarSivImg;
    protected TextView mUserNameTv;
    protected ImageView mHostImgV;
    protected ImageButton mAdditionBtn;
    protected TextView mActiveName;
    protected ImageView mActiveImg;

    protected TextView mShinLevelTv;
    protected TextView mShinTipTv;
    protected ImageView mShinMedalImg;
    protected ShinGradeProgressView mGradeProgressView;
    protected Paint mPaint;
    protected int mDefaultHeadImgResId;
    protected String[] mAttainmentTypes;

    /**
     * Bound to the main looper; every view change made from runnables and Glide calls goes through
     * this queue, because mUpdateRunnable itself runs on an executor thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private UserInfo mUserInfo = null;
    private UserStats mUserStats = null;
    private OnHeaderClickListener mHeaderClickListener;

    /**
     * Created in initData, so it is available to refreshView from construction on.
     */
    protected ExecutorService mExecutorService;

    /**
     * Does no view work on the executor thread; it posts one block that sets the name and team
     * icon, showing the icon only on a SHINGUARD device whose model has a team.
     */
    public Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.post(() -> {
                if (mUserInfo != null) {
                    mUserNameTv.setText(mUserInfo.getNickname());
                    if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD && mUserInfo.getHomeTeam() != null){
                        mHostImgV.setVisibility(View.VISIBLE);
                        mHostImgV.setImageResource(mUserInfo.getHomeTeam().iconResId);
                    }else{
                        mHostImgV.setVisibility(View.GONE);
                    }
                } else if (mUserStats != null) {
                    mUserNameTv.setText(mUserStats.getNickname());
                    if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD && mUserStats.getTeamEnum() != null){
                        mHostImgV.setVisibility(View.VISIBLE);
                        mHostImgV.setImageResource(mUserStats.getTeamEnum().iconResId);
                    }else{
                        mHostImgV.setVisibility(View.GONE);
                    }
                }else{
                    // With neither model set, the team icon is hidden even if selectedDevice just
                    // made it visible.
                    mHostImgV.setVisibility(View.GONE);
                }

                // Runs inside the posted block, so its view updates also happen on the main
                // thread.
                updateActiveInfo();
            });
        }
    };

    public UserHeaderView(Context context) {
        super(context);
        initData(context, null);
    }

    public UserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public UserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public void setHeaderClickListener(OnHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    /**
     * resetHeadImg posts the avatar load and the device-layout switch before the executor posts
     * the name block, so the name block runs later and can hide the team icon again.
     */
    public void refreshView() {
        resetHeadImg();
        mExecutorService.execute(mUpdateRunnable);
    }

    protected void initData(Context context, AttributeSet attrs) {
        // Attaches the layout to this view, so the findViewById calls below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.common_incl_header, this, true);
        mAvatarSivImg = findViewById(R.id.siv_header_player_icon);
        mUserNameTv = findViewById(R.id.tv_header_user_name);
        mHostImgV = findViewById(R.id.img_header_host);
        mAdditionBtn = findViewById(R.id.btn_img_addition);
        mActiveName = findViewById(R.id.tv_header_active_name);
        mActiveImg = findViewById(R.id.img_header_active_ico);

        mShinLevelTv = findViewById(R.id.tv_medal_level);
        mShinTipTv = findViewById(R.id.tv_medal_tip);
        mShinMedalImg = findViewById(R.id.img_medal);

        mGradeProgressView = findViewById(R.id.gradeProgressView);

        // With the one-argument constructor attrs is null, and the styled attributes return
        // defaults, so big stays false.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.UserHeaderView, 0, 0);
        final boolean big = attributes.getBoolean(R.styleable.UserHeaderView_h_type_big, false);
        if (big) {
            ViewGroup.LayoutParams layoutParams =  mAvatarSivImg.getLayoutParams();
            // The big variant uses a 66dp square avatar with no padding; the name size is
            // converted to pixels and set in px units so it is not scaled twice.
            layoutParams.width = ScreenUtil.dip2px(getContext(), 66);
            layoutParams.height = ScreenUtil.dip2px(getContext(), 66);
            mAvatarSivImg.setLayoutParams(layoutParams);
            mAvatarSivImg.setPadding(0, 0, 0, 0);
            mUserNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(getContext(), 20));
        }
        attributes.recycle();

        mExecutorService = Executors.newCachedThreadPool();
        mDefaultHeadImgResId = R.drawable.ic_avatar_b;
        // Indexed by level - 1 in updateActiveInfo, so entry 0 names level 1.
        mAttainmentTypes = getResources().getStringArray(R.array.attainments);


        // Both models are still null here, so this call only applies the device layout.
        resetHeadImg();
        setupListener();
    }

    public void updateUserInfo(UserInfo userInfo) {
        // A null model is ignored and the previous display stays.
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;
        // Update the header view
        refreshView();
    }

    public void updateUserStats(UserStats userStats) {
        if (userStats == null) {
            return;
        }
        // Stored independently of mUserInfo; once mUserInfo is set, this model is no longer shown.
        mUserStats = userStats;
        // Update the header view
        refreshView();
    }

    private void setupListener() {
        mAvatarSivImg.setOnClickListener(view -> {
            onClickAvatarBtn();
        });
        mAdditionBtn.setOnClickListener(view -> {
            onAdditionClick();
        });
    }

    private void onClickAvatarBtn() {
        if (mHeaderClickListener != null) {
            mHeaderClickListener.onAvatarClick();
        }
    }

    private void onAdditionClick(){
        if (mHeaderClickListener != null){
            mHeaderClickListener.onAdditionClick();
        }
    }

    protected void resetHeadImg() {
        if (mAvatarSivImg == null) {
            return;
        }
        if (mUserInfo != null) {
            // A temporary avatar is loaded as is; otherwise the stored avatar goes through the app
            // proxy URL. Each load uses the default avatar as placeholder and on error, with a
            // circular crop.
            if (mUserInfo.getTempAvatar() != null) {
                mHandler.post(() -> Glide.with(getContext()).load(mUserInfo.getTempAvatar())
                        .placeholder(R.drawable.ic_avatar_b)
                        .error(R.drawable.ic_avatar_b)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(mAvatarSivImg));
            } else {
                mHandler.post(() -> Glide.with(getContext()).load(BaseApp.getProxy().getProxyUrl(mUserInfo.getAvatar()))
                        .placeholder(R.drawable.ic_avatar_b)
                        .error(R.drawable.ic_avatar_b)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(mAvatarSivImg));
            }
        } else if (mUserStats != null) {
            mHandler.post(() -> Glide.with(getContext()).load(BaseApp.getProxy().getProxyUrl(mUserStats.getAvatar()))
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(mAvatarSivImg));
        }

        // Runs even when no model is set, so the device-specific layout is always applied.
        selectedDevice(DeviceModuleHelper.getCurrentDeviceType());
    }

    public void updateActiveInfo() {
        // Only UserInfo carries activity data; with just UserStats the active views are left
        // unchanged.
        if (mUserInfo == null) {
            return;
        }
        final UserActiveModel userActiveModel = mUserInfo.getUserActiveModel();
        if (userActiveModel != null) {
            // Level 1 is the fallback when there is no current attainment and the list is empty.
            int level = 1;
            if (userActiveModel.attainment != null){
                level = userActiveModel.attainment.level;
            }else{
                // Last attainment of the leading run of achieved ones
                int index = 0;
                // Finds the last entry of the leading achieved run: flags [true, true, false,
                // true] stop the loop at i = 2 with index 1. If the first entry is not achieved,
                // index stays 0.
                for(int i=0;i<userActiveModel.attainments.size() && userActiveModel.attainments.get(i).achieved;i++){
                    index = i;
                }

                if (userActiveModel.attainments.size() > 0){
                    level = userActiveModel.attainments.get(index).level;
                }
            }

            mActiveImg.setVisibility(View.VISIBLE);
            mActiveImg.setImageResource(BaseTrainHelper.getUserActiveLevelResId(level));

            // 根据 Active Type 设置顶部状态文案
            mActiveName.setVisibility(View.VISIBLE);
            // Levels outside 1..array length, such as 0, fall back to the first name.
            if (level - 1 >= 0 && level - 1 < mAttainmentTypes.length) {
                mActiveName.setText(mAttainmentTypes[level - 1]);
            }else{
                mActiveName.setText(mAttainmentTypes[0]);
            }
        } else {
            // INVISIBLE keeps the space these views take in the layout.
            mActiveImg.setVisibility(View.INVISIBLE);
            mActiveName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The last experience applied; it is the baseline for animating the next one.
     */
    private UserExperience mExperience;
    public void updateShinLevel(UserExperience userExperience) {
        if (userExperience == null) return;

        // Animates only when a previous value exists, its update time is non-zero and the new time
        // is strictly later.
        if (mExperience != null
                && mExperience.getLevelUpdatedTime() != 0
                && userExperience.getLevelUpdatedTime() > mExperience.getLevelUpdatedTime()) {
            int differenceValue = userExperience.getCalLevel() - mExperience.getCalLevel();
            int calLevel = mExperience.getCalLevel();
            // Example: from calLevel 3 to 5 the difference is 2, so level 3 shows a full bar at 0
            // ms, level 4 at 1100 ms, and the final block shows level 5 with real values at 2200
            // ms. With a difference of 0 or less, no steps are posted.
            for (int i = 0; i < differenceValue; i++) {
                // Copied into a local so the lambda can capture a per-iteration value.
                int step = i;
                mHandler.postDelayed(()->{
                    int level = calLevel + step;
                    updateLevel(level);
                    mGradeProgressView.resetProgress();
                    int maxExp = ShinExperienceHelper.getLevelMaxValue(level);
                    mGradeProgressView.setupLevelData(maxExp,maxExp, true);
                }, i * 1100L);
            }
            mHandler.postDelayed(()->{
                // Only resets the bar when step animations ran before it.
                if (differenceValue > 0) {
                    mGradeProgressView.resetProgress();
                }
                updateLevel(userExperience.getCalLevel());
                mGradeProgressView.setupLevelData(userExperience.getExperience(),userExperience.getUpgradeValue(), true);
            }, differenceValue * 1100L);
        } else {
            // On the first call, or when the time is not newer, values are set directly with the
            // animate flag off.
            updateLevel(userExperience.getCalLevel());
            mGradeProgressView.setupLevelData(userExperience.getExperience(),userExperience.getUpgradeValue(), false);
        }

        // The buff icon changes at once, not after the level animation.
        if (userExperience.isHasBuff()) {
            mAdditionBtn.setImageResource(R.drawable.ic_addition_s);
        } else {
            mAdditionBtn.setImageResource(R.drawable.ic_addition_n);
        }

        // Stored right after posting; the delayed lambdas use their captured values, not this
        // field.
        mExperience = userExperience;
    }

    private void updateLevel(int level) {
        mShinMedalImg.setImageResource(UserExperience.getLevelMedalResId(level));
        // Formats with the default locale, e.g. level 7 gives "Lv.7".
        mShinLevelTv.setText(String.format("Lv.%d", level));
        mShinTipTv.setText(UserExperience.getLevelName(level));
    }

    /**
     * Header tap callbacks; each is called only when a listener has been set.
     */
    public interface OnHeaderClickListener {
        void onAvatarClick();
        void onDeviceClick();
        void onAdditionClick();
    }

    /** 通知 View 更新当前设备 */
    public void selectedDevice(EDeviceType deviceType) {
        // Posted so it can be called from any thread. FOOTBALL shows the activity block and hides
        // the medal block, team icon and addition button; every other type does the reverse.
        mHandler.post(() -> {
            if (deviceType == EDeviceType.FOOTBALL) {
                mHostImgV.setVisibility(View.GONE);
                mAdditionBtn.setVisibility(View.INVISIBLE);

                findViewById(R.id.layout_medal_shin).setVisibility(View.GONE);
                findViewById(R.id.layout_header_active_content).setVisibility(View.VISIBLE);
            }else {
                mHostImgV.setVisibility(View.VISIBLE);
                mAdditionBtn.setVisibility(View.VISIBLE);

                findViewById(R.id.layout_medal_shin).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_header_active_content).setVisibility(View.GONE);
            }
        });
    }
}
