/*
 * Shows six style badges through SAStyleAdapter, one per style group, each showing the user's top
 * badge of that group when there is one. On the first resume, posted through mHandler, getDataList
 * builds mStyleList and showGroups binds it to the RecyclerView. A tap opens SADetailActivity on
 * the STYLE tab with mStyleList and the tapped index.
 */
package com.bravalin.insaitjoy.modules.achievement.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.achievement.SADetailActivity;
import com.bravalin.insaitjoy.modules.achievement.SATabType;
import com.bravalin.insaitjoy.modules.achievement.adapter.SAStyleAdapter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public class ShinStyleFragment extends BaseFragment {
    /**
     * Runs the load and decoration setup only on the first resume; repeating it would stack
     * another item decoration on the same RecyclerView.
     */
    protected boolean firstLoad = true;
    protected ArrayList<UserBadge> mStyleList = new ArrayList<>();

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
                mStyleList = getDataList();
                showGroups(mStyleList);
            });
        }
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_style;
    }

    /**
     * Starts each slot with its listed level type. That type, with its timestamp and count, is
     * then replaced by the first badge from UserBadge.getTopBadges whose group matches the slot's
     * group. Slots with no match keep the listed type and a new UserBadge's defaults.
     */
    private ArrayList<UserBadge> getDataList() {
        // 要显示的数据
        BadgeType[] datas = new BadgeType[]{
                BadgeType.FATEST_BULLETS_LEVEL,
                BadgeType.HEAVY_GUNNER_LEVEL,
                BadgeType.IRON_MAN_LEVEL,
                BadgeType.TWO_FISTED_LEVEL,
                BadgeType.COVER_ALL_LEVEL,
                BadgeType.JUMPING_MASTER_LEVEL,
        };
        List<UserBadge> mGetTopBadgeList = UserBadge.getTopBadges(BaseApp.getInstance().getUserBadgeList());
        ArrayList<UserBadge> list = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            BadgeType badgeType = datas[i];
            UserBadge ub = new UserBadge();
            ub.setBadgeType(badgeType);
            for (UserBadge ubSub : mGetTopBadgeList) {
                if (badgeType.groupType != ubSub.getBadgeType().groupType) {
                    continue;
                }
                ub.setBadgeType(ubSub.getBadgeType());
                ub.setTimestamp(ubSub.getTimestamp());
                ub.setCount(ubSub.getCount());
                ub.setBadgeType(ubSub.getBadgeType());
                break;
            }
            list.add(ub);
        }
        return list;
    }

    private void showGroups(List<UserBadge> groupData) {
        RecyclerView recyclerView = mCacheView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect,
                                           @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    // Treats even positions as the left column and odd ones as the right. The
                    // outer side gets 40, the inner side 10 and the bottom 10, and the top is 40
                    // only for positions 0 and 1. For example, position 3 gets left 10, top 10,
                    // right 40 and bottom 10.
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
            adapter.setList(groupData);
            adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
                showDetail(i);
            });
        }
    }

    private void showDetail(int index) {
        // The size check keeps an out-of-range index from reaching the detail screen.
        if (mStyleList != null && mStyleList.size() > index) {
            SADetailActivity.showDetail(getActivity(), SATabType.STYLE, mStyleList, index);
        }
    }
}
