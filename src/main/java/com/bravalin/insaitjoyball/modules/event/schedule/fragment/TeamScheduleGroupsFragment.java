/*
 * Lists the schedule groups of the team held by TeamScheduleActivity and reloads them on every
 * onResume, so returning from the creation screen shows new entries. The bottom add area is hidden
 * from users who did not create the team. Swipe-to-delete is switched on row by row, only for
 * groups whose creator is the current user, and a confirmed delete removes the group by position,
 * redraws the list and toggles the empty-list tip.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.fragment;

import android.annotation.SuppressLint;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.ScheduleGroupCreateActivity;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.TeamScheduleActivity;
import com.bravalin.insaitjoyball.modules.event.schedule.model.ScheduleGroupModel;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.TeamScheduleGroupPresenter;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 * 球队赛事列表
 */
public class TeamScheduleGroupsFragment extends BaseFragment {

    protected SwipeRecyclerView mRecyclerView;
    private ScheduleAdapter mAdapter;
    private TeamScheduleGroupPresenter mPresenter;
    private TeamModel mGroup;
    /**
     * mBottomView holds the add button area; mNullView is the tip shown when there are no groups.
     */
    protected View mBottomView, mNullView;

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
        mBottomView = mCacheView.findViewById(R.id.layout_bottom);
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule_groups;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new TeamScheduleGroupPresenter(getActivity());
        mGroup = ((TeamScheduleActivity) requireActivity()).getGroup();

        // The add area is hidden only when a team is present and the user is not its creator; with
        // no team it stays visible.
        if (mGroup != null) {
            mPresenter.setGroupId(mGroup.getTeamId());
            if (!mGroup.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
                mBottomView.setVisibility(View.GONE);
            }
        }

        onRecyclerCreate();
        // Opens the create screen with the current team, which is passed even when null.
        mCacheView.findViewById(R.id.layout_btn_add).setOnClickListener(v -> ScheduleGroupCreateActivity.redirectTo(getActivity(), mGroup));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens here rather than in onActivityCreated, which already ran, so both the
        // first display and every return trigger a reload.
        getDataList();
    }

    private void getDataList() {
        // The success flag is ignored: the list is redrawn and the empty tip updated whichever way
        // the refresh went.
        mPresenter.headerRefresh(success -> {
            refreshRecycler(mPresenter.getSchedules());
            mNullView.setVisibility(mPresenter.getSchedules().size()>0?View.INVISIBLE:View.VISIBLE);
        });
    }

    /**
     * Swipe flags are keyed by position, not by item, so they are recomputed on every refresh;
     * after row 0 is deleted each later item moves up one index and takes a new flag. A null list
     * returns without touching the adapter.
     */
    private void refreshRecycler(List<ScheduleGroupModel> dataList) {
        if (dataList == null)
            return;

        // 只有赛事创建者可以侧滑删除
        for (int i = 0; i< dataList.size(); i++){
            ScheduleGroupModel  data = dataList.get(i);
            // An empty creator id always disables swiping; for example, groups by [me, someone
            // else] give row 0 enabled and row 1 disabled.
            boolean isCreator = !TextUtils.isEmpty(data.getCreatorId())
                    && data.getCreatorId().equals(BaseApp.getInstance().getUserId_2());
           mRecyclerView.setSwipeItemMenuEnabled(i, isCreator);
        }

        mAdapter.notifyDataSetChanged(dataList);

    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener(null);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }

            }
        });
        // The menu is attached to every row; the per-row flags set in refreshRecycler decide which
        // rows can open it.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter = new ScheduleAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Shows whatever the presenter holds before loading; onResume's refresh fills it in
        // afterwards.
        refreshRecycler(mPresenter.getSchedules());
    }

    /**
     * RecyclerView创建菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = (getResources().getDimensionPixelSize(R.dimen.size_87dp));
        int height = (getResources().getDimensionPixelSize(R.dimen.size_36dp));

        SwipeMenuItem closeItem;
        closeItem = new SwipeMenuItem(getActivity()).setImage(R.mipmap.ic_delete_red).setWidth(width).setHeight(height);
        rightMenu.addMenuItem(closeItem); // 添加菜单到右侧。
    };

    /**
     * 按钮点击事件
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();  // 左侧还是右侧菜单。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // When the presenter returns null for this position, no dialog appears.
            ScheduleGroupModel data = mPresenter.getSchedule(position);
            if (data != null) {
                String msg = "请确认是否将赛事 \"" + data.getSdGroupName() + "\" 删除";
                MessageAlert builder = new MessageAlert(getActivity());
                builder.setTitle(R.string.title_dialog_schedule_group_delete);
                builder.setMessage(msg);
                builder.setConfirmText(R.string.button_delete);
                builder.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                builder.setConfirmListener((dialog, which) -> {
                    // The list is redrawn after deletion so the positions and swipe flags match
                    // the shortened list.
                    mPresenter.deleteScheduleGroup(position);
                    refreshRecycler(mPresenter.getSchedules());
                    mNullView.setVisibility(mPresenter.getSchedules().size()>0?View.INVISIBLE:View.VISIBLE);
                });
                builder.show();
            }
        }
    };

    /**
     * Adapter for schedule group rows; it reports zero items until a list is supplied.
     */
    public static class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;
        private final LayoutInflater mInflater;
        private List<ScheduleGroupModel> mDataList;

        public ScheduleAdapter(Context cx) {
            this.mContext = cx;
            this.mInflater = LayoutInflater.from(mContext);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        /**
         * Swaps in the given list reference and redraws every row.
         */
        public void notifyDataSetChanged(List<ScheduleGroupModel> dataList) {
            this.mDataList = dataList;
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (mDataList == null) {
                return 0;
            }
            return mDataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = this.getInflater().inflate(R.layout.item_team_schedule, parent, false);
            return new ScheduleView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Null entries skip binding, leaving the holder's views as they were.
            final ScheduleGroupModel item = mDataList.get(position);
            if (item != null) {
                ((ScheduleView) holder).initData(item);
            }
        }

        public static class ScheduleView extends RecyclerView.ViewHolder {
            protected Context mContext;
            private final TextView mNameTv;
            private final TextView mTimeTv;
            @SuppressWarnings("unused")
            private final ImageView mIconView;

            @SuppressLint("SetTextI18n")
            public void initData(ScheduleGroupModel item) {
                mNameTv.setText(item.getSdGroupName());
                // The creation time gives a "yyyy-MM-dd" date followed by a space and the weekday,
                // which the next line prefixes with the date label.
                String date = String.format("%s %s", TimeUtil.formatByType(item.getCreateTime(), "yyyy-MM-dd"), TimeUtil.getDayOfWeek(item.getCreateTime()));
                mTimeTv.setText(String.format("日期：%s", date));
            }

            public ScheduleView(Context cx, View itemView) {
                super(itemView);
                this.mContext = cx;
                mNameTv = itemView.findViewById(R.id.tv_schedule_name);
                mTimeTv = itemView.findViewById(R.id.tv_schedule_time);
                mIconView = itemView.findViewById(R.id.icon_creator);
            }
        }

    }

}
