/*
 * Shows one team's schedules in a swipeable list and lets the user open a schedule or delete it
 * from a right-side swipe menu. onViewCreated reads the team id and calls reloadTeamData, which
 * configures the presenter, empties the adapter and calls reloadData. reloadData asks the
 * presenter to refresh and posts the result back through mHandler, where refreshRecycler decides
 * per row whether the delete menu is enabled and hands the list to the adapter. The presenter's
 * schedule list is the shared source: item clicks, menu clicks and the empty-view check all look
 * schedules up in it by position.
 */
package com.bravalin.shinguard.team;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.SGScheduleWebActivity;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.shinguard.presenter.SGTeamSchedulePresenter;
import com.bravalin.shinguard.team.adapter.ScheduleAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 * 周边-球队-日程列表
 *
 */
public class TeamScheduleListFragment extends SGTeamBaseFragment {

    private SGTeamSchedulePresenter mPresenter;
    private ScheduleAdapter mAdapter;
    protected View mNullView;
    private TeamModel mGroup;

    /**
     * Stores the team id under "TEAM_ID"; onViewCreated reads it back with a default of 0, which
     * reloadTeamData treats as "no team".
     */
    public static TeamScheduleListFragment newInstance(int groupId) {
        TeamScheduleListFragment fragment = new TeamScheduleListFragment();
        Bundle args = new Bundle();
        args.putInt("TEAM_ID", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule_list;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before reloadTeamData runs, because that method sets the group id and filter on
        // this presenter.
        mPresenter = new SGTeamSchedulePresenter(getActivity());

        if (getArguments() != null) {
            int groupId = getArguments().getInt("TEAM_ID", 0);
            reloadTeamData(groupId);
        }
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        // Only a schedule-created event causes a reload; any other team event is ignored here.
        if (event != null && event.isScheduleCreated()) {
            reloadData();
        }
    }

    @Override
    public void reloadTeamData(int groupId) {
        super.reloadTeamData(groupId);

        // An id of 0 returns after the base class has handled it, so the presenter, adapter and
        // list are left as they were.
        if (groupId == 0) {
            return;
        }

        mPresenter.setGroupId(groupId);

        // Kept for onScheduleClick, which compares the current user with this team's creator; it
        // is null when the team is not found.
        mGroup = SGTeamPresenter.instance().getTeamById(groupId);
        Bundle args = getArguments();
        if (args != null) {
            // An optional "ScheduleGroup" argument is handed to the presenter as a filter before
            // the fetch.
            SGMatchesModel scheduleGroup = args.getParcelable("ScheduleGroup");
            if (scheduleGroup != null) {
                mPresenter.setFilter(scheduleGroup);
            }
        }

        // mAdapter must already exist here, so onRecyclerCreate has to run before the first
        // reloadTeamData call.
        mAdapter.clear();

        reloadData();
    }

    @Override
    public void reloadData() {
        // The isSuccess flag is not checked: the list and the empty view are redrawn from whatever
        // the presenter holds, whether or not the refresh succeeded.
        mPresenter.headerRefresh(isSuccess -> {
            mHandler.post(() -> {
                refreshRecycler(mPresenter.getSchedules());

                //校验空数据展示
                mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
            });
        });
    }

    private void refreshRecycler(List<ScheduleModel> itemList) {
        if (itemList == null) {
            return;
        }

        mRefreshLayout.finishRefresh();

        // Each row's delete menu is enabled only when the schedule's creator id is non-empty and
        // equals the current user's id; for example, in three rows where only the second was
        // created by this user, only position 1 can be swiped.
        for (int i = 0; i < itemList.size(); i++) {
            ScheduleModel item = itemList.get(i);
            boolean enabled = !TextUtils.isEmpty(item.getCreatorId()) &&
                    item.getCreatorId().equals(BaseApp.getInstance().getUserId_2());
            mRecyclerView.setSwipeItemMenuEnabled(i, enabled);
        }

        mAdapter.notifyDataSetChanged(itemList);
    }

    @Override
    protected void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The row position indexes the presenter's list directly; a position for which getSchedule
        // returns null is ignored.
        mRecyclerView.setOnItemClickListener((view, position) -> {
            ScheduleModel item = mPresenter.getSchedule(position);
            if (item != null) {
                onScheduleClick(item);
            }
        });

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Rows get 15 px above and below, and the first row 30 px above, so the list
                // starts 30 px from the top and adjacent rows sit 30 px apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                    return;
                }
                outRect.set(0, 15, 0, 15);
            }
        });

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new ScheduleAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Every row gets one delete icon on the right, sized from the 87dp and 36dp dimensions; rows
     * disabled in refreshRecycler never reveal it.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();

        // Only the right-side menu is acted on; the creator adds nothing to the left menu.
        int direction = menuBridge.getDirection();
        // 左侧还是右侧菜单：
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // 菜单在RecyclerView的位置
            ScheduleModel item = mPresenter.getSchedule(position);
            if (item != null) {
                String strTip = "请确认是否将日程 \"" + item.getScheduleName() + "\" 删除";

                MessageAlert messageAlert = new MessageAlert(getActivity());
                messageAlert.setTitle(R.string.title_dialog_schedule_delete);
                messageAlert.setMessage(strTip);
                messageAlert.setConfirmText(R.string.button_delete);
                messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);

                messageAlert.setConfirmListener((dialog, which) -> {
                    // Deletes by the same position the menu was opened on, then redraws straight
                    // from the presenter's list and updates the empty view without waiting for a
                    // callback.
                    mPresenter.deleteSchedule(position);
                    refreshRecycler(mPresenter.getSchedules());

                    //校验空数据展示
                    mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });

                messageAlert.show();
            }
        }
    };

    private void onScheduleClick(ScheduleModel item) {
        // A schedule that has not started only shows a tip and does not open.
        if (item.getStatusType() == StatusType.NOT_START) {
            TipHelper.showTip(getContext(), "日程暂未开始");
            return;
        }

        // isCreate is true only when the team is known and the current user created the team; the
        // schedule's own creator is not checked here.
        boolean isCreate = mGroup != null && BaseApp.getInstance().getUserId_2().equals(mGroup.getCreatorId());
        SGScheduleWebActivity.redirectSchedule(getActivity(), item, isCreate);
    }
}
