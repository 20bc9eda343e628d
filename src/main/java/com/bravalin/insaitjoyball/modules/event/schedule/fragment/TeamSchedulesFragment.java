/*
 * Shows a team's schedules in a swipeable list, lets each schedule's creator delete it after a
 * confirmation dialog, and opens the create screen from an add button. The host must be a
 * TeamScheduleActivity, which supplies the team whose id is handed to a TeamSchedulePresenter that
 * holds the schedule list. Every refresh path ends in refreshRecycler, which sets each row's swipe
 * flag and gives the presenter's list to ScheduleAdapter, and then toggles the empty-state tip.
 * The list is reloaded on every onResume, so returning from the create screen shows new entries.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.fragment;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.ScheduleCreateActivity;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.TeamScheduleActivity;
import com.bravalin.insaitjoyball.modules.event.schedule.model.ScheduleModel;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.TeamSchedulePresenter;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class TeamSchedulesFragment extends BaseFragment {
    protected SwipeRecyclerView mRecyclerView;
    protected View mBottomView;
    protected View mNullView;

    private ScheduleAdapter mAdapter;
    private TeamSchedulePresenter mPresenter;

    /**
     * Team read from the host activity; when null, the presenter gets no group id and the add
     * button passes null on to ScheduleCreateActivity.
     */
    private TeamModel mGroup;

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        // mRecyclerView and mNullView are used later without null checks, so the layout must
        // contain these ids.
        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
        mBottomView = mCacheView.findViewById(R.id.layout_bottom);
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before onRecyclerCreate, which reads its schedules; the cast
        // below throws ClassCastException if any other activity hosts this fragment.
        mPresenter = new TeamSchedulePresenter(getActivity());

        mGroup = ((TeamScheduleActivity) requireActivity()).getGroup();

        if (mGroup != null) {
            mPresenter.setGroupId(mGroup.getTeamId());
        }

        onRecyclerCreate();
        mCacheView.findViewById(R.id.layout_btn_add).setOnClickListener(v -> {
            ScheduleCreateActivity.redirectTo(getActivity(), mGroup);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up schedules added on the create screen once the user
        // comes back.
        getDataList();
    }

    private void getDataList() {
        // When headerRefresh calls back, the presenter's current list is redrawn and the tip is
        // shown only for an empty list; INVISIBLE hides it but keeps its space in the layout.
        mPresenter.headerRefresh(result -> {
            refreshRecycler(mPresenter.getSchedules());
            mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        });
    }

    private void refreshRecycler(List<ScheduleModel> list) {
        // A null list leaves the adapter showing whatever it had before.
        if (list == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            ScheduleModel model = list.get(i);

            // only the creator of a schedule may swipe to delete it
            boolean enabled = !TextUtils.isEmpty(model.getCreatorId()) && model.getCreatorId()
                    .equals(BaseApp.getInstance().getUserId_2());

            // Flags are set by index and match adapter positions because the same list goes to the
            // adapter below. Example: of three schedules, if only the second was created by the
            // current user, only position 1 can swipe.
            mRecyclerView.setSwipeItemMenuEnabled(i, enabled);
        }

        mAdapter.notifyDataSetChanged(list);
    }

    private void onRecyclerCreate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnItemClickListener(null);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are raw pixels: the first row gets 30 above, every other row 15 above,
                // and all rows 15 below, so neighbouring rows sit 30 apart.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new ScheduleAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Shows what the presenter already holds until the onResume reload replaces it.
        refreshRecycler(mPresenter.getSchedules());
    }

    /**
     * Each row gets the same single right-side delete item; position is ignored, so whether a row
     * can reveal it depends only on the flag set in refreshRecycler.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setImage(R.mipmap.ic_delete_red)
                .setWidth(width)
                .setHeight(height);

        rightMenu.addMenuItem(deleteItem);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // Closing first puts the row back in place whichever way the dialog is answered.
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {

            // position is the adapter row, which equals the presenter's list index because the
            // adapter shows that list; a null schedule opens no dialog.
            ScheduleModel schedule = mPresenter.getSchedule(position);

            if (schedule != null) {

                String message = String.format("请确认是否将日程 \"%s\" 删除", schedule.getScheduleName());

                MessageAlert alert = new MessageAlert(getActivity());
                alert.setTitle(R.string.title_dialog_schedule_delete);
                alert.setMessage(message);
                alert.setConfirmText(R.string.button_delete);
                alert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                alert.setConfirmListener((dialog, which) -> {
                    // The position captured at swipe time is used when the user confirms; the list
                    // and empty tip are then redrawn from the presenter.
                    mPresenter.deleteSchedule(position);

                    refreshRecycler(mPresenter.getSchedules());
                    mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });
                alert.show();

            }
        }
    };

    public static class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater mInflater;
        private final Context mContext;

        private List<ScheduleModel> mDataList;

        public ScheduleAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        /**
         * Keeps the caller's list reference and redraws every row; getItemCount treats a null list
         * as empty.
         */
        public void notifyDataSetChanged(List<ScheduleModel> dataList) {
            mDataList = dataList;
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_team_schedule, parent, false);
            return new ScheduleView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null entry is skipped, so the recycled holder keeps the text and avatar it last
            // showed.
            ScheduleModel model = mDataList.get(position);

            if (model != null) {
                ScheduleView scheduleView = (ScheduleView) holder;
                scheduleView.initData(model);
            }
        }

        public static class ScheduleView extends RecyclerView.ViewHolder {
            protected Context mContext;

            private final TextView mNameTv;
            private final TextView mTimeTv;
            private final ImageView mIconView;

            public ScheduleView(Context context, @NonNull View view) {
                super(view);
                mContext = context;

                mNameTv = view.findViewById(R.id.tv_schedule_name);
                mTimeTv = view.findViewById(R.id.tv_schedule_time);
                mIconView = view.findViewById(R.id.icon_creator);
            }

            public void initData(ScheduleModel model) {
                mNameTv.setText(model.getScheduleName());

                // The start time as yyyy-MM-dd, a space, then TimeUtil's day-of-week text, placed
                // after the label below.
                String date = String.format("%s %s"
                        , TimeUtil.formatByType(model.getStartTime(), "yyyy-MM-dd")
                        , TimeUtil.getDayOfWeek(model.getStartTime())
                );

                String time = String.format("日期：%s", date);
                mTimeTv.setText(time);

                // Rows created by the current user show the signed-in user's own avatar; only null
                // is excluded here, so an empty creator id still goes through equals.
                if (model.getCreatorId() != null && model.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
                    UserInfoHelper.setUserAvatarImg(mContext, mIconView);
                } else {
                    // Other creators' avatars load through the proxy URL, posted to the view's
                    // message queue, circle-cropped with a placeholder while loading;
                    // getCreatorAvatar gives an empty string rather than null.
                    mIconView.post(() -> Glide.with(mContext)
                            .load(BaseApp.getProxy().getProxyUrl(model.getCreatorAvatar()))
                            .placeholder(R.mipmap.avatar_r)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
                            .into(mIconView));
                }
            }
        }
    }

}
