/*
 * Shows the matches of one team as a swipeable list. The team id from the arguments goes to
 * SGTeamMatchesPresenter, whose load callback pushes the presenter's match list into
 * ScheduleGroupAdapter and toggles the no-data view. Only rows whose creator id equals the current
 * user's id get a working swipe menu. That menu's single delete item opens a confirmation dialog,
 * then the presenter removes the match and the list is redrawn. mAdapter is created in
 * onRecyclerCreate and reloadTeamData clears it, so the recycler must be set up before a non-zero
 * team id is loaded.
 */
package com.bravalin.shinguard.team;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.shinguard.activity.ScheduleGroupActivity;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.presenter.SGTeamMatchesPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 球队/赛事
 */
public class TeamMatchesFragment extends SGTeamBaseFragment {

    private SGTeamMatchesPresenter mPresenter;
    private ScheduleGroupAdapter mAdapter;
    /**
     * Empty-state tip. It is VISIBLE when the presenter has no matches and INVISIBLE otherwise, so
     * it keeps its layout space either way.
     */
    protected View mNullView;
    protected View mBottomView;

    /**
     * Stores the team id under "TEAM_ID", the key onViewCreated reads back; a missing key reads as
     * 0, which loads nothing.
     */
    public static TeamMatchesFragment newInstance(int teamId) {
        TeamMatchesFragment fragment = new TeamMatchesFragment();
        Bundle args = new Bundle();
        args.putInt("TEAM_ID", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule_groups;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
        mBottomView = mCacheView.findViewById(R.id.layout_bottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, after super.onViewCreated, because reloadTeamData just
        // below uses it at once.
        mPresenter = new SGTeamMatchesPresenter(getActivity());
        if (getArguments() != null) {
            int teamId = getArguments().getInt("TEAM_ID", 0);
            reloadTeamData(teamId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so no SGTeamEvent reaches the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        if (event == null) {
            return;
        }
        // Only a created-group event triggers a reload; any other SGTeamEvent is ignored.
        if (event.isSGroupCreated()) {
            // 赛事创建成功
            reloadData();
        }
    }

    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        // Team id 0 is the value read when no id was given, so the presenter and the list are left
        // untouched.
        if (teamId != 0) {
            mPresenter.setGroupId(teamId);
            // Empties the shown rows first so the previous team's matches are not visible while
            // the new ones load.
            mAdapter.clear();
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // 加载赛事数据
        mPresenter.reloadData(success -> {
            // The success flag is not checked: the list and the empty view are redrawn from
            // whatever the presenter holds after either outcome.
            refreshRecycler(mPresenter.getMatches());
            mNullView.setVisibility(mPresenter.getMatches().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        });
    }

    private void refreshRecycler(List<SGMatchesModel> list) {
        // A null list returns before finishRefresh, so the pull-to-refresh indicator is not
        // stopped in that case.
        if (list == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        for (int i = 0; i < list.size(); i++) {
            SGMatchesModel model = list.get(i);
            // Swipe is enabled per index. With three matches where only the second was created by
            // the current user, only position 1 can be swiped to delete. An empty creator id
            // always disables it.
            boolean isSwipe = !TextUtils.isEmpty(model.getCreatorId()) && model.getCreatorId().equals(BaseApp.getInstance().getUserId_2());
            mRecyclerView.setSwipeItemMenuEnabled(i, isSwipe);
        }
        // Passes the list itself to the adapter, which keeps that reference as its data.
        mAdapter.notifyDataSetChanged(list);
    }

    @Override
    protected void onRecyclerCreate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Tapping a row opens ScheduleGroupActivity with the match at that position; a position
        // the presenter cannot resolve does nothing.
        mRecyclerView.setOnItemClickListener((view, position) -> {
            SGMatchesModel group = mPresenter.getMatch(position);
            if (group != null) {
                ScheduleGroupActivity.redirectTo(requireActivity(), group, position);
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first row gets 30 raw pixels above it, and every row gets 15 above and 15
                // below. Adjacent rows are therefore 15 + 15 = 30 px apart, matching the top gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new ScheduleGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the same right-side menu for every row: one delete image sized 87dp by 36dp,
     * converted to pixels. Whether a row's menu can open is set per row in refreshRecycler.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, i) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);

        rightMenu.addMenuItem(deleteItem);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // Closes the swiped menu first so the row snaps back whether or not the dialog is
        // confirmed.
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // 删除
            SGMatchesModel group = mPresenter.getMatch(position);
            if (group != null) {
                // The dialog names the match by its group name so the user can see which one will
                // be deleted.
                String msg = "请确认是否将赛事 \"" + group.getSdGroupName() + "\" 删除";
                MessageAlert deleteAlert = new MessageAlert(getActivity());
                deleteAlert.setTitle(R.string.title_dialog_schedule_group_delete);
                deleteAlert.setMessage(msg);
                deleteAlert.setConfirmText(R.string.button_delete);
                deleteAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                deleteAlert.setConfirmListener((view, id) -> {
                    // Deletes by the position captured when the menu was clicked. It then
                    // reapplies the swipe flags and the empty view from the presenter's updated
                    // list.
                    mPresenter.deleteScheduleGroup(position);
                    refreshRecycler(mPresenter.getMatches());
                    mNullView.setVisibility(mPresenter.getMatches().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });
                deleteAlert.show();
            }
        }
    };

    public static class ScheduleGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds whatever list reference notifyDataSetChanged was last given; it is null until
         * then.
         */
        private List<SGMatchesModel> mDataList;
        private final LayoutInflater mInflater;
        private final Context mContext;

        public ScheduleGroupAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public void notifyDataSetChanged(List<SGMatchesModel> dataList) {
            this.mDataList = dataList;
            super.notifyDataSetChanged();
        }

        /**
         * Clears the stored list in place, so the list object last passed to notifyDataSetChanged
         * is emptied as well. It then redraws with no rows.
         */
        public void clear() {
            if (mDataList != null) {
                mDataList.clear();
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Before any data arrives the list is null and the adapter reports zero rows.
            if (mDataList == null) {
                return 0;
            }
            return mDataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_team_schedule_group, parent, false);
            return new ScheduleView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SGMatchesModel model = mDataList.get(position);
            // A null entry is skipped, so its holder keeps whatever it showed before.
            if (model != null) {
                ScheduleView scheduleView = (ScheduleView) holder;
                scheduleView.initData(model, position);
            }
        }

        public static class ScheduleView extends RecyclerView.ViewHolder {

            protected Context mContext;
            private final TextView mNameTv;
            private final TextView mTimeTv;
            private final ImageView mBgView;

            public ScheduleView(Context context, @NonNull View itemView) {
                super(itemView);
                mContext = context;

                mNameTv = itemView.findViewById(R.id.tv_schedule_name);
                mTimeTv = itemView.findViewById(R.id.tv_schedule_time);
                mBgView = itemView.findViewById(R.id.bg_group);
            }

            public void initData(SGMatchesModel group, int position) {
                // Cycles through three backgrounds by position: 0 uses bg_group_r_3, 1 uses
                // bg_group_r_1 and 2 uses bg_group_r_2. Position 4 gives 4 % 3 = 1, so it gets
                // bg_group_r_1 again.
                switch (position % 3) {
                    case 0:
                        mBgView.setImageResource(R.drawable.bg_group_r_3);
                        break;
                    case 1:
                        mBgView.setImageResource(R.drawable.bg_group_r_1);
                        break;
                    case 2:
                        mBgView.setImageResource(R.drawable.bg_group_r_2);
                        break;
                }

                mNameTv.setText(group.getSdGroupName());
                // The date line joins the creation time as yyyy-MM-dd with its day of week, and is
                // then prefixed with the 日期 label.
                String date = String.format("%s %s", TimeUtil.formatByType(group.getCreateTime(), "yyyy-MM-dd"),
                        TimeUtil.getDayOfWeek(group.getCreateTime()));
                mTimeTv.setText(String.format("日期：%s", date));
            }
        }
    }
}
