/*
 * Shows milestone badge groups, currently train time and total distance, as three-column grids,
 * each inflated from its own ViewStub. For each group it builds one UserBadge per badge type
 * defined for that group. Timestamp and count are copied from the user's matching badge when there
 * is one, so earned and unearned types both appear. Each list is stored in mBadgeMap under the
 * group's name before its grid is built. A tap reads the group back from the adapter, looks the
 * list up in the map, and opens the detail screen at the tapped position.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.SADetailActivity;
import com.bravalin.insaitjoyball.modules.setting.achievement.SAMessageHelper;
import com.bravalin.insaitjoyball.modules.setting.achievement.adapter.SAMilestoneAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Milestones fragment
 */
public class ShinMilestoneFragment extends BaseFragment {

    private final List<UserBadge> mUserBadgeList = BaseApp.getInstance().getUserBadgeList();
    /**
     * Filled by showGroups and read by showDetail; the key is groupType.toString().
     */
    protected Map<String, ArrayList<UserBadge>> mBadgeMap = new HashMap<>();

    /**
     * Makes sure each group's stub is inflated only once, since a ViewStub cannot be inflated
     * twice.
     */
    protected boolean firstLoad = true;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_milestone;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(() -> {
                showGroups(BadgeGroupType.TRAIN_TIME);
                showGroups(BadgeGroupType.TOTAL_DISTANCE);
            });
        }
    }

    private ArrayList<UserBadge> getDataList(BadgeGroupType groupType) {
        ArrayList<UserBadge> list = new ArrayList<>();

        // The order returned here becomes both the grid order and the positions used for the
        // detail screen.
        List<BadgeType> types = BadgeType.getGroupTypes(groupType);
        for (int i = 0; i < types.size(); i++) {
            BadgeType badgeType = types.get(i);

            // A new UserBadge per type leaves the app-wide list unchanged, and a type the user
            // lacks keeps a fresh UserBadge's default timestamp and count.
            UserBadge userBadge = new UserBadge();
            userBadge.setBadgeType(badgeType);
            for (UserBadge badge : mUserBadgeList) {
                // The first badge of the same type wins, and any later entries of that type are
                // ignored.
                if (badge.getBadgeType() == badgeType) {
                    userBadge.setTimestamp(badge.getTimestamp());
                    userBadge.setCount(badge.getCount());
                    break;
                }
            }
            list.add(userBadge);
        }

        return list;
    }

    private void showGroups(BadgeGroupType groupType) {
        ArrayList<UserBadge> list = getDataList(groupType);
        mBadgeMap.put(groupType.toString(), list);

        // The map is written before the grid is built, so the entry is already there when the
        // first tap arrives.
        showGroups(groupType, SAMessageHelper.getTitle(groupType), getIdRes(groupType), list);
    }

    private void showGroups(BadgeGroupType groupType, String title, int stubId, List<UserBadge> list) {
        View itemView = ((ViewStub) mCacheView.findViewById(stubId)).inflate();
        TextView tvTitle = itemView.findViewById(R.id.tv_item_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        RecyclerView recyclerView = itemView.findViewById(R.id.item_recycler_view);
        if (recyclerView != null) {
            // Three columns with vertical scrolling turned off, together with nested scrolling off
            // below, so the grid does not take vertical scroll gestures.
            recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every cell gets the same insets, so two neighbouring cells end up 40 apart
                    // horizontally and 20 apart vertically.
                    outRect.set(20, 10, 20, 10);
                }
            });

            // The group type is passed in so that the click handler can recover which map entry to
            // use.
            SAMilestoneAdapter adapter = new SAMilestoneAdapter(groupType);
            recyclerView.setAdapter(adapter);
            adapter.setList(list);

            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // adapter1 is the SAMilestoneAdapter set just above, which is why the cast holds.
                showDetail(((SAMilestoneAdapter) adapter1).getGroupType(), position);
            });
        }
    }

    private void showDetail(BadgeGroupType groupType, int position) {
        ArrayList<UserBadge> badgeList = mBadgeMap.get(groupType.toString());
        // The bounds check skips the tap if the list is missing or shorter than the tapped
        // position.
        if (badgeList != null && badgeList.size() > position) {
            SADetailActivity.redirectTo(getActivity(), groupType, badgeList, position);
        }
    }

    /**
     * Maps each group type to the stub that hosts its grid, and returns 0 for any type not listed.
     */
    private int getIdRes(BadgeGroupType groupType) {
        switch (groupType) {
            case TRAIN_TIME:
                return R.id.stub_train_times;
            case SIGN_TIME_EACH_WEEK:
                return R.id.stub_sign_times;
            case TOTAL_DISTANCE:
                return R.id.stub_total_dis;
            case SHARE_TIME:
                return R.id.stub_share_times;
        }
        return 0;
    }

}
