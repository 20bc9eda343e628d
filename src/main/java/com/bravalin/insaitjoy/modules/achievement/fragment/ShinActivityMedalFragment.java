/*
 * Shows the user's activity medals in up to three horizontal lists, one per tab type, built from
 * the app-wide badge list held by BaseApp. On the first resume the work is posted through
 * mHandler. For each tab type the matching badges are filtered and sorted, then that type's
 * ViewStub is inflated with a title, edge spacing and a SAMilestoneAdapter. Tapping an item opens
 * SADetailActivity with the tab type, the same list and the tapped index, and a tab type with no
 * badges leaves its stub uninflated.
 */
package com.bravalin.insaitjoy.modules.achievement.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.achievement.SADetailActivity;
import com.bravalin.insaitjoy.modules.achievement.SATabType;
import com.bravalin.insaitjoy.modules.achievement.adapter.SAMilestoneAdapter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShinActivityMedalFragment extends BaseFragment {
    private final List<UserBadge> mGetBadgeList = BaseApp.getInstance().getUserBadgeList();
    /**
     * Guards the one-time inflation: a ViewStub replaces itself when inflated, so a second pass
     * would find no stub to inflate.
     */
    protected boolean firstLoad = true;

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
                showGroups(SATabType.ANNUAL_SUMMARY_2021);
                showGroups(SATabType.EURO_CUP);
                showGroups(SATabType.MONTHLY);
            });
        }
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_activity_medal;
    }

    /**
     * Keeps the badges whose type belongs to tabType and skips those with no type. When there are
     * two or more, they are sorted by UserBadge's own ordering.
     */
    private ArrayList<UserBadge> getDataList(SATabType tabType) {
        // 要显示的数据
        ArrayList<UserBadge> badgeList = new ArrayList<>();
        for (UserBadge ub : mGetBadgeList) {
            if (ub.getBadgeType() != null && ub.getBadgeType().tabType == tabType) {
                badgeList.add(ub);
            }
        }
        if (badgeList.size() > 1) {
            Collections.sort(badgeList);
        }
        return badgeList;
    }

    private void showGroups(SATabType tabType) {
        final ArrayList<UserBadge> groupData = getDataList(tabType);
        // An empty group returns here, so its stub and title never appear.
        if (groupData.size() > 0) {
            showGroups(groupData, tabType);
        }
    }

    /**
     * Maps each supported tab type to its stub id and fixed title; any other tab type inflates
     * nothing.
     */
    private void showGroups(ArrayList<UserBadge> groupData, SATabType tabType) {
        if (tabType == SATabType.ANNUAL_SUMMARY_2021) {
            showGroups(groupData, tabType, R.id.stub_annual_summary_2021, "2021年度榜单勋章");
        }
        if (tabType == SATabType.EURO_CUP) {
            showGroups(groupData, tabType, R.id.stub_train_euro, "2020欧洲杯活动勋章");
        } else if (tabType == SATabType.MONTHLY) {
            showGroups(groupData, tabType, R.id.stub_train_monthly, "2021年月份挑战活动勋章");
        }
    }

    private void showGroups(ArrayList<UserBadge> groupData, SATabType tabType, int idRes, String name) {
        View view = ((ViewStub) mCacheView.findViewById(idRes)).inflate();
        final TextView tvTitle = view.findViewById(R.id.tv_item_title);
        if (tvTitle != null) {
            tvTitle.setText(name);
        }
        RecyclerView recyclerView = view.findViewById(R.id.item_recycler_view);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // For a three-item group, position 0 gets 40 left and 26 right, position 2
                    // (the last) gets 26 left and 40 right, and position 1 gets 26 on both sides,
                    // so the outer edges get the wider margin. A one-item group takes the first
                    // branch.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.set(40, 0, 26, 0);
                    } else if (position == groupData.size() - 1) {
                        outRect.set(26, 0, 40, 0);
                    } else {
                        outRect.set(26, 0, 26, 0);
                    }
                }
            });

            SAMilestoneAdapter adapter = new SAMilestoneAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(groupData);
            // groupData is the list handed to the adapter, so the tapped index i also indexes the
            // list passed to the detail screen.
            adapter.setOnItemClickListener((baseQuickAdapter, view1, i) ->
                    SADetailActivity.showDetail(getActivity(), tabType, groupData, i));
        }
    }
}
