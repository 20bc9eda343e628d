/*
 * Shows five fixed in-team "best" badges in three inflated rows of two slots each, with the last
 * right slot hidden. On the first resume, posted through mHandler, getDataList builds the five
 * display badges from the app-wide list. showViews then inflates the rows and stores each slot
 * view with a click handler, and setupData fills each slot. showViews must run before setupData,
 * because updateData finds a slot through those view fields and returns early while they are still
 * null. A tap opens SADetailActivity on the MOMENT tab with mBadgeList and the slot's index.
 */
package com.bravalin.insaitjoy.modules.achievement.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.achievement.SADetailActivity;
import com.bravalin.insaitjoy.modules.achievement.SATabType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public class ShinPerfectMomentFragment extends BaseFragment {
    private final List<UserBadge> mGetBadgeList = BaseApp.getInstance().getUserBadgeList();
    protected boolean firstLoad = true;
    /**
     * Display list in the fixed order of getDataList; the click indices 0 to 4 in showViews rely
     * on that order.
     */
    protected ArrayList<UserBadge> mBadgeList = new ArrayList<>();
    protected View mBestScoreView;
    protected View mBestStaminaView;
    protected View mFatestView;
    protected View mBestBalanceView;
    protected View mBestKickView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(() -> {
                mBadgeList = getDataList();
                showViews();
                // Fills each slot after showViews has set the view fields.
                setupData(mBadgeList);
            });
        }
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_perfect_moment;
    }

    private void setupData(List<UserBadge> list) {
        for (UserBadge badge : list) {
            updateData(badge);
        }
    }

    /**
     * Builds one UserBadge per listed type, copying timestamp and count from the first earned
     * badge of that type; unearned types keep a new UserBadge's defaults.
     */
    private ArrayList<UserBadge> getDataList() {
        // 要显示的数据
        BadgeType[] datas = new BadgeType[]{
                BadgeType.BEST_SCORE_IN_TEAM,
                BadgeType.BEST_STAMINA_IN_TEAM,
                BadgeType.FATEST_IN_TEAM,
                BadgeType.BEST_BALANCE_IN_TEMA,
                BadgeType.BEST_KICK_IN_TEAM,
        };
        ArrayList<UserBadge> list = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            BadgeType badgeType = datas[i];
            UserBadge ub = new UserBadge();
            ub.setBadgeType(badgeType);
            for (UserBadge ubItem : mGetBadgeList) {
                if (ubItem.getBadgeType() == badgeType) {
                    ub.setTimestamp(ubItem.getTimestamp());
                    ub.setCount(ubItem.getCount());
                    break;
                }
            }
            list.add(ub);
        }
        return list;
    }

    /**
     * Picks the slot view for the badge's type. Types outside the five listed ones, and slots not
     * yet inflated, make it return without changes.
     */
    public void updateData(UserBadge userBadge) {
        View mItem = null;
        switch (userBadge.getBadgeType()) {
            case BEST_SCORE_IN_TEAM:
                mItem = mBestScoreView;
                break;
            case BEST_STAMINA_IN_TEAM:
                mItem = mBestStaminaView;
                break;
            case FATEST_IN_TEAM:
                mItem = mFatestView;
                break;
            case BEST_BALANCE_IN_TEMA:
                mItem = mBestBalanceView;
                break;
            case BEST_KICK_IN_TEAM:
                mItem = mBestKickView;
                break;
        }
        if (mItem == null) {
            return;
        }
        BadgeType badgeType = userBadge.getBadgeType();
        if (badgeType == null) {
            return;
        }

        ImageView icon = mItem.findViewById(R.id.icon_achievement);
        TextView name = mItem.findViewById(R.id.name_achievement);
        TextView x = mItem.findViewById(R.id.tv_x);
        TextView count = mItem.findViewById(R.id.tv_count);

        name.setText(badgeType.cnValue);
        // An earned badge (count above zero) shows the highlighted image and its count, so a count
        // of 3 shows "3". Otherwise the normal image is used and both the x label and the count
        // are hidden.
        if (userBadge.getCount() > 0) {
            icon.setImageResource(badgeType.highlightImgId);
            x.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(userBadge.getCount()));
        } else {
            icon.setImageResource(badgeType.normalImgId);
            x.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
        }
    }

    private void showViews() {
        ViewStub stub = mCacheView.findViewById(R.id.stub_item_1);
        View view = stub.inflate();
        mBestScoreView = view.findViewById(R.id.item_left);
        // The index passed here matches the badge's position in getDataList: score 0, stamina 1,
        // fastest 2, balance 3, kick 4.
        mBestScoreView.setOnClickListener(v -> showDetail(0));
        mBestStaminaView = view.findViewById(R.id.item_right);
        mBestStaminaView.setOnClickListener(v -> showDetail(1));

        stub = mCacheView.findViewById(R.id.stub_item_2);
        view = stub.inflate();
        mFatestView = view.findViewById(R.id.item_left);
        mFatestView.setOnClickListener(v -> showDetail(2));
        mBestBalanceView = view.findViewById(R.id.item_right);
        mBestBalanceView.setOnClickListener(v -> showDetail(3));

        stub = mCacheView.findViewById(R.id.stub_item_3);
        view = stub.inflate();
        mBestKickView = view.findViewById(R.id.item_left);
        mBestKickView.setOnClickListener(v -> showDetail(4));
        // INVISIBLE rather than GONE keeps the empty slot's space in the row layout.
        view.findViewById(R.id.item_right).setVisibility(View.INVISIBLE);
    }

    private void showDetail(int index) {
        // Guards against an index beyond the list before the detail screen opens.
        if (mBadgeList != null && mBadgeList.size() > index) {
            SADetailActivity.showDetail(getActivity(), SATabType.MOMENT, mBadgeList, index);
        }
    }
}
