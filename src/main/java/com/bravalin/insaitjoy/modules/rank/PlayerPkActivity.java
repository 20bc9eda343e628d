/*
 * Shows a side-by-side comparison of two players' training results. redirectTo puts two
 * PlayerTrainModel objects into the Intent. onCreate reads them back and closes the screen if
 * either is missing. It then fills the header, a five-axis radar chart and thirteen PkSectionView
 * rows grouped by stamina, speed, strength, explosiveness and dexterity. A nested listener on the
 * AppBarLayout rescales avatars, title, scores and names as the header collapses, moving each
 * between a collapsed and an expanded value.
 */
package com.bravalin.insaitjoy.modules.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.football.rank.PlayerTrainModel;
import com.bravalin.insait.model.football.train.DexterityModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.modules.rank.ui.PkSectionView;
import com.bravalin.insaitjoy.widget.RadarChartPKView;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 两位球员的数据PK界面（对比界面）
 */
public class PlayerPkActivity extends BaseActivity {

    /**
     * Both keys are shared by redirectTo and onCreate. If one string changes without the other,
     * the extra is never read, the model is null and the screen finishes at once.
     */
    public static final String EXTRA_PK_MOEL_1 = "pk_model1";
    public static final String EXTRA_PK_MOEL_2 = "pk_model2";
    private String TAG = "PlayerPkActivity";

    /**
     * model1 feeds every view with the suffix 1 and the first radar data set, and model2 feeds the
     * second. A null model still starts the activity, which then finishes itself in onCreate.
     */
    public static void redirectTo(Context context, PlayerTrainModel model1, PlayerTrainModel model2) {
        final Intent intent = new Intent(context, PlayerPkActivity.class);
        intent.putExtra(EXTRA_PK_MOEL_1, model1);
        intent.putExtra(EXTRA_PK_MOEL_2, model2);
        context.startActivity(intent);
    }


    protected SimpleDraweeView mPlayer1AvatarSIV, mPlayer2AvatarSIV;
    protected TextView mPlayer1NameTv, mPlayer2NameTv, mPlayerScore1Tv, mPlayerScore2Tv;
    protected RadarChartPKView mRadarChartPKView;

    /**
     * These are set only from the Intent in onCreate. Every show method after the null check
     * relies on both being non-null.
     */
    protected PlayerTrainModel mPlayerTrainModel1, mPlayerTrainModel2;
    protected TextView mPkTypeTitleTv, mScoreTypeTv;

    /**
     * There is one row per compared metric. The matching show method gives each row a ceiling and
     * unit through setMaxValue and then the two players' values through initData.
     */
    protected PkSectionView mStaminaStepsSV, mStaminaRunDistanceSV, mStaminaHighDistanceSV,
            mStaminaSprintDistanceSV, mStaminaKCalSV, mSpeedMaxSpeedSV, mSpeedHighTimesSV, mSpeedSprintTimesSV, mStrengthMaxKickPowerSV,
            mExplosivenessMaxAccelerationSV, mDexteritySharpCountSV, mDexterityJumpCountSV, mDexterityJumpHeightSV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_player_pk);

        // The views must be looked up before the show methods and the offset listener run, because
        // both write straight into these fields.
        mPlayer1AvatarSIV = findViewById(R.id.siv_player_pk_icon1);
        mPlayer1NameTv = findViewById(R.id.tv_player_pk_name1);
        mPlayerScore1Tv = findViewById(R.id.tv_player_pk_score1);
        mPlayer2AvatarSIV = findViewById(R.id.siv_player_pk_icon2);
        mPlayer2NameTv = findViewById(R.id.tv_player_pk_name2);
        mPlayerScore2Tv = findViewById(R.id.tv_player_pk_score2);
        mPkTypeTitleTv = findViewById(R.id.tv_player_pk_title);
        mScoreTypeTv = findViewById(R.id.tv_player_info_score_type);
        mRadarChartPKView = findViewById(R.id.radarChart_player_pk_content);

        mStaminaStepsSV = findViewById(R.id.section_stamina_steps);
        mStaminaRunDistanceSV = findViewById(R.id.section_stamina_runDistance);
        mStaminaHighDistanceSV = findViewById(R.id.section_stamina_runHighDistance);
        mStaminaSprintDistanceSV = findViewById(R.id.section_stamina_runSprintDistance);
        mStaminaKCalSV = findViewById(R.id.section_stamina_kCal);
        mSpeedMaxSpeedSV = findViewById(R.id.section_speed_maxRunSpeed);
        mSpeedHighTimesSV = findViewById(R.id.section_speed_highRunTimes);
        mSpeedSprintTimesSV = findViewById(R.id.section_speed_sprintTimes);
        mStrengthMaxKickPowerSV = findViewById(R.id.section_strength_maxKickPower);
        mExplosivenessMaxAccelerationSV = findViewById(R.id.section_explosiveness_maxAcceleration);
        mDexteritySharpCountSV = findViewById(R.id.section_dexterity_sharpCount);
        mDexterityJumpCountSV = findViewById(R.id.section_dexterity_jumpCount);
        mDexterityJumpHeightSV = findViewById(R.id.section_dexterity_maxJumpHeight);

        findViewById(R.id.img_player_pk_back).setOnClickListener(view -> finish());

        // The models must be read before any show call, because showPlayerScore reads these fields
        // rather than taking parameters.
        mPlayerTrainModel1 = getIntent().getParcelableExtra(EXTRA_PK_MOEL_1);
        mPlayerTrainModel2 = getIntent().getParcelableExtra(EXTRA_PK_MOEL_2);

        // If either player is missing, the activity logs the pair and finishes before it touches
        // Performance, so no view is left half filled.
        if (mPlayerTrainModel1 == null || mPlayerTrainModel2 == null) {
            Logger.e(TAG, "PK界面打开失败，数据为空！mPlayerTrainModel1=" + mPlayerTrainModel1 +
                    " mPlayerTrainModel2" +
                    mPlayerTrainModel2);
            finish();
            return;
        }

        // Each show method below gets the matching sub-model from both performances, and the first
        // argument always belongs to player 1.
        Performance performance1 = mPlayerTrainModel1.getPerformance();
        Performance performance2 = mPlayerTrainModel2.getPerformance();


        showPlayerScore();
        showRadarView(performance1, performance2);
        showStaminaView(performance1.getStamina(), performance2.getStamina());
        showSpeedView(performance1.getSpeed(), performance2.getSpeed());
        showStrengthView(performance1.getStrength(), performance2.getStrength());
        showExplosivenessView(performance1.getExplosiveness(), performance2.getExplosiveness());
        showDexterityView(performance1.getDexterity(), performance2.getDexterity());

        // The listener is attached last. Its field initialisers read dimension resources when it
        // is built here, and its callbacks resize views that already hold their data.
        AppBarLayout appBarLayout = findViewById(R.id.appbarLayout_player_pk);
        appBarLayout.addOnOffsetChangedListener(new TabBarOffsetChangedListener());
    }

    protected void showPlayerScore() {
        mPlayer1AvatarSIV.setImageURI(mPlayerTrainModel1.getAvatar());
        mPlayer1NameTv.setText(mPlayerTrainModel1.getName());
        mPlayerScore1Tv.setText(String.valueOf(mPlayerTrainModel1.getScore()));

        mPlayer2AvatarSIV.setImageURI(mPlayerTrainModel2.getAvatar());
        mPlayer2NameTv.setText(mPlayerTrainModel2.getName());
        mPlayerScore2Tv.setText(String.valueOf(mPlayerTrainModel2.getScore()));
    }

    /**
     * Both arrays use the same axis order: stamina, speed, strength, explosiveness, dexterity.
     * Index i of both arrays therefore describes the same radar axis. Reordering one array without
     * the other would compare different abilities.
     */
    protected void showRadarView(Performance performance1, Performance performance2) {
        int[] data1 = new int[5];
        data1[0] = performance1.getStamina().getScore(); // 耐力
        data1[1] = performance1.getSpeed().getScore(); // 速度
        data1[2] = performance1.getStrength().getScore(); // 力量
        data1[3] = performance1.getExplosiveness().getScore(); // 爆发力
        data1[4] = performance1.getDexterity().getScore(); // 灵敏度

        int[] data2 = new int[5];
        data2[0] = performance2.getStamina().getScore(); // 耐力
        data2[1] = performance2.getSpeed().getScore(); // 速度
        data2[2] = performance2.getStrength().getScore(); // 力量
        data2[3] = performance2.getExplosiveness().getScore(); // 爆发力
        data2[4] = performance2.getDexterity().getScore(); // 灵敏度

        mRadarChartPKView.setRealData(data1, data2);

    }

    /**
     * Each stamina row gets its ceiling and unit before its two values. Steps have no unit label
     * (null) and a ceiling of 99999, while the distance and energy rows cap at 9999.
     */
    protected void showStaminaView(StaminaModel staminaModel, StaminaModel staminaModel2) {
        mStaminaStepsSV.setMaxValue(99999f, null);
        mStaminaHighDistanceSV.setMaxValue(9999f, "m");
        mStaminaRunDistanceSV.setMaxValue(9999f, "m");
        mStaminaSprintDistanceSV.setMaxValue(9999f, "m");
        mStaminaKCalSV.setMaxValue(9999f, "kCal");

        mStaminaStepsSV.initData(staminaModel.getSteps(), staminaModel2.getSteps());
        mStaminaHighDistanceSV.initData(staminaModel.getHighSpeedRunningDistance(), staminaModel2.getHighSpeedRunningDistance());
        mStaminaRunDistanceSV.initData(staminaModel.getRunningDistance(), staminaModel2.getRunningDistance());
        mStaminaSprintDistanceSV.initData(staminaModel.getSprintDistance(), staminaModel2.getSprintDistance());
        mStaminaKCalSV.initData(staminaModel.getEnergyConsumption(), staminaModel2.getEnergyConsumption());
    }

    protected void showSpeedView(SpeedModel speedModel, SpeedModel speedModel2) {
        mSpeedMaxSpeedSV.setMaxValue(99f, "m/s");
        mSpeedHighTimesSV.setMaxValue(99f, null);
        mSpeedSprintTimesSV.setMaxValue(99f, null);

        // The stored maximum speed is multiplied by 1000 and divided by 3600, the km/h to m/s
        // factor, to match the m/s label. For example, 36 becomes 36000 / 3600 = 10 m/s. The
        // double result is then narrowed to float for initData.
        float speed1 = (float) ((speedModel.getMaxSpeed() * 1000) / 3600.0);
        float speed2 = (float) ((speedModel2.getMaxSpeed() * 1000) / 3600.0);

        mSpeedMaxSpeedSV.initData(speed1, speed2);
        mSpeedHighTimesSV.initData(speedModel.getHighSpeedRunningCount(), speedModel2.getHighSpeedRunningCount());
        mSpeedSprintTimesSV.initData(speedModel.getSprintCount(), speedModel2.getSprintCount());
    }

    protected void showStrengthView(StrengthModel strengthModel, StrengthModel strengthModel2) {
        mStrengthMaxKickPowerSV.setMaxValue(999f, "kg");

        // Kick power is divided by ten before it is shown in kg. For example, a stored 850 is
        // shown as 85.
        mStrengthMaxKickPowerSV.initData(strengthModel.getMaxKickPower() / 10, strengthModel2.getMaxKickPower() / 10);
    }

    protected void showExplosivenessView(ExplosivenessModel explosivenessModel, ExplosivenessModel explosivenessModel2) {
        mExplosivenessMaxAccelerationSV.setMaxValue(99f, "m/s²");
        // getMaxAcceleration returns a boxed number, which floatValue turns into the float that
        // initData takes.
        mExplosivenessMaxAccelerationSV.initData(explosivenessModel.getMaxAcceleration().floatValue(), explosivenessModel2.getMaxAcceleration().floatValue());
    }

    protected void showDexterityView(DexterityModel dexterityModel, DexterityModel dexterityModel2) {
        mDexterityJumpCountSV.setMaxValue(999f, null);
        mDexteritySharpCountSV.setMaxValue(999f, null);
        // Jump height is the only dexterity row with a unit label and has the lowest ceiling, 200.
        // getMaxJumpHeight is unboxed with floatValue below.
        mDexterityJumpHeightSV.setMaxValue(200f, "cm");

        mDexteritySharpCountSV.initData(dexterityModel.getSharpCount(), dexterityModel2.getSharpCount());
        mDexterityJumpCountSV.initData(dexterityModel.getJumpCount(), dexterityModel2.getJumpCount());
        mDexterityJumpHeightSV.initData(dexterityModel.getMaxJumpHeight().floatValue(), dexterityModel2.getMaxJumpHeight().floatValue());
    }

    /**
     * Drives the collapsing header. Each offset change becomes one expandedPercentage between 1
     * (fully expanded) and 0 (fully collapsed). Every size, margin and alpha is then set linearly
     * as collapsed + (expanded - collapsed) * percentage. The field initialisers run once, when
     * onCreate builds the listener: they read dimension resources in pixels and turn fixed dp
     * values into pixels with ScreenUtil.
     */
    private class TabBarOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

        float playerNameTextSize = getResources().getDimension(R.dimen.player_pk_player_name_text_size);
        float titleCollapsedNameSize = getResources().getDimension(R.dimen.player_pk_title_coll_size);
        float titleExpandedNameSize = getResources().getDimension(R.dimen.player_pk_title_expanded_size);

        /**
         * These are scratch values recomputed on every callback. currentScoreTextSize holds the
         * title size first and is then overwritten with the score size.
         */
        float currentScoreTextSize, currentWidth, expandedPercentage;

        /**
         * The score sizes are in sp and are applied with COMPLEX_UNIT_SP. The title and name
         * sizes, by contrast, are resource pixel values applied with COMPLEX_UNIT_PX.
         */
        private float scoreCollapsedTextSize = 30;
        private float scoreExpandedTextSize = 50;
        /**
         * topBarCollapsedHeight must be declared first because the next initialiser subtracts it.
         */
        private float topBarCollapsedHeight = getResources().getDimension(R.dimen.player_pk_tabBar_min_height),
                tabBarScrollRange = getResources().getDimension(R.dimen.player_pk_tabBar_max_height) - topBarCollapsedHeight;
        /**
         * This is the scroll distance between the expanded and collapsed bar heights. Dividing the
         * offset by it maps the scroll position onto a fraction.
         */
        private final float maxOffset = tabBarScrollRange;

        /**
         * These are the start and end values for the interpolation. The dp values are turned into
         * pixels once, when the listener is built.
         */
        protected float
                avatarCollapsedHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 32),
                avatarExpandedHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 72),
                scoreCollapsedBottomMargin = getResources().getDimension(R.dimen.player_pk_score_coll_bottom),
                scoreExpandedBottomMargin = getResources().getDimension(R.dimen.player_pk_score_expand_bottom),
                avatarCollapsedBottomMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 7),
                avatarExpandedBottomMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 100),
                avatarCollapsedLeftMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 50);

        /**
         * AppBarLayout reports verticalOffset as 0 when fully expanded and as a negative value as
         * it collapses. For example, with maxOffset 200 px and an offset of -50,
         * expandedPercentage is 1 - 50/200 = 0.75. The avatars then become the pixel size of 32 +
         * (72 - 32) * 0.75 = 62 dp, and their side margin becomes 50 * 0.25 = 12.5 dp.
         */
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // 计算
            expandedPercentage = 1 - (float) -verticalOffset / maxOffset;
            Log.e(TAG, "onOffsetChanged: expandedPercentage=" + expandedPercentage);
            // The avatar side length shrinks from 72 dp to 32 dp. The same value also sets the
            // title's height further down.
            currentWidth = avatarCollapsedHeight + (avatarExpandedHeight - avatarCollapsedHeight) * expandedPercentage;

            /**
             * 头像
             */
            mPlayer1AvatarSIV.getLayoutParams().width = (int) currentWidth;
            mPlayer1AvatarSIV.getLayoutParams().height = (int) currentWidth;
            ((FrameLayout.LayoutParams) mPlayer1AvatarSIV.getLayoutParams()).bottomMargin = (int) (avatarCollapsedBottomMargin + (avatarExpandedBottomMargin - avatarCollapsedBottomMargin) * expandedPercentage);
            ((FrameLayout.LayoutParams) mPlayer1AvatarSIV.getLayoutParams()).leftMargin = (int) ((int) avatarCollapsedLeftMargin * (1 - expandedPercentage));

            // Player 2 mirrors player 1 but uses rightMargin where player 1 uses leftMargin. Both
            // side margins grow from 0 when expanded to 50 dp when collapsed, on opposite sides.
            mPlayer2AvatarSIV.getLayoutParams().width = (int) currentWidth;
            mPlayer2AvatarSIV.getLayoutParams().height = (int) currentWidth;
            ((FrameLayout.LayoutParams) mPlayer2AvatarSIV.getLayoutParams()).bottomMargin = (int) (avatarCollapsedBottomMargin + (avatarExpandedBottomMargin - avatarCollapsedBottomMargin) * expandedPercentage);
            ((FrameLayout.LayoutParams) mPlayer2AvatarSIV.getLayoutParams()).rightMargin = (int) ((int) avatarCollapsedLeftMargin * (1 - expandedPercentage));

            /**
             * 球员类型名字
             */
            ((FrameLayout.LayoutParams) mPkTypeTitleTv.getLayoutParams()).bottomMargin = (int) (avatarCollapsedBottomMargin + (avatarExpandedBottomMargin - avatarCollapsedBottomMargin) * expandedPercentage);
            // The title shares the avatars' bottom margin and height, so it stays level with them.
            // Its text size moves between the collapsed and expanded title dimensions, in pixels.
            currentScoreTextSize = titleCollapsedNameSize + (titleExpandedNameSize - titleCollapsedNameSize) * expandedPercentage;
            mPkTypeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentScoreTextSize);
            mPkTypeTitleTv.getLayoutParams().height = (int) (currentWidth);

            /**
             * 分数
             */
            currentScoreTextSize = scoreCollapsedTextSize + (scoreExpandedTextSize - scoreCollapsedTextSize) * expandedPercentage;
            // Both scores get the same size and bottom margin, so the two sides stay symmetrical
            // at every offset.
            mPlayerScore1Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentScoreTextSize);
            mPlayerScore2Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentScoreTextSize);
            ((FrameLayout.LayoutParams) mPlayerScore1Tv.getLayoutParams()).bottomMargin = (int) (scoreCollapsedBottomMargin + (scoreExpandedBottomMargin - scoreCollapsedBottomMargin) * expandedPercentage);
            ((FrameLayout.LayoutParams) mPlayerScore2Tv.getLayoutParams()).bottomMargin = (int) (scoreCollapsedBottomMargin + (scoreExpandedBottomMargin - scoreCollapsedBottomMargin) * expandedPercentage);

            /**
             * 文字
             */
            mPlayer1NameTv.setAlpha(expandedPercentage);
            // At full collapse the names fade to alpha 0 and shrink to zero size, and the score
            // type label fades out too. The collapsed bar then shows only the avatars, title and
            // scores.
            mPlayer1NameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, playerNameTextSize * expandedPercentage);
            mPlayer2NameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, playerNameTextSize * expandedPercentage);
            mPlayer2NameTv.setAlpha(expandedPercentage);
            mScoreTypeTv.setAlpha(expandedPercentage);
        }
    }
}
