/*
 * Shows five fixed team-best badges as cards placed in three inflated ViewStubs, two cards per
 * row, with the last row's right slot hidden. On the first resume it builds the badge list in a
 * fixed order, inflates the cards, and then fills each card from its badge. The order matters
 * because updateData does nothing for a card field that is still null. Card click indexes 0 to 4
 * follow the list order, so a tap opens the detail screen at the matching badge.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.SADetailActivity;
import com.bravalin.insaitjoyball.modules.setting.achievement.SATabType;

import java.util.ArrayList;
import java.util.List;

/**
 * Perfect moment fragment
 */
public class ShinPerfectMomentFragment extends BaseFragment {

    private final List<UserBadge> mUserBadgeList = BaseApp.getInstance().getUserBadgeList();

    /**
     * Each card field stays null until showViews assigns it.
     */
    protected View mBestScoreView;
    protected View mBestStaminaView;
    protected View mFatestView;
    protected View mBestBalanceView;
    protected View mBestKickView;

    protected boolean firstLoad = true;
    /**
     * Kept in the same order as the card click indexes 0 to 4, because showDetail uses those
     * indexes in this list.
     */
    protected ArrayList<UserBadge> mBadgeList = new ArrayList<>();

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_perfect_moment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(() -> {
                // The data is built first, then the views are inflated, and only then are the
                // cards filled; filling earlier would find null cards and change nothing.
                mBadgeList = getDataList();
                showViews();
                setupData(mBadgeList);
            });
        }
    }

    private void setupData(List<UserBadge> list) {
        for (UserBadge badge : list) {
            updateData(badge);
        }
    }

    private ArrayList<UserBadge> getDataList() {
        // The order of this array fixes each badge's position, for example the balance badge is
        // position 3, which is the index the balance card passes to showDetail.
        BadgeType[] badgeTypes = new BadgeType[]{
                BadgeType.BEST_SCORE_IN_TEAM,
                BadgeType.BEST_STAMINA_IN_TEAM,
                BadgeType.FATEST_IN_TEAM,
                BadgeType.BEST_BALANCE_IN_TEMA,
                BadgeType.BEST_KICK_IN_TEAM
        };
        ArrayList<UserBadge> list = new ArrayList<>();

        int length = badgeTypes.length;
        for (int i = 0; i < length; i++) {
            BadgeType type = badgeTypes[i];
            UserBadge userBadge = new UserBadge();
            userBadge.setBadgeType(type);

            // Copies the count and timestamp of the first owned badge of this type; a type the
            // user lacks keeps a fresh UserBadge's values.
            for (UserBadge badge : mUserBadgeList) {
                if (badge.getBadgeType() == type) {
                    userBadge.setTimestamp(badge.getTimestamp());
                    userBadge.setCount(badge.getCount());
                    break;
                }
            }
            list.add(userBadge);
        }

        return list;
    }

    /**
     * The badge type must be non-null, because switching on a null enum throws a
     * NullPointerException.
     */
    public void updateData(UserBadge userBadge) {
        View card = null;

        // A type that is not one of the five leaves card null, so the badge is ignored.
        switch (userBadge.getBadgeType()) {
            case BEST_SCORE_IN_TEAM:
                card = mBestScoreView;
                break;
            case BEST_STAMINA_IN_TEAM:
                card = mBestStaminaView;
                break;
            case FATEST_IN_TEAM:
                card = mFatestView;
                break;
            case BEST_BALANCE_IN_TEMA:
                card = mBestBalanceView;
                break;
            case BEST_KICK_IN_TEAM:
                card = mBestKickView;
                break;
        }

        if (card != null) {
            BadgeType type = userBadge.getBadgeType();
            if (type != null) {
                ImageView ivIcon = card.findViewById(R.id.icon_achievement);
                TextView tvName = card.findViewById(R.id.name_achievement);

                TextView tvX = card.findViewById(R.id.tv_x);
                TextView tvCount = card.findViewById(R.id.tv_count);

                tvName.setText(type.getCnValue());
                // The earned state here is decided by count, not by timestamp: a count of 3 loads
                // the earned icon and shows the x marker and "3", while a count of 0 hides both
                // labels.
                if (userBadge.getCount() > 0) {
                    type.loadImage(ivIcon, true);
                    tvX.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(String.valueOf(userBadge.getCount()));
                } else {
                    type.loadImage(ivIcon, false);
                    tvX.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showViews() {
        // Each stub layout provides a left and a right card slot.
        View view = ((ViewStub) mCacheView.findViewById(R.id.stub_item_1)).inflate();
        mBestScoreView = view.findViewById(R.id.item_left);
        mBestScoreView.setOnClickListener(v -> showDetail(0));
        mBestStaminaView = view.findViewById(R.id.item_right);
        mBestStaminaView.setOnClickListener(v -> showDetail(1));

        view = ((ViewStub) mCacheView.findViewById(R.id.stub_item_2)).inflate();
        mFatestView = view.findViewById(R.id.item_left);
        mFatestView.setOnClickListener(v -> showDetail(2));
        mBestBalanceView = view.findViewById(R.id.item_right);
        mBestBalanceView.setOnClickListener(v -> showDetail(3));

        view = ((ViewStub) mCacheView.findViewById(R.id.stub_item_3)).inflate();
        mBestKickView = view.findViewById(R.id.item_left);
        mBestKickView.setOnClickListener(v -> showDetail(4));
        // INVISIBLE, unlike GONE, keeps the empty right slot's space in the row.
        view.findViewById(R.id.item_right).setVisibility(View.INVISIBLE);
    }

    private void showDetail(int position) {
        // The bounds check skips the tap when the position is beyond the list.
        if (mBadgeList != null && mBadgeList.size() > position) {
            SADetailActivity.showDetail(getActivity(), SATabType.MOMENT, mBadgeList, position);
        }
    }
}
