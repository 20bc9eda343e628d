/*
 * Shows one training session's performance as a stack of attribute charts (composite, stamina,
 * speed, strength, explosiveness with dexterity, and balance). The three static launchers put
 * either a ShinTrainModel or a PlayerTrainModel under the same extra key, plus an open type that
 * onCreate uses to decide which to read. onCreate caps the five attribute charts at 100, then
 * fills every chart from the chosen model's Performance. For a rank entry, a worker thread loads
 * the user's best stored result into a second PlayerTrainModel and then reveals the PK button that
 * compares the two. Two inner listeners interpolate header text, image and margin sizes from an
 * AppBarLayout's collapse offset.
 */
package com.bravalin.insaitjoy.modules.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.football.rank.PlayerTrainModel;
import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.DexterityModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.modules.rank.PlayerPkActivity;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoy.modules.train.ui.BalanceAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.CompositeAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ExplosivenessAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.SpeedAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.StaminaAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.StrengthAttributeView;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Most show methods are protected and take their data as arguments, so a subclass can change how
 * one chart is filled without repeating the model selection in showDataView.
 */
public class PerformanceActivity extends BaseActivity{
    /**
     * Instance field rather than a constant, so the inner offset listeners log under this same
     * tag.
     */
    protected String TAG = "PerformanceActivity";          //日志tag

    /**
     * Key shared by all three launchers: it holds a ShinTrainModel for open types 0 and 1 and a
     * PlayerTrainModel for type 2.
     */
    public static final String EXTRA_TRAIN_DATA = "train_data";         //意图获取数据的key
    /**
     * Stays null when the page is opened from the rank list (open type 2); only mPlayerTrainModel
     * is set then.
     */
    protected ShinTrainModel mTrainModel;                          //训练数据model

    //存放每个图表的容器
    protected LinearLayout mChartDataLayout;                        //绘制图表内容容器view
    protected CompositeAttributeView mCompositeLayout;            //综合数据图表视图
    protected StaminaAttributeView mStaminaLayout;      //耐力数据图表视图
    protected SpeedAttributeView mSpeedLayout;      //速度数据图表视图
    protected StrengthAttributeView mStrengthLayout;      //力量数据图表视图
    protected ExplosivenessAttributeView mExplosivenessLayout;                //爆发力模块（包含爆发力和敏捷性图表视图）
    protected BalanceAttributeView mBalanceLayout;      //平衡性数据图表视图

    protected int mOpenType;//页面打开的方式：0是默认值，1是从历史记录打开，2是从排行榜打开相当于pk
    public static final String EXTRA_TRAIN_OPEN_TYPE = "open_type";

    protected ImageView mRightImgBtn;
    protected TextView mTitleTv;

    protected TextView mPlayerNameTv;//排行榜显示玩家名字
    /**
     * Set only for open type 2; it is the opponent side passed to PlayerPkActivity.
     */
    protected PlayerTrainModel mPlayerTrainModel;//排行榜玩家信息(用于pk)
    /**
     * Built on the worker thread from the best locally stored result; it stays null if no stored
     * result exists.
     */
    protected PlayerTrainModel myPlayerTrainModel;//我的信息(用于pk)
    protected View mPkBtnLayout;
    /**
     * Created only in rank mode, where it supplies the user's own best score for the PK
     * comparison.
     */
    protected ShinResultDbHelper mShinResultDbHelper;

    /**
     * 跳转当前页面
     * @param context
     * @param trainModel
     */
    public static void redirectTo(Context context, ShinTrainModel trainModel) {
        // Adds no open type, so onCreate reads the default 0 and treats the extra as a
        // ShinTrainModel.
        Intent intent = new Intent(context, PerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        context.startActivity(intent);
    }

    /**
     * 跳转当前页面
     * @param context
     * @param trainModel
     */
    public static void redirectToHistory(Context context, ShinTrainModel trainModel) {
        // Open type 1 is read back in onCreate but takes the same display path as type 0.
        Intent intent = new Intent(context, PerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        intent.putExtra(EXTRA_TRAIN_OPEN_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * 跳转当前页面
     * @param context
     * @param trainModel
     */
    public static void redirectToRank(Context context, PlayerTrainModel trainModel) {
        // The PlayerTrainModel goes under the same key as the other launchers; only open type 2
        // makes onCreate read it as that type.
        Intent intent = new Intent(context, PerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        intent.putExtra(EXTRA_TRAIN_OPEN_TYPE, 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All chart views are looked up before initDataMax and showDataView, which dereference
        // them without null checks.
        setContentView(R.layout.shin_activity_performance);
        mChartDataLayout =  findViewById(R.id.layout_performance_chart_content);
        mCompositeLayout =  findViewById(R.id.attributeLayout_composite);
        mStaminaLayout =  findViewById(R.id.attributeLayout_stamina);
        mSpeedLayout =  findViewById(R.id.attributeLayout_speed);
        mStrengthLayout =  findViewById(R.id.attributeLayout_strength);
        mExplosivenessLayout =  findViewById(R.id.attributeLayout_explosiveness);
        mBalanceLayout =  findViewById(R.id.attributeLayout_balance);

        mPlayerNameTv = findViewById(R.id.tv_performance_name);
        mPkBtnLayout = findViewById(R.id.layout_performance_pk);

        mRightImgBtn = findViewById(R.id.img_common_right);
        mTitleTv = findViewById(R.id.tv_common_title);
        mTitleTv.setText(R.string.title_actual_record);
        mRightImgBtn.setImageResource(R.drawable.ic_share);
        mRightImgBtn.setVisibility(View.VISIBLE);

        // A missing extra gives 0, the default own-record mode.
        mOpenType = getIntent().getIntExtra(EXTRA_TRAIN_OPEN_TYPE,0);
        // The parcelable is read as the type its launcher stored, so exactly one of mTrainModel
        // and mPlayerTrainModel can be non-null.
        if (mOpenType == 2) {
            mPlayerTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
        } else {
            mTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
        }
        // On a missing model the method returns before any chart is filled. The click listeners at
        // the end of onCreate are then never attached, so the back and share buttons do nothing.
        if (mTrainModel == null && mPlayerTrainModel == null) {
            Logger.e(TAG, "打开我的表现页失败！model数据为空");
            return;
        }


        // Maximums are set before data is pushed, so each chart's progress is drawn against the
        // 100 ceiling.
        initDataMax();
        showDataView();

        AppBarLayout appBarLayout = findViewById(R.id.appbarLayout_performance);
        if (mOpenType == 2) {//设置玩家信息
            // The database helper is only needed here, to fetch the user's own best result for
            // comparison with the ranked player.
            mShinResultDbHelper = new ShinResultDbHelper(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The database query runs off the main thread, and its result is applied to
                    // the view only through the posted Runnable below.
                    ShinTrainModel shinTrainModel = mShinResultDbHelper.queryBestScoreModel();
                    // With no stored result the PK button is never revealed, so the PK click
                    // cannot fire with a null own model.
                    if (shinTrainModel == null) return;

                    //构造PlayerTrainModel对象
                    myPlayerTrainModel = new PlayerTrainModel();
                    myPlayerTrainModel.setAvatar(BaseApp.getInstance().getUserInfo().getAvatar());
                    myPlayerTrainModel.setName(BaseApp.getInstance().getUserInfo().getNickname());
                    // The stored start and end times are narrowed to int before being boxed for
                    // PlayerTrainModel, so values outside the int range wrap.
                    myPlayerTrainModel.setStartTime(new Integer((int)shinTrainModel.getStartTime()));
                    myPlayerTrainModel.setEndTime(new Integer((int)shinTrainModel.getEndTime()));
                    myPlayerTrainModel.setPerformance(shinTrainModel.getPerformance());
                    myPlayerTrainModel.setScore(shinTrainModel.getScore());
                    //更新UI
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reveals the PK button only after myPlayerTrainModel is fully
                            // populated; the change is posted through mHandler instead of made on
                            // the worker thread.
                            mPkBtnLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }).start();
        }

        findViewById(R.id.img_common_back).setOnClickListener(v -> onClickBackBtn());
        findViewById(R.id.layout_performance_pk).setOnClickListener(v -> onClickPkBtn());
        findViewById(R.id.img_common_right).setOnClickListener(v -> onClickShareBtn());
    }

    private void onClickBackBtn() {
        finish();
    }

    /**
     * 点击了pk按钮
     */
    private void onClickPkBtn() {
        // Passes the user's own model first and the ranked player second.
        PlayerPkActivity.redirectTo(this, myPlayerTrainModel, mPlayerTrainModel);
    }
    private void onClickShareBtn() {
        // Shares mTrainModel, which is null when the page was opened from the rank list.
        ShinShareActivity.redirectTo(PerformanceActivity.this, mTrainModel);
    }

    /**
     * 初始化各图表的最大值
     */
    protected void initDataMax(){
        // All five attribute charts use the same 0–100 scale; the composite chart is not given a
        // maximum here.
        mStaminaLayout.setMaxValue(100);  //耐力表最大值
        mStrengthLayout.setMaxValue(100);  //力量表最大值
        mSpeedLayout.setMaxValue(100);  //速度表最大值
        mExplosivenessLayout.setMaxValue(100);  //爆发力表最大值
        mBalanceLayout.setMaxValue(100);  //平衡表最大值
    }

    /**
     * 显示表现数据
     */
    protected void showDataView() {
        Performance performance;
        // The rank path shows the player's name but skips the composite chart, because it needs a
        // ShinTrainModel. showStaminaView below is then called with a null mTrainModel, which its
        // null check turns into a rate of 0.
        if (mOpenType == 2) {//如果是从排行榜跳转而来
            performance = mPlayerTrainModel.getPerformance();
            mPlayerNameTv.setText(mPlayerTrainModel.getName());

        } else {
            performance = mTrainModel.getPerformance();
            //综合数据最上方显示
            showCompositeView(mTrainModel);
        }

        //显示雷达图
        showRadarView(performance);

        //各模块详细数据的图表
        showStaminaView(mTrainModel, performance.getStamina());
        showSpeedView(performance.getSpeed());
        showStrengthView(performance.getStrength());
        showExplosivenessView(performance.getExplosiveness(), performance.getDexterity());
        showBalanceView(performance.getBalance());
    }

    /**
     * 显示雷达图
     * @param performance
     */
    protected void showRadarView(Performance performance) {
        //读取雷达图各模块得分
        int staminaScore = performance.getStamina().getScore();
        // The five scores are read from the Performance sub-models, so each of them must be
        // non-null when this runs.
        int speedScore = performance.getSpeed().getScore();
        int strengthScore = performance.getStrength().getScore();
        int explosivenessScore = performance.getExplosiveness().getScore();
        int dexterityScore = performance.getDexterity().getScore();
    }

    /**
     * 显示综合数据的图表（柱体的图表）
     * @param trainModel        训练数据model
     */
    protected void showCompositeView(ShinTrainModel trainModel){
        // The title is set before setInitData gives the chart its data.
        mCompositeLayout.setTitle(getBaseContext().getString(R.string.performance_comprehensive_score));
        mCompositeLayout.setInitData(trainModel);
    }

    /**
     * 显示耐力模块的图表（线的图表）
     * @param trainModel        训练数据model
     * @param staminaModel      表现模块数据model
     */
    protected void showStaminaView(ShinTrainModel trainModel, StaminaModel staminaModel) {
        // Stays 0 when there is no training model (rank mode) or the use time is zero.
        int speedInMPer = 0;
        // The guard tests getUseTime, while the divisor below comes from getDuration.
        if(trainModel != null && trainModel.getUseTime() != 0){
            // Distance divided by duration over 60. For example, distance 1200 and duration 600
            // give 600 / 60.0 = 10.0, so the rate is 1200 / 10.0 = 120, truncated to int.
            speedInMPer = (int) (staminaModel.getRunningDistance() / (trainModel.getDuration()/60.0));
        }
        // The computed rate is written back into the stamina model before the view reads it in
        // setInitData.
        staminaModel.setSpeedInMPer(speedInMPer);

        mStaminaLayout.setInitData(staminaModel);

        // The score is drawn against the maximum of 100 set in initDataMax.
        mStaminaLayout.setProcess(staminaModel.getScore());
    }

    /**
     * 显示速度模块的图表（速度图表）
     * @param speedModel        速度数据model
     */
    protected void showSpeedView(SpeedModel speedModel){
        // Sets progress before the detail data, the reverse of the order used in showStaminaView.
        mSpeedLayout.setProcess(speedModel.getScore());
        mSpeedLayout.initData(speedModel);
    }

    /**
     * 显示力量模块的图表（线的图表）
     * @param strengthModel     力量数据model
     */
    protected void showStrengthView(StrengthModel strengthModel) {
        mStrengthLayout.setProcess(strengthModel.getScore());

        mStrengthLayout.initData(strengthModel);
    }

    /**
     * 显示平衡性模块的图表（球）
     * @param balanceModel      平衡性数据model
     */
    protected void showBalanceView(BalanceModel balanceModel) {
        mBalanceLayout.setProcess(balanceModel.getScore());
        mBalanceLayout.initData(balanceModel);
    }

    /**
     * 显示爆发力模块的图表（柱状图）
     * @param explosivenessModel    爆发力数据model
     * @param dexterityModel        敏捷性数据model
     */
    protected void showExplosivenessView(ExplosivenessModel explosivenessModel, DexterityModel dexterityModel){
        mExplosivenessLayout.setProcess(explosivenessModel.getScore());
        mExplosivenessLayout.initData(explosivenessModel, dexterityModel);
    }

    /**
     * Maps the AppBarLayout offset to a 0–1 expansion fraction and interpolates the title size,
     * score image height, tab-bar padding and margins between their collapsed and expanded values.
     */
    private class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts at 0, so the first callback at offset 0 (fully expanded) is skipped and the
         * layout keeps its XML sizes until the first scroll.
         */
        protected int oldVerticalOffset;
        protected LinearLayout tabBarLayout;
        protected int tabBarPaddingLeft;
        protected int tabBarPaddingRight;
        protected int tabBarPaddingExpandedBottom;
        protected int tabBarPaddingCollapsedBottom;
        private float collapsedTextSize;
        private float expandedTextSize;
        float currentTextSize;
        float currentScoreTextSize;
        private float collapsedScoreTextSize;
        private float expandedScoreTextSize;

        float expandedPercentage;
        float tabBarPaddingBottom;
        protected float collapsedLeftMargin;
        protected float collapsedRightMargin;
        protected float collapsedBottomMargin;
        protected float startTimeHeight;
        protected float useTimeHeight;

        private float collapsedHeight;
        private float scrollRange;
        private final float maxOffset;

        private final TextView tvCollapsedTitle;
        private final ImageView imgCollapsedScore;

        public OffsetChangedListener(LinearLayout tabBarLayout,
                                     TextView tvCollapsedTitle,
                                     TextView tvCollapsedSubtitle,    //目前没使用
                                     ImageView imgCollapsedScore) {
            this.tvCollapsedTitle = tvCollapsedTitle;
            this.imgCollapsedScore = imgCollapsedScore;
            this.tabBarLayout = tabBarLayout;
            collapsedScoreTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_collapsed_score_text_size);
            expandedScoreTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_expanded_score_text_size);
            collapsedTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_collapsed_title_text_size);
            expandedTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_expanded_title_text_size);
            collapsedHeight = PerformanceActivity.this.getResources().getDimension(R.dimen.performance_banner_min_height);
            tabBarPaddingLeft = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_left);
            tabBarPaddingRight = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_right);
            tabBarPaddingExpandedBottom = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_bottom);
            tabBarPaddingCollapsedBottom = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_collapsed_bottom);
            // The scroll range is the difference between the banner's maximum and minimum heights,
            // and it is the offset at which the header counts as fully collapsed.
            scrollRange = PerformanceActivity.this.getResources().getDimension(R.dimen.performance_banner_max_height) - collapsedHeight;
            maxOffset = scrollRange;
            // Collapsed margins are fractions of the screen width (28% left, 32% right), so the
            // collapsed tab bar narrows in proportion to the device.
            collapsedLeftMargin = (float) (ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) * 0.28);
            collapsedRightMargin = (float) (ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) * 0.32);
            collapsedBottomMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 8f);
            startTimeHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 20f);
            useTimeHeight = startTimeHeight;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Skips repeated callbacks with an unchanged offset, so views are not resized with the
            // same values again.
            if (oldVerticalOffset == verticalOffset) {
                return;
            } else {
                oldVerticalOffset = verticalOffset;
            }
            // verticalOffset is 0 when fully expanded and negative while collapsing. With
            // maxOffset 300 and an offset of -150 the fraction is 1 - 0.5 = 0.5. An offset of -300
            // gives 0.
            expandedPercentage = (1f - (-verticalOffset / maxOffset));
            Log.e(TAG, "onOffsetChanged: expandedPercentage=" + expandedPercentage);
            //根据比例设置标题大小
            currentTextSize = collapsedTextSize + (expandedTextSize - collapsedTextSize) * expandedPercentage;
            tvCollapsedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            //系数在[0,1]之间
            currentScoreTextSize = collapsedScoreTextSize + (expandedScoreTextSize - collapsedScoreTextSize) * expandedPercentage;
            // The score image height follows the score text size dimens, so the image scales like
            // the text beside it.
            imgCollapsedScore.getLayoutParams().height = (int) currentScoreTextSize;

            // Bottom padding moves from the collapsed dimen at fraction 0 to the expanded dimen at
            // fraction 1.
            tabBarPaddingBottom = tabBarPaddingCollapsedBottom + (tabBarPaddingExpandedBottom- tabBarPaddingCollapsedBottom) * expandedPercentage;
            // Margins scale by 1 - fraction, so they are 0 when fully expanded and reach their
            // full collapsed values at fraction 0, pulling the tab bar in from the sides and
            // bottom.
            tabBarLayout.setPadding(tabBarPaddingLeft, 0, tabBarPaddingRight, (int) tabBarPaddingBottom);
            ((CollapsingToolbarLayout.LayoutParams) tabBarLayout.getLayoutParams()).leftMargin= (int) (collapsedLeftMargin * (1f - expandedPercentage));
            ((CollapsingToolbarLayout.LayoutParams) tabBarLayout.getLayoutParams()).rightMargin= (int) (collapsedRightMargin * (1f - expandedPercentage));
            ((CollapsingToolbarLayout.LayoutParams) tabBarLayout.getLayoutParams()).bottomMargin= (int) (collapsedBottomMargin * (1f - expandedPercentage));
        }
    }

    /**
     * Variant used for another player's header: besides the title and score image, it also scales
     * the avatar width and uses a fixed 20dp collapsed left margin with no right margin.
     */
    private class OtherPlayerOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

        protected int oldVerticalOffset;
        protected LinearLayout tabBarLayout;
        protected int tabBarPaddingLeft;
        protected int tabBarPaddingRight;
        protected int tabBarPaddingExpandedBottom;
        private float collapsedTextSize;
        private float expandedTextSize;
        float currentTextSize;
        float currentScoreTextSize;
        float currentImageWidth;
        private float collapsedScoreTextSize;
        private float expandedScoreTextSize;

        float expandedPercentage;

        protected float collapsedLeftMargin;
        protected float startTimeHeight;
        protected float avatarCollapsedHeight;
        protected float avatarExpandedHeight;
        protected float useTimeHeight;

        private float collapsedHeight;
        private float scrollRange;
        private final float maxOffset;

        private final TextView tvCollapsedTitle;
        private final ImageView imgCollapsedScore;

        //排行榜
        protected SimpleDraweeView simpleDraweeView;
        /**
         * The score image gains this bottom margin only as the header collapses. It is 5dp at
         * fraction 0 and 0 at fraction 1.
         */
        protected int scoreCollapsedBottomMargin;

        public OtherPlayerOffsetChangedListener(LinearLayout tabBarLayout,
                                                SimpleDraweeView simpleDraweeView,
                                                TextView tvCollapsedTitle,
                                                ImageView imgCollapsedScore) {
            this.tvCollapsedTitle = tvCollapsedTitle;
            this.imgCollapsedScore = imgCollapsedScore;
            this.tabBarLayout = tabBarLayout;
            this.simpleDraweeView = simpleDraweeView;
            collapsedScoreTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_collapsed_score_text_size);
            expandedScoreTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_expanded_score_text_size);
            collapsedTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_collapsed_title_text_size);
            expandedTextSize = PerformanceActivity.this.getResources().getDimension(R.dimen.default_expanded_title_text_size);
            collapsedHeight = PerformanceActivity.this.getResources().getDimension(R.dimen.performance_banner_min_height);
            tabBarPaddingLeft = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_left);
            tabBarPaddingRight = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_right);
            tabBarPaddingExpandedBottom = (int) PerformanceActivity.this.getResources().getDimension(R.dimen.performance_tabbar_padding_bottom);
            scrollRange = PerformanceActivity.this.getResources().getDimension(R.dimen.performance_banner_max_height) - collapsedHeight;
            maxOffset = scrollRange;
            // Unlike the other listener, the collapsed left margin is a fixed dp value, not a
            // share of the screen width.
            collapsedLeftMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 20f);
            startTimeHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 20f);
            avatarCollapsedHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 35f);
            avatarExpandedHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 45f);
            useTimeHeight = startTimeHeight;
            scoreCollapsedBottomMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 5f);
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (oldVerticalOffset == verticalOffset) {
                return;
            } else {
                oldVerticalOffset = verticalOffset;
            }
            // Same mapping as the other listener: 0 offset gives 1 (expanded), and -maxOffset
            // gives 0 (collapsed).
            expandedPercentage = (1f - (-verticalOffset / maxOffset));
            Log.e(TAG, "onOffsetChanged: expandedPercentage=" + expandedPercentage);
            //根据比例设置标题大小
            currentTextSize = collapsedTextSize + (expandedTextSize - collapsedTextSize) * expandedPercentage;
            tvCollapsedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            //系数在[0,1]之间
            currentScoreTextSize = collapsedScoreTextSize + (expandedScoreTextSize - collapsedScoreTextSize) * expandedPercentage;
            imgCollapsedScore.getLayoutParams().height = (int) currentScoreTextSize;
            ((LinearLayout.LayoutParams)imgCollapsedScore.getLayoutParams()).bottomMargin = (int) (scoreCollapsedBottomMargin * (1f - expandedPercentage));

            // The avatar width goes from 35dp collapsed to 45dp expanded. At fraction 0.5 it is
            // 40dp.
            currentImageWidth = avatarCollapsedHeight + (avatarExpandedHeight - avatarCollapsedHeight) * expandedPercentage;
            simpleDraweeView.getLayoutParams().width = (int) currentImageWidth;

            // Here bottom padding drops to 0 when collapsed, since there is no collapsed padding
            // dimen. The left margin is truncated to int before it is scaled by 1 - fraction.
            tabBarLayout.setPadding(tabBarPaddingLeft, 0, tabBarPaddingRight, (int) (tabBarPaddingExpandedBottom * expandedPercentage));
            ((CollapsingToolbarLayout.LayoutParams) tabBarLayout.getLayoutParams()).leftMargin= (int) (((int) collapsedLeftMargin) * (1f - expandedPercentage));
        }
    }
}
