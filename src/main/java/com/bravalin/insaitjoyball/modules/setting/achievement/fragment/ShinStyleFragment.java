/*
 * Shows six match-style categories as cards in a RecyclerView, each card showing a level. For each
 * category it searches the user's top badges, taken through UserBadge.getTopBadges, for one whose
 * badge type is in the same group. When one is found, that badge's type, timestamp and count
 * replace the placeholder, so the card shows the user's actual level. The list is built and bound
 * once, on the first resume. The same list backs the detail screen, which opens at the tapped
 * position.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.SADetailActivity;
import com.bravalin.insaitjoyball.modules.setting.achievement.SATabType;
import com.bravalin.insaitjoyball.modules.setting.achievement.adapter.SAStyleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Match style fragment
 */
public class ShinStyleFragment extends BaseFragment {

    protected boolean firstLoad = true;
    /**
     * Holds the displayed list, in the same order, so a click position indexes straight into it.
     */
    protected ArrayList<UserBadge> mStyleList = new ArrayList<>();

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_style;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(() -> {
                mStyleList = getDataList();
                showGroups(mStyleList);
            });
        }
    }

    private ArrayList<UserBadge> getDataList() {
        // These types only choose the category; a matching top badge's own type replaces them in
        // the result.
        BadgeType[] badgeTypes = new BadgeType[]{
                BadgeType.FATEST_BULLETS_LEVEL,
                BadgeType.HEAVY_GUNNER_LEVEL,
                BadgeType.IRON_MAN_LEVEL,
                BadgeType.TWO_FISTED_LEVEL,
                BadgeType.COVER_ALL_LEVEL,
                BadgeType.JUMPING_MASTER_LEVEL
        };

        // Read from the app-wide badge list each time this method runs.
        List<UserBadge> topBadges = UserBadge.getTopBadges(BaseApp.getInstance().getUserBadgeList());

        ArrayList<UserBadge> list = new ArrayList<>();

        int length = badgeTypes.length;
        for (int i = 0; i < length; i++) {
            BadgeType type = badgeTypes[i];
            UserBadge userBadge = new UserBadge();
            userBadge.setBadgeType(type);
            for (UserBadge badge : topBadges) {
                // Badges are matched by group, not by exact type, and each top badge's type must
                // be non-null for this comparison; the first match wins.
                if (type.getGroupType() == badge.getBadgeType().getGroupType()) {
                    userBadge.setBadgeType(badge.getBadgeType());
                    userBadge.setTimestamp(badge.getTimestamp());
                    userBadge.setCount(badge.getCount());
                    userBadge.setBadgeType(badge.getBadgeType());
                    break;
                }
            }
            list.add(userBadge);
        }

        return list;
    }

    private void showGroups(List<UserBadge> list) {
        RecyclerView recyclerView = mCacheView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Even positions are treated as the left column, with a 40 outer left margin,
                    // and odd positions as the right, with a 40 outer right margin. Positions 0
                    // and 1 get a 40 top margin; for example, position 3 gets (10, 10, 40, 10).
                    int position = parent.getChildAdapterPosition(view);

                    if (position % 2 == 0) {
                        outRect.set(40, position < 2 ? 40 : 10, 10, 10);
                    } else {
                        outRect.set(10, position < 2 ? 40 : 10, 40, 10);
                    }
                }
            });

            SAStyleAdapter adapter = new SAStyleAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(list);

            adapter.setOnItemClickListener((adapter1, view, position) -> {
                showDetail(position);
            });
        }
    }

    private void showDetail(int position) {
        // The bounds check skips the tap when the position is beyond the list.
        if (mStyleList != null && mStyleList.size() > position) {
            SADetailActivity.showDetail(getActivity(), SATabType.STYLE, mStyleList, position);
        }
    }

}
