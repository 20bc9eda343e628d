/*
 * Shows milestone badges in four horizontal lists, one per badge group, listing every badge type
 * of the group whether it was earned or not. On the first resume the work is posted through
 * mHandler. For each group a display list is built from the group's badge types and the app-wide
 * badge list, stored in mBadgeMap, and bound into that group's inflated ViewStub under a title
 * from SAMessageHelper. The adapter keeps its group type, so a tap reads it back, looks the list
 * up in mBadgeMap and opens SADetailActivity at the tapped index.
 */
package com.bravalin.insaitjoy.modules.achievement.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.achievement.SADetailActivity;
import com.bravalin.insaitjoy.modules.achievement.SAMessageHelper;
import com.bravalin.insaitjoy.modules.achievement.adapter.SAMilestoneAdapter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShinMilestoneFragment extends BaseFragment {
    private final List<UserBadge> mGetBadgeList = BaseApp.getInstance().getUserBadgeList();
    protected boolean firstLoad = true;
    /**
     * Display lists keyed by BadgeGroupType.toString(), filled by showGroups and read by
     * showDetail when an item is tapped.
     */
    protected Map<String, ArrayList<UserBadge>> mBadgeMap = new HashMap<>();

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
        // Limits inflation to the first resume, since each ViewStub can be inflated only once.
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(() -> {
                showGroups(BadgeGroupType.TRAIN_TIME);
                showGroups(BadgeGroupType.SIGN_TIME_EACH_WEEK);
                showGroups(BadgeGroupType.TOTAL_DISTANCE);
                showGroups(BadgeGroupType.SHARE_TIME);
            });
        }
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_milestone;
    }

    /**
     * Creates one fresh UserBadge per badge type of the group, in the order
     * BadgeType.getGroupTypes returns them. Timestamp and count are copied from the first earned
     * badge of the same type. Types never earned keep the defaults of a new UserBadge, so they
     * still appear in the list.
     */
    private ArrayList<UserBadge> getDataList(BadgeGroupType groupType) {
        // 要显示的数据
        ArrayList<UserBadge> datas = new ArrayList<>();
        List<BadgeType> typeList = BadgeType.getGroupTypes(groupType);
        for (int i = 0; i < typeList.size(); i++) {
            BadgeType bt = typeList.get(i);
            UserBadge ub = new UserBadge();
            ub.setBadgeType(bt);
            for (UserBadge ubItem : mGetBadgeList) {
                if (ubItem.getBadgeType() == bt) {
                    ub.setTimestamp(ubItem.getTimestamp());
                    ub.setCount(ubItem.getCount());
                    break;
                }
            }
            datas.add(ub);
        }
        return datas;
    }

    private void showGroups(BadgeGroupType groupType) {
        ArrayList<UserBadge> groupData = getDataList(groupType);

        // Stored before the views are built, so the click handler can find this list later.
        mBadgeMap.put(groupType.toString(), groupData);

        // Title and stub id are both derived from the group, so each group lands in its own fixed
        // place in the layout.
        int idRes = getIdRes(groupType);
        String name = SAMessageHelper.getTitle(groupType);
        showGroups(groupType, name, idRes, groupData);
    }

    private void showGroups(BadgeGroupType groupType, String name, int idRes, List<UserBadge> groupData) {
        View view = ((ViewStub) mCacheView.findViewById(idRes)).inflate();
        final TextView tvTitle = view.findViewById(R.id.tv_item_title);
        if (tvTitle != null) {
            tvTitle.setText(name);
        }
        RecyclerView recyclerView = view.findViewById(R.id.item_recycler_view);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect,
                                           @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    // Same edge spacing as the activity medal lists: 40 on the outer side of the
                    // first and last items, and 26 elsewhere.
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

            SAMilestoneAdapter adapter = new SAMilestoneAdapter(groupType);
            recyclerView.setAdapter(adapter);
            adapter.setList(groupData);
            adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
                // Reads the group back from the tapped adapter to choose the right list in
                // mBadgeMap.
                BadgeGroupType groupType1 = ((SAMilestoneAdapter) baseQuickAdapter).getGroupType();
                showDetail(groupType1, i);
            });
        }
    }

    private void showDetail(BadgeGroupType groupType, int index) {
        ArrayList<UserBadge> data1 = mBadgeMap.get(groupType.toString());
        // Returns silently when the group has no stored list or the index lies beyond its end.
        if (data1 != null && data1.size() > index) {
            SADetailActivity.redirectTo(getActivity(), groupType, data1, index);
        }
    }

    /**
     * Returns the ViewStub id for each of the four shown groups; any other group leaves 0.
     */
    private int getIdRes(BadgeGroupType groupType) {
        int idRes = 0;
        switch (groupType) {
            case TRAIN_TIME:
                idRes = R.id.stub_train_times;
                break;
            case SIGN_TIME_EACH_WEEK:
                idRes = R.id.stub_sign_times;
                break;
            case TOTAL_DISTANCE:
                idRes = R.id.stub_total_dis;
                break;
            case SHARE_TIME:
                idRes = R.id.stub_share_times;
                break;
        }
        return idRes;
    }
}
