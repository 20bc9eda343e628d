/*
 * Shows event medal sections, one per tab type: annual summary, Euro Cup and monthly. For each
 * section, it filters the app-wide badge list by the badge type's tab type and sorts the matches.
 * A section's ViewStub is inflated only when at least one badge matches. Each inflated section
 * gets a titled RecyclerView backed by SAMilestoneAdapter, and a tap opens the detail screen with
 * that section's sorted list and the tapped position.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.SADetailActivity;
import com.bravalin.insaitjoyball.modules.setting.achievement.SATabType;
import com.bravalin.insaitjoyball.modules.setting.achievement.adapter.SAMilestoneAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity medal fragment
 */
public class ShinActivityMedalFragment extends BaseFragment {

    /**
     * Read once, when the fragment instance is created.
     */
    private final List<UserBadge> mUserBadgeList = BaseApp.getInstance().getUserBadgeList();

    /**
     * Keeps the stubs from being inflated on later resumes, because a ViewStub can be inflated
     * only once.
     */
    protected boolean firstLoad = true;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_activity_medal;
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

    private ArrayList<UserBadge> getDataList(SATabType tabType) {
        ArrayList<UserBadge> list = new ArrayList<>();

        for (UserBadge badge : mUserBadgeList) {
            // Badges with a null type are skipped, and a badge is included only when its type's
            // tab type is exactly the requested one.
            if (badge.getBadgeType() != null && badge.getBadgeType().getTabType() == tabType) {
                list.add(badge);
            }
        }
        // Uses UserBadge's natural ordering, and the click handler passes this sorted list on, so
        // detail positions match the displayed order.
        if (list.size() > 1) {
            Collections.sort(list);
        }

        return list;
    }

    private void showGroups(SATabType tabType) {
        ArrayList<UserBadge> list = getDataList(tabType);
        // An empty group leaves its ViewStub uninflated, so that section never appears.
        if (list.size() > 0) {
            showGroups(list, tabType);
        }
    }

    private void showGroups(ArrayList<UserBadge> list, SATabType tabType) {
        // Each tab type matches at most one branch, so one stub is inflated per call, and any
        // other tab type inflates nothing.
        if (tabType == SATabType.ANNUAL_SUMMARY_2021) {
            showGroups(list, tabType, R.id.stub_annual_summary_2021, "2021年度榜单勋章");
        }
        if (tabType == SATabType.EURO_CUP) {
            showGroups(list, tabType, R.id.stub_train_euro, "2020欧洲杯活动勋章");
        } else if (tabType == SATabType.MONTHLY) {
            showGroups(list, tabType, R.id.stub_train_monthly, "2021年月份挑战活动勋章");
        }
    }

    private void showGroups(ArrayList<UserBadge> list, SATabType tabType, int stubId, String title) {
        View itemView = ((ViewStub) mCacheView.findViewById(stubId)).inflate();
        TextView tvTitle = itemView.findViewById(R.id.tv_item_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        RecyclerView recyclerView = itemView.findViewById(R.id.item_recycler_view);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The first item gets a 40 outer left margin and the last a 40 outer right
                    // margin, with 26 on every other side; with 5 items, position 4 gets (26, 0,
                    // 40, 0).
                    int position = parent.getChildAdapterPosition(view);

                    // With a single item, position 0 is also the last one, and this branch wins,
                    // giving (40, 0, 26, 0).
                    if (position == 0) {
                        outRect.set(40, 0, 26, 0);
                    } else if (position == list.size() - 1) {
                        outRect.set(26, 0, 40, 0);
                    } else {
                        outRect.set(26, 0, 26, 0);
                    }
                }
            });

            // Built without a group type, so the click handler relies on the captured list and
            // tabType instead.
            SAMilestoneAdapter adapter = new SAMilestoneAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(list);

            adapter.setOnItemClickListener((adapter1, view, position) -> {
                SADetailActivity.showDetail(getActivity(), tabType, list, position);
            });
        }
    }

}
