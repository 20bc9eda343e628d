/*
 * Shows the result screen after a training session, using the training entity passed in the
 * fragment arguments. It fills in the title, counters, star grades and best score, and picks a
 * video or non-video layout depending on whether any listed video file exists on disk. For a fresh
 * result (not a detail view), it saves the result locally and syncs it by difficulty. If the
 * entity carries activity info, it instead posts the result to that activity's upload URL. A
 * server reply can update the cached user's active model and open an attainment dialog. The
 * per-metric score rows are filled after the count animation ends for fresh results, or at once
 * for detail views; the score panel collapses to and expands from the bottom stars under one
 * shared running flag.
 */
package com.bravalin.insaitjoyball.modules.train.ui.fragment.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.datasync.SyncAdvancedHelper;
import com.bravalin.insait.datasync.SyncExpertHelper;
import com.bravalin.insait.datasync.SyncRookieHelper;
import com.bravalin.insait.model.db.AdvancedModel;
import com.bravalin.insait.model.db.ExpertModel;
import com.bravalin.insait.model.db.ITrainModel;
import com.bravalin.insait.model.db.RookieModel;
import com.bravalin.insait.model.db.UpdateModel;
import com.bravalin.insait.model.user.AttainmentModel;
import com.bravalin.insait.model.user.UserActiveModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.EventHelper;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.home.ui.ResultGradeViewHelper;
import com.bravalin.insaitjoyball.modules.home.ui.ResultProcessViewHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.helper.AdvancedResultHelper;
import com.bravalin.insaitjoyball.modules.train.helper.ExpertResultHelper;
import com.bravalin.insaitjoyball.modules.train.helper.RookieResultHelper;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainScoreItemLayout;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for every view wired in setClickListeners through a single onClick that
 * dispatches on view id.
 */
public class TrainResultFragment extends BaseTrainResultFragment implements View.OnClickListener{
    public static final String TAG = "TrainResultFragment";
    /** 仅视频 */
    public static String TRAIN_IS_ONLY_VIDEO = "TRAIN_IS_ONLY_VIDEO";
    /** 详细的 */
    public static String TRAIN_IS_DETAIL = "TRAIN_IS_DETAIL";

    protected View mTopContentLayout;//  图标、标题、分享按钮部分
    protected ImageView mCloseBtnView;//  退出按钮ImageView
    protected TextView mTitleTv;//  标题TextView
    protected ImageView mShareBtnView;//  分享按钮ImageView
    protected View mScoreView;//  分数View
    protected TextView mScoreTv;//  分数TextView
    protected TextView mBottomScoreTv;//  底部折叠状态的分数TextView
    protected View mCenterStarsView;//  升级、等级、分数View(底部3个)
    protected View mGradeLayout;//  等级view
    /**
     * Made visible only when at least one video file was found.
     */
    protected ImageView mNarrowImgV;
    protected FrameLayout mScoreRootLayout;//  分数框整个部分view
    protected View mAnimContentLayout;//  火焰等动画部分View
    protected TextView mBsetTitleTv;
    /**
     * Shared by onClickExpandBtn and onClickCollapseBtn: either one sets it when it starts, and
     * only the end listener of the open or close set clears it, so taps during a running animation
     * are dropped.
     */
    protected boolean isAnimRunning;// 分数框展开/收起动画进行中
    protected TextView mActiveAddTv;//  活跃值文字
    protected TrainScoreItemLayout mScore1TSLayout;//  第一个计数器部分
    protected TrainScoreItemLayout mScore2TSLayout;//  第二个计数器部分
    protected TrainScoreItemLayout mScore3TSLayout;//  第三个计数器部分
    protected TrainScoreItemLayout mScore4TSLayout;//  第四个计数器部分
    protected ResultProcessViewHelper mResultProcessViewHelper;
    /** 底部折叠状态下的3个星星 */
    protected View mBottomStars;
    /**
     * Tapping it expands the score panel, the same as tapping the bottom stars.
     */
    protected View mBottomScore;
    /**
     * Shown only when no video exists; mRootDefine is its counterpart in the video layout. Both
     * open the definition view.
     */
    protected View mBottomDefine;
    protected View mRootDefine;
    /** 展开 */
    protected AnimationSet mAnimationSetOpen;//  展开的动画
    /** 折叠 */
    protected AnimationSet mAnimationSetClose;//  折叠的动画
    /**
     * Created lazily together with mAnimationSetClose on the first collapse, then reused.
     */
    protected AlphaAnimation mAlphaAnimationShow;// 底部星星的渐显动画
    /**
     * Created lazily together with mAnimationSetOpen on the first expand, then reused.
     */
    protected AlphaAnimation mAlphaAnimationHide;// 底部星星的渐隐动画
    protected ResultGradeViewHelper mResultGradeViewHelper;// 中间结果面板
    /**
     * Receives the same star grade as mResultGradeViewHelper in initData, so the collapsed and
     * expanded states show matching grades.
     */
    protected ResultGradeViewHelper mResultGradeViewHelper2;// 底部结果面板


    /**
     * Leaves TRAIN_IS_DETAIL unset, so isShowDetail returns false and the fragment treats the
     * entity as a fresh result that gets saved and uploaded.
     */
    public static TrainResultFragment newInstance(TrainEntity trainEntity){
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_TRAIN_ENTITY", trainEntity);
        TrainResultFragment fragment = new TrainResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With isDetail true, nothing is saved or uploaded, the score panel is shown immediately, and
     * score values are set without animation.
     */
    public static TrainResultFragment newInstance(TrainEntity trainEntity,boolean isDetail){
        Bundle bundle = new Bundle();
        bundle.putBoolean(TRAIN_IS_DETAIL,isDetail);
        bundle.putParcelable("EXTRA_TRAIN_ENTITY", trainEntity);
        TrainResultFragment fragment = new TrainResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets both flags, so the fragment behaves as a detail view and isShowOnlyVideo also returns
     * true.
     */
    public static TrainResultFragment newInstanceVideo(TrainEntity trainEntity){
        Bundle bundle = new Bundle();
        bundle.putBoolean(TRAIN_IS_ONLY_VIDEO,true);
        bundle.putBoolean(TRAIN_IS_DETAIL,true);
        bundle.putParcelable("EXTRA_TRAIN_ENTITY", trainEntity);
        TrainResultFragment fragment = new TrainResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_train_result;
    }

    @Override
    protected void setupCacheViews() {
        // Binds every widget from mCacheView, including the inherited mVideoView. onViewCreated
        // and initData dereference these fields, so they must be bound before either runs.
        mTopContentLayout = mCacheView.findViewById(R.id.layout_training_top);
        mCloseBtnView =  mCacheView.findViewById(R.id.frame_train_result_close_btn);
        mTitleTv =  mCacheView.findViewById(R.id.tv_result_title);
        mShareBtnView =  mCacheView.findViewById(R.id.btn_train_result_share);
        mScoreView=  mCacheView.findViewById(R.id.layout_result_score);
        mScoreTv =  mCacheView.findViewById(R.id.tv_result_score);
        mBottomScoreTv =  mCacheView.findViewById(R.id.tv_bottom_result_score);
        mCenterStarsView =  mCacheView.findViewById(R.id.layout_result_stars);
        mGradeLayout =  mCacheView.findViewById(R.id.layout_grade_content);
        mScoreRootLayout = mCacheView.findViewById(R.id.layout_train_result_score_root);
        mAnimContentLayout =  mCacheView.findViewById(R.id.layout_result_anim_content);
        mActiveAddTv =  mCacheView.findViewById(R.id.tv_train_reslut_active_add);
        mScore1TSLayout = mCacheView.findViewById(R.id.layout_train_result_score1);
        mScore2TSLayout = mCacheView.findViewById(R.id.layout_train_result_score2);
        mScore3TSLayout = mCacheView.findViewById(R.id.layout_train_result_score3);
        mScore4TSLayout = mCacheView.findViewById(R.id.layout_train_result_score4);
        mBottomStars =  mCacheView.findViewById(R.id.layout_train_result_bottom_stars);

        mBottomScore =  mCacheView.findViewById(R.id.layout_bottom_result_score);
        mBottomDefine =  mCacheView.findViewById(R.id.layout_bottom_definition);
        mRootDefine =  mCacheView.findViewById(R.id.layout_result_definition);
        mVideoView = mCacheView.findViewById(R.id.live_window);//视频播放控件
        mBsetTitleTv=  mCacheView.findViewById(R.id.tv_best_title);
        mNarrowImgV=  mCacheView.findViewById(R.id.img_video_narrow);
    }

    /**
     * Arranges for onEnterAnimEnd to run once a transition is over. With no animation resource or
     * no activity, it is posted to the handler right away; otherwise the loaded animation's end
     * listener calls it. The enter flag is not checked.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        final FragmentActivity activity = getActivity();
        if (nextAnim == 0 || activity == null) {
            // Posted so it runs as a later message instead of inside the framework's
            // animation-creation call.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 底部上移动画没有执行，则直接显示之
                    onEnterAnimEnd();
                }
            });
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation animation = AnimationUtils.loadAnimation(activity, nextAnim);
        // If loading returns null, no listener is attached, so onEnterAnimEnd is not triggered
        // from this path.
        if (null != animation) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnterAnimEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return animation;
    }

    /** 底部上移动画执行结束 */
    public void onEnterAnimEnd() {
        // Detail views skip the entrance effects entirely.
        if (!isShowDetail()) {
            if(isHasVideo) {
                // Slides the score panel from one full own-height below its place up to rest over
                // 1000 ms; the grade layout is made visible at once without its own slide.
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
                translateAnimation.setDuration(1000);
                mResultProcessViewHelper.showBackgroundAnimByVideo();
                mGradeLayout.setVisibility(View.VISIBLE);
                mScoreRootLayout.startAnimation(translateAnimation);
            }else{
                // Without video, the background animation plays and the grade layout slides in on
                // its own.
                mResultProcessViewHelper.showBackgroundAnim();
                showGradeEnterAnim();
            }
        }
    }

    /**
     * Slides the grade layout up from five times its own height below to its place over 300 ms.
     * clearAnimation first cancels any running animation on it, so a repeat call restarts from the
     * start.
     */
    public void showGradeEnterAnim() {
        mGradeLayout.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mGradeLayout.startAnimation(animationSet);
        // Visibility is set after starting the animation; the view then draws from the animation's
        // first frame.
        mGradeLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the top bar by the status bar height so its content sits below the status bar.
        StatusBarUtil.setPaddingTop(getContext(), mTopContentLayout);
        // The entity comes only from the argument bundle; every step below dereferences it.
        mTrainEntity = getArguments() != null ? getArguments().getParcelable("EXTRA_TRAIN_ENTITY") : null;
        mBsetTitleTv.setText(getResources().getString(R.string.train_result_best_tip));
        mResultProcessViewHelper = new ResultProcessViewHelper(mCacheView,mTrainEntity);
        mResultGradeViewHelper = new ResultGradeViewHelper(mGradeLayout);
        mResultGradeViewHelper2 = new ResultGradeViewHelper(mBottomStars);
        // Must be set before getVideoIds, which picks the activity or normal video folder by this
        // flag.
        isActivityResult = mTrainEntity.getActivityTrainInfo() != null;

        // A null result means none of the listed video files exists. With video, the narrow icon
        // and centered definition button show and the title is hidden; without it, the bottom
        // definition button shows.
        videoIds = getVideoIds();
        if(videoIds!=null){
            isHasVideo = true;
            mNarrowImgV.setVisibility(View.VISIBLE);
            mRootDefine.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.INVISIBLE);
        }else{
            isHasVideo = false;
            mBottomDefine.setVisibility(View.VISIBLE);
        }

        // initData reads isHasVideo, set just above, to choose between the video and centered
        // layouts.
        initData();
        // Fresh results and all activity results go this way: the detail rows wait until the count
        // animation reports its end. Activity results also hide the share button.
        if(isActivityResult||!isShowDetail()) {
            if(isActivityResult) mShareBtnView.setVisibility(View.GONE);
            mResultProcessViewHelper.showNotAnim();
            mResultProcessViewHelper.setResultProcessViewHelperListener(new ResultProcessViewHelper.ResultProcessViewHelperListener() {
                @Override
                public void onCountAddAnimEnd() {
                    // Handed to mHandler so showDetailData runs as a separate message after the
                    // animation callback returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDetailData();
                        }
                    });
                }
            });
            // An activity result is posted to the activity URL only when fresh, and a normal
            // result is saved and synced. A detail view of an activity result saves nothing.
            if(isActivityResult){
                if(!isShowDetail()) saveToActivity();
            }else{
                saveAndUploadData();
            }
        }else{
            // Detail view of a non-activity result: the panel shows at once and the rows are
            // filled synchronously, with no count-end callback.
            mScoreRootLayout.setVisibility(View.VISIBLE);
            mResultProcessViewHelper.showNotAnim();
            showDetailData();
        }

        // Runs on every path: the centered stars show and the plain score view is hidden.
        mCenterStarsView.setVisibility(View.VISIBLE);
        mScoreView.setVisibility(View.GONE);
        setClickListeners();
    }


    /**
     * Routes seven views to onClick. An id that has no matching branch in onClick is ignored on
     * click.
     */
    private void setClickListeners() {
        //退出
        mCacheView.findViewById(R.id.frame_train_result_close_btn).setOnClickListener(this);
        //分享
        mCacheView.findViewById(R.id.btn_train_result_share).setOnClickListener(this);
        //展开
        mCacheView.findViewById(R.id.layout_train_result_bottom_stars).setOnClickListener(this);
        //收起
        mCacheView.findViewById(R.id.layout_train_result_score_root).setOnClickListener(this);
        //展开
        mCacheView.findViewById(R.id.layout_bottom_result_score).setOnClickListener(this);
        //底部定向
        mCacheView.findViewById(R.id.layout_bottom_definition).setOnClickListener(this);
        //居中定向
        mCacheView.findViewById(R.id.layout_result_definition).setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        // Close and share are handled by the inherited methods onClickCloseBtn and
        // onClickShareBtn.
        if (id == R.id.frame_train_result_close_btn) {
            onClickCloseBtn();
        } else if (id == R.id.btn_train_result_share) {
            onClickShareBtn();
        } else if (id == R.id.layout_train_result_bottom_stars// 展开
                || id == R.id.layout_bottom_result_score) {// 展开
            // Either the bottom stars or the bottom score expands the panel.
            onClickExpandBtn();
        } else if (id == R.id.layout_train_result_score_root) {// 收起
            // Tapping the open panel collapses it; onClickCollapseBtn does nothing without video.
            onClickCollapseBtn();
        } else if (id == R.id.layout_bottom_definition// 底部定向
                || id == R.id.layout_result_definition) {// 居中定向
            // The training type's deviceType selects which definition the inherited
            // onShowDefinition shows.
            onShowDefinition(mTrainEntity.getTrainType().deviceType);
        }
    }


    /**
     * Grows the score panel out from near the bottom of the screen while fading the bottom stars
     * out. Calls made while an expand or collapse is running are ignored.
     */
    private void onClickExpandBtn() {
        if (isAnimRunning) return;
        isAnimRunning = true;
        if (mAnimationSetOpen == null) {
            // Absolute pivot y in pixels: screen height minus 100 dp minus
            // getBottomKeyboardHeight. For example, a 2340 px screen at 3x density with a 126 px
            // value gives 2340 - 300 - 126 = 1914, so the panel appears to rise from that row.
            float yValue = ScreenUtil.getCurrentScreenHeight(getContext())
                    - ScreenUtil.dip2px(getContext(), 100)
                    - ScreenUtil.getBottomKeyboardHeight(getActivity());
            // Scales x from 0.4 to 1 around the horizontal center and y from 0.1 to 1 around the
            // absolute pivot, over the same 300 ms as the fade-in.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0.4f,
                    1f,
                    0.1f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.ABSOLUTE,
                    yValue);
            scaleAnimation.setDuration(300);
            scaleAnimation.setRepeatCount(0);
            LinearInterpolator interpolator = new LinearInterpolator();
            scaleAnimation.setInterpolator(interpolator);


            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setRepeatCount(0);
            alphaAnimation.setInterpolator(interpolator);

            // Built once and cached; every later expand replays the same set and the same
            // listeners.
            mAnimationSetOpen = new AnimationSet(true);
            mAnimationSetOpen.addAnimation(scaleAnimation);
            mAnimationSetOpen.addAnimation(alphaAnimation);

            mAnimationSetOpen.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Releases the guard shared with onClickCollapseBtn(). Without it, neither panel
                    // could be toggled again.
                    isAnimRunning = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            // Fades the stars out over 200 ms, then sets them GONE, so they stop taking clicks
            // until a collapse shows them again.
            mAlphaAnimationHide = new AlphaAnimation(1f, 0f);
            mAlphaAnimationHide.setDuration(200);
            mAlphaAnimationHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBottomStars.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // The panel must be VISIBLE for the animation to draw it, and it stays visible after the
        // set ends.
        mScoreRootLayout.startAnimation(mAnimationSetOpen);
        mScoreRootLayout.setVisibility(View.VISIBLE);
        mBottomStars.startAnimation(mAlphaAnimationHide);

    }

    private void onClickCollapseBtn() {
        // Without video the panel is centered and stays open, so collapsing is only possible in
        // the video layout.
        if(!isHasVideo)return;
        if (isAnimRunning) return;
        isAnimRunning = true;
        if (mAnimationSetClose == null) {
            // Uses the same pivot formula as the expand animation, so the panel shrinks back
            // toward the row it grew from.
            float yValue = ScreenUtil.getCurrentScreenHeight(getContext())
                    - ScreenUtil.dip2px(getContext(), 100)
                    - ScreenUtil.getBottomKeyboardHeight(getActivity());

            // The exact reverse of the expand scale: x from 1 to 0.4, y from 1 to 0.1.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1f,
                    0.4f,
                    1f,
                    0.1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.ABSOLUTE,
                    yValue);
            scaleAnimation.setDuration(300);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            LinearInterpolator interpolator = new LinearInterpolator();
            scaleAnimation.setInterpolator(interpolator);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(0);
            alphaAnimation.setInterpolator(interpolator);

            mAnimationSetClose = new AnimationSet(true);
            mAnimationSetClose.addAnimation(scaleAnimation);
            mAnimationSetClose.addAnimation(alphaAnimation);

            mAnimationSetClose.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding the panel here, not when the set starts, lets the shrink and fade
                    // play visibly before it disappears.
                    isAnimRunning = false;
                    mScoreRootLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            // A 300 ms fade-in with no listener. The stars are set VISIBLE right after it starts,
            // so they draw during the fade and can take the next expand tap.
            mAlphaAnimationShow = new AlphaAnimation(0f, 1f);
            mAlphaAnimationShow.setDuration(300);
        }
        mScoreRootLayout.startAnimation(mAnimationSetClose);
        mBottomStars.startAnimation(mAlphaAnimationShow);
        mBottomStars.setVisibility(View.VISIBLE);
    }

    /** 仅在页面初始化时执行 */
    protected void initData() {
        // 训练后的总活跃
        UserActiveModel userActiveModel = BaseApp.getInstance().getUserInfo().getUserActiveModel();
        List<AttainmentModel> attainmentModels = userActiveModel != null ? userActiveModel.attainments : null;
        if (attainmentModels != null) {
            // 判断当前活跃在哪一个阶段
            for (int i = attainmentModels.size() - 1; i >= 0; i--) {
                if (attainmentModels.get(i).achieved) {
                    int level = attainmentModels.get(i).level;
                    break;
                }
            }
        }
        // The title joins the training type's label and the time-type text with a space, for
        // example "<label> <time text>".
        mTitleTv.setText(String.format("%s %s",
                getResources().getString(mTrainEntity.getTrainType().labelRes),
                mTrainEntity.getTrainTimeType().typeStringWithSecond()));

        if (mTrainEntity instanceof RookieEntity) {
            RookieEntity entity = (RookieEntity) mTrainEntity;
            // Duration is passed only in FREE time mode, the same rule the advanced and expert
            // branches follow.
            if (mTrainEntity.getTrainTimeType() == ETrainTimeType.FREE) {
                mResultProcessViewHelper.setTrainTime(entity.getDurationTime());
            }
            mResultProcessViewHelper.setTrainValue(entity.getCounts());
            // Both grade panels get the same star value, so the centered and bottom grades always
            // match.
            mResultGradeViewHelper.setResultGrade(entity.getStar());
            mResultGradeViewHelper2.setResultGrade(entity.getStar());
            // The best score comes from the difficulty's result helper and is shown as plain text.
            int bestScore = RookieResultHelper.getPrefect(entity);
            mResultProcessViewHelper.setBestScore(String.valueOf(bestScore));
        } else if (mTrainEntity instanceof AdvancedEntity) {
            AdvancedEntity trainEntity = (AdvancedEntity) mTrainEntity;
            // 自由模式下设置训练时长
            if (trainEntity.getTrainTimeType() == ETrainTimeType.FREE) {
                mResultProcessViewHelper.setTrainTime(trainEntity.getDurationTime());
            }
            mResultProcessViewHelper.setTrainValue(trainEntity.getCounts());
            mResultGradeViewHelper.setResultGrade(trainEntity.getStar());
            mResultGradeViewHelper2.setResultGrade(trainEntity.getStar());
            int bestScore = AdvancedResultHelper.getPrefect(trainEntity);
            mResultProcessViewHelper.setBestScore(String.valueOf(bestScore));
        } else if (mTrainEntity instanceof ExpertEntity) {
            ExpertEntity trainEntity = (ExpertEntity) mTrainEntity;
            if (trainEntity.getTrainTimeType() == ETrainTimeType.FREE) {
                mResultProcessViewHelper.setTrainTime(trainEntity.getDurationTime());
            }
            mResultProcessViewHelper.setTrainValue(trainEntity.getCounts());
            mResultGradeViewHelper.setResultGrade(trainEntity.getStar());
            mResultGradeViewHelper2.setResultGrade(trainEntity.getStar());
            int bestScore = ExpertResultHelper.getPrefect(trainEntity);
            mResultProcessViewHelper.setBestScore(String.valueOf(bestScore));
        }

        // Video layout: initByHasVideo (inherited) runs, the panel gets the video background, the
        // player shows, and the share icon becomes the more icon.
        if(isHasVideo){
            initByHasVideo();
            mScoreRootLayout.setBackgroundResource(R.drawable.bg_video_score);
            mVideoView.setVisibility(View.VISIBLE);
            mShareBtnView.setImageResource(R.drawable.ic_more);
        }else{
            // Non-video layout: the panel loses its background and is centered in its parent with
            // all margins zeroed.
            mScoreRootLayout.setBackground(null);
            mVideoView.setVisibility(View.GONE);
            // The cast requires the score panel's parent to give it FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mScoreRootLayout.getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.bottomMargin = 0;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            mScoreRootLayout.setLayoutParams(params);
        }
    }

    /**
     * Splits the comma-separated ids and keeps only those whose file exists in the activity or
     * normal video folder, chosen by isActivityResult. Ids are not trimmed. For example, "a,b,c"
     * with only b's file present returns {"b"}. An empty input, or no file found, returns null
     * rather than an empty array.
     */
    public String[] getVideoIds() {
        List<String> videoArr = new ArrayList<>();
        if(!TextUtils.isEmpty(mTrainEntity.getVideoIds())){
            String[] videoIds = mTrainEntity.getVideoIds().split(",");
            for (String vid : videoIds) {
                String videoPath = isActivityResult ? FileUtils.getActivityVideoPath(vid) :FileUtils.getVideoPath(vid);
                if(new File(videoPath).exists()){
                    videoArr.add(vid);
                }
            }
            if(videoArr.size()>0){
                return videoArr.toArray(new String[videoArr.size()]);
            }
        }
        return null;
    }

    /**
     * Builds the model that matches difficulty 1, 2 or 3, raises the activity's stored best when
     * this count is higher, then posts the model to the activity's uploadUrl. Only a failure is
     * reported to the user, as a warning tip.
     */
    protected void  saveToActivity() {
        ActivityTrainInfo activityTrainInfo = mTrainEntity.getActivityTrainInfo();
        final String url = activityTrainInfo.uploadUrl;
        ITrainModel trainModel = null;
        switch (mTrainEntity.getTrainType().difficulty) {
            case 1: {
                // The cast must agree with the difficulty value; a mismatch throws
                // ClassCastException.
                final RookieModel rookieModel = new RookieModel((RookieEntity) mTrainEntity);
                trainModel = rookieModel;
                // For example, a best of 40 and counts of 52 set best to 52. Equal or lower counts
                // leave it unchanged.
                if (activityTrainInfo.best < rookieModel.counts){
                    mTrainEntity.getActivityTrainInfo().best = rookieModel.counts;
                }

                // 新增的挑战
                if(activityTrainInfo.challenge>0){
                    int bestCounts = activityTrainInfo.challenge;
                    int counts =  rookieModel.counts;
                }
                Logger.e(TAG,"rookieModel="+rookieModel.userId);
                break;
            }
            case 2: {
                final AdvancedModel advancedModel = new AdvancedModel((AdvancedEntity) mTrainEntity);
                trainModel = advancedModel;
                if (activityTrainInfo.best < advancedModel.counts){
                    mTrainEntity.getActivityTrainInfo().best = advancedModel.counts;
                }
                // 新增的挑战
                if(activityTrainInfo.challenge>0){
                    int bestCounts = activityTrainInfo.challenge;
                    int counts =  advancedModel.counts;

                }
                break;
            }
            case 3: {
                final ExpertModel expertModel = new ExpertModel((ExpertEntity) mTrainEntity);
                trainModel = expertModel;
                if (activityTrainInfo.best < expertModel.counts) {
                    mTrainEntity.getActivityTrainInfo().best = expertModel.counts;
                }
                // 新增的挑战
                if(activityTrainInfo.challenge>0){
                    int bestCounts = activityTrainInfo.challenge;
                    int counts =  expertModel.counts;
                }
                break;
            }
        }
        // An effectively final copy is needed to capture the model in the anonymous Runnable.
        final ITrainModel finalTrainModel = trainModel;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventHelper.runPushData(finalTrainModel, url, new EventHelper.EventHelperCallback() {
                    @Override
                    public void onResponseResult(boolean isSucceed) {
                        if (!isSucceed) {
                            // The tip is posted to mHandler and guarded by a null activity check,
                            // since getActivity returns null once the fragment is detached.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FragmentActivity activity = getActivity();
                                    if (activity != null) {
                                        TipHelper.showWarnTip(activity,"上传失败！");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

    }

    /**
     * Dispatches on difficulty 1, 2 or 3 to the matching save-and-sync method; any other value
     * does nothing.
     */
    protected void  saveAndUploadData() {
        switch (mTrainEntity.getTrainType().difficulty) {
            case 1: {
                saveByRookie();
                break;
            }
            case 2: {
                saveByAdvanced();
                break;
            }
            case 3: {
                saveByExpert();
                break;
            }
        }
    }

    /**
     * Saves locally first, and shows the upgrade pop-up when the helper reports a new perfect
     * result. It then pushes the model to the server. The reply goes to onProcessActivity and sets
     * isUploaded whatever isSucceed is.
     */
    protected void saveByRookie() {
        if (RookieResultHelper.saveAndCheckingPrefect((RookieEntity)mTrainEntity)) {
           showUpgradePopView();
        }
        RookieModel rookieModel = new RookieModel((RookieEntity)mTrainEntity);
        SyncRookieHelper helper = new SyncRookieHelper();
        helper.runPushData(rookieModel, new SyncRookieHelper.SyncRookieHelperCallback() {
            @Override
            public void onResponseResult(boolean isSucceed, UpdateModel updateModel) {
                onProcessActivity(updateModel);
                mTrainEntity.isUploaded = true;
            }
        });
    }

    /**
     * Same order as saveByRookie for advanced results: local save and possible upgrade pop-up,
     * then a push whose reply goes to onProcessActivity.
     */
    protected void saveByAdvanced() {
        if (AdvancedResultHelper.saveAndCheckingPrefect((AdvancedEntity)mTrainEntity)) {
            showUpgradePopView();
        }
        AdvancedModel advancedModel = new AdvancedModel((AdvancedEntity) mTrainEntity);
        SyncAdvancedHelper helper = new SyncAdvancedHelper();
        helper.runPushData(advancedModel, new SyncAdvancedHelper.SyncAdvancedHelperCallback() {
            @Override
            public void onResponseResult(boolean isSucceed, UpdateModel updateModel) {
                onProcessActivity(updateModel);
            }
        });
    }

    /**
     * Same order as saveByRookie for expert results: local save and possible upgrade pop-up, then
     * a push whose reply goes to onProcessActivity.
     */
    protected void saveByExpert() {
        if (ExpertResultHelper.saveAndCheckingPrefect((ExpertEntity)mTrainEntity)) {
            showUpgradePopView();
        }
        ExpertModel expertModel = new ExpertModel((ExpertEntity)mTrainEntity);
        SyncExpertHelper helper = new SyncExpertHelper();
        helper.runPushData(expertModel, new SyncExpertHelper.SyncExpertHelperCallback() {
            @Override
            public void onResponseResult(boolean isSucceed, UpdateModel updateModel) {
                onProcessActivity(updateModel);
            }
        });
    }

    @Override
    protected void onProcessActivity(@Nullable UpdateModel updateModel) {
        // A null reply leaves the user info and dialogs untouched.
        if (updateModel == null) {
            return;
        }

        final AttainmentModel attainmentModel = updateModel.attainment;
        UserInfo userInfo = BaseApp.getInstance().getUserInfo();
        // The cached active model gets the new attainment and activity only if one already exists.
        UserActiveModel activeModel = userInfo.getUserActiveModel();
        if (activeModel != null) {
            activeModel.attainment = updateModel.attainment;
            activeModel.activity = updateModel.activity;
            userInfo.setUserActiveModel(activeModel);
        }
        // User info is written locally even when there was no active model to update.
        UserInfoHelper.updateBaseInfoSaveToLocal(userInfo);
        Logger.d(TAG, "上传结束 upgrade=" + attainmentModel.upgrade + " level=" + attainmentModel.level);
        // The dialog check runs on mHandler, so it is decoupled from the callback that delivered
        // the reply.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int level = attainmentModel.level;
                // Levels are 1-based. Level 1 maps to attainmentTypes[0], and level 0 or a level
                // past the array length shows no dialog. A dialog appears only when upgrade is
                // true.
                int index = level - 1;
                if (index >= 0 && index < attainmentTypes.length && attainmentModel.upgrade) {
                    showAttainmentDialog(attainmentTypes[index], level);
                }
            }
        });
    }

    /** 显示活跃值 */
    public void showActiveValue(int star, int difficulty) {
        // The text depends on the star grade and the difficulty.
        mActiveAddTv.setText(getActiveValue(star,difficulty));
    }

    /** 显示各项得分及活跃值 */
    protected void showDetailData() {
        // Each entity type chooses which counter rows show. Fresh results animate the values in,
        // while detail views set them directly. The active value is then shown from the star grade
        // and difficulty.
        if (mTrainEntity instanceof RookieEntity) {
            mScore1TSLayout.setVisibility(View.VISIBLE);
            mScore2TSLayout.setVisibility(View.VISIBLE);
            // Only the frequency row, and the revolution row for JUGGLE, are flagged float;
            // fluency rows are not and get no unit (0).
            mScore1TSLayout.setFloat(true);
            mScore1TSLayout.initDataName(R.string.score_type_frequency, R.string.unit_frequency_s);
            mScore2TSLayout.initDataName(R.string.score_type_fluency, 0);
            RookieEntity entity = (RookieEntity) mTrainEntity;
            if(!isShowDetail()){
                mScore1TSLayout.setScoreValueAnim(entity.getFrequency());
                mScore2TSLayout.setScoreValueAnim(entity.getFluency());
            }else{
                mScore1TSLayout.setScoreValue(entity.getFrequency());
                mScore2TSLayout.setScoreValue(entity.getFluency());
            }
            showActiveValue(entity.getStar(), entity.getTrainType().difficulty);
        } else if (mTrainEntity instanceof AdvancedEntity) {
            mScore1TSLayout.setVisibility(View.VISIBLE);
            mScore1TSLayout.setFloat(true);
            mScore2TSLayout.setVisibility(View.VISIBLE);
            mScore1TSLayout.initDataName(R.string.score_type_frequency, R.string.unit_frequency_s);
            // JUGGLE shows four rows: frequency, revolution, fluency and drops. Other advanced
            // types show only frequency and fluency.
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
            AdvancedEntity entity = (AdvancedEntity) mTrainEntity;
            if(!isShowDetail()){
                if (mTrainEntity.getTrainType() == ETrainType.JUGGLE) {
                    mScore1TSLayout.setScoreValueAnim(entity.getFrequency());
                    mScore2TSLayout.setScoreValueAnim(entity.getSpinSpeed());
                    // In the fresh JUGGLE case, fluency is set without animation while the other
                    // three rows animate.
                    mScore3TSLayout.setScoreValue(entity.getFluency());
                    mScore4TSLayout.setScoreValueAnim(entity.getBounceCounts());
                } else {
                    mScore1TSLayout.setScoreValueAnim(entity.getFrequency());
                    mScore2TSLayout.setScoreValueAnim(entity.getFluency());
                }
            }else{
                if (mTrainEntity.getTrainType() == ETrainType.JUGGLE) {
                    mScore1TSLayout.setScoreValue(entity.getFrequency());
                    mScore2TSLayout.setScoreValue(entity.getSpinSpeed());
                    mScore3TSLayout.setScoreValue(entity.getFluency());
                    mScore4TSLayout.setScoreValue(entity.getBounceCounts());
                } else {
                    mScore1TSLayout.setScoreValue(entity.getFrequency());
                    mScore2TSLayout.setScoreValue(entity.getFluency());
                }
            }

            showActiveValue(entity.getStar(), entity.getTrainType().difficulty);
        } else if (mTrainEntity instanceof ExpertEntity) {
            mScore1TSLayout.setVisibility(View.VISIBLE);
            mScore2TSLayout.setVisibility(View.VISIBLE);
            mScore1TSLayout.setFloat(true);
            mScore1TSLayout.initDataName(R.string.score_type_frequency, R.string.unit_frequency_s);
            mScore2TSLayout.initDataName(R.string.score_type_fluency, 0);
            ExpertEntity entity = (ExpertEntity) mTrainEntity;
            if(!isShowDetail()){
                mScore1TSLayout.setScoreValueAnim(entity.getFrequency());
                mScore2TSLayout.setScoreValueAnim(entity.getFluency());
            }else{
                mScore1TSLayout.setScoreValue(entity.getFrequency());
                mScore2TSLayout.setScoreValue(entity.getFluency());
            }
            showActiveValue(entity.getStar(), entity.getTrainType().difficulty);
        }

    }

    /** 是否为查看详情 */
    public boolean isShowDetail() {
       // Returns false when there are no arguments or the flag was never put, as with the
       // single-argument newInstance.
       return getArguments()!= null && getArguments().getBoolean(TRAIN_IS_DETAIL);
    }

    public boolean isShowOnlyVideo() {
       // Returns true only for instances created through newInstanceVideo.
       return getArguments()!= null && getArguments().getBoolean(TRAIN_IS_ONLY_VIDEO);
    }
}
