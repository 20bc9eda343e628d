/*
 * Shows a player's ability and performance charts, or an empty view when training data is hidden.
 * Callers pass the user id and stats, the max and average scores, and the show flag through the
 * three setupData overloads. These must be set before the first onResume, which uses the inherited
 * firstLoad flag to render only once. When BaseApp.hasShinguard() is false, an example-data tip
 * and a buy button are added. The button is hidden again when the shown user is not the current
 * one.
 */
package com.bravalin.insaitjoyball.modules.setting;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCAbilityView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity;

import java.util.Objects;

/**
 * 球员个人信息，包括综合能力和技巧能力
 */
public class MePlayerInfoFragment extends BaseFragment {

    private SCAbilityView mAbilityView;
    private SCPerformanceView mPerformanceView;
    private View examplePaddingView;
    private View exampleTipLayout;
    private TextView exampleTipTv;
    private View emptyView;
    private NestedScrollView dataScrollView;
    private String mUserId;
    private UserStats mUserStats;
    /**
     * Defaults to true, so the first load shows data unless setupData(false) arrives earlier.
     */
    private boolean mShowTrainData = true;
    private Button buyBtn;
    /**
     * Stays null until the score overload of setupData is called; it is passed along with the
     * stats to the ability view as comparison values.
     */
    private InsaitPlayerScore maxPlayerScore;
    private InsaitPlayerScore averagePlayerScore;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_me_player_info;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mAbilityView = mCacheView.findViewById(R.id.view_ability);
        mPerformanceView = mCacheView.findViewById(R.id.view_performance);
        examplePaddingView = mCacheView.findViewById(R.id.examplePaddingView);
        exampleTipLayout = mCacheView.findViewById(R.id.exampleTipLayout);
        exampleTipTv = mCacheView.findViewById(R.id.exampleTipTv);
        // The highlighted phrase must occur in the full text, because itemSpannable uses its index
        // as the span start.
        exampleTipTv.setText(itemSpannable("此为示例数据，使用星跃智能护腿板解锁个人数据", "星跃智能护腿板"));
        emptyView = mCacheView.findViewById(R.id.emptyView);
        dataScrollView = mCacheView.findViewById(R.id.dataScrollView);
        buyBtn = mCacheView.findViewById(R.id.buyBtn);
        buyBtn.setOnClickListener(view -> {
            requireActivity().startActivity(new Intent(requireActivity(), StoShinActivity.class));
        });
    }

    public void setupData(String userId, UserStats stats) {
        mUserId = userId;
        mUserStats = stats;
    }

    /**
     * Before the first load this only stores the flag. After it, false switches to the empty view
     * at once, while true does not show data again, because showData runs only from the first
     * onResume.
     */
    public void setupData(boolean showTrainData) {
        mShowTrainData = showTrainData;
        // 已加载过时，不展示训练数据则切换为空视图
        if (!showTrainData && !firstLoad) {
            showEmptyView();
        }
    }

    public void setupData(InsaitPlayerScore maxPlayerScore, InsaitPlayerScore averagePlayerScore) {
        this.maxPlayerScore = maxPlayerScore;
        this.averagePlayerScore = averagePlayerScore;
    }

    /**
     * Colours the first occurrence of itemString in the theme green. For the tip text the phrase
     * starts at index 9 and is 7 characters long, so the span covers 9 to 16.
     * SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start but not at the
     * end.
     */
    private SpannableStringBuilder itemSpannable(String fullString, String itemString) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullString);
        int start = fullString.indexOf(itemString);
        int end = start + itemString.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.theme_green));
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rendering happens only on the first resume, so returning to the fragment does not
        // rebuild the charts.
        if (firstLoad) {
            firstLoad = false;
            if (mShowTrainData) {
                showData();
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * Also hides the example tip so it does not stay visible over the empty state.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        dataScrollView.setVisibility(View.GONE);
        exampleTipLayout.setVisibility(View.GONE);
    }

    private void showData() {
        // The worker thread only posts to mHandler, so every view change below runs on the
        // handler's thread. The chart updates are posted again, so they run after this block has
        // set visibility.
        new Thread(() -> mHandler.post(() -> {
            dataScrollView.setVisibility(View.VISIBLE);
            updateComposite(mUserStats);
            updatePerformance(mUserStats);
            // The tip and padding appear only without a registered shinguard; the buy button then
            // stays visible only while mUserId matches getUserId_2().
            if (!BaseApp.getInstance().hasShinguard()) {
                exampleTipLayout.setVisibility(View.VISIBLE);
                examplePaddingView.setVisibility(View.VISIBLE);
                // 查看他人数据时隐藏购买按钮
                if (!Objects.equals(BaseApp.getInstance().getUserId_2(), mUserId)) {
                    buyBtn.setVisibility(View.GONE);
                }
            }
        })).start();

    }

    /**
     * The lambda reads the score fields when it runs, not when it is posted.
     */
    private void updateComposite(UserStats userStats) {
        mHandler.post(() -> mAbilityView.updateData(userStats, maxPlayerScore, averagePlayerScore));
    }

    private void updatePerformance(UserStats userStats) {
        mHandler.post(() -> mPerformanceView.updateData(userStats));
    }

}
