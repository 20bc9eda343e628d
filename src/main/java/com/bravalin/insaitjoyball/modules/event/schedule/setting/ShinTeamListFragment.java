/*
 * Lists the teams held by SGTeamPresenter in a SwipeRecyclerView. Tapping a row opens
 * TeamScheduleActivity. Swiping a row reveals a delete item, which is enabled only on teams whose
 * creator id equals the current user id. The adapter is given getTeams() once, at setup; later,
 * refreshRecycler only notifies it after reloads, joins and deletions. refreshRecycler also
 * toggles the no-data view and resets per-row swipe permission. Joining uses an invitation-code
 * dialog that sends the code to the presenter. onViewCreated must build the presenter and adapter
 * before onResume calls fetchTeams.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.dialog.InvitationCodeDialog;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.activity.TeamScheduleActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class ShinTeamListFragment extends BaseFragment {

    protected SwipeRecyclerView mRecyclerView;
    private View mTipView;
    private ShinTeamAdapter mAdapter;
    private SGTeamPresenter mPresenter;
    private InvitationCodeDialog mDialog;

    public static ShinTeamListFragment newInstance() {
        return new ShinTeamListFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_team_list;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mTipView = mCacheView.findViewById(R.id.layout_tip_nodata);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before onRecyclerCreate, which calls getTeams on it.
        mPresenter = new SGTeamPresenter(getActivity());
        initClickListener();
        onRecyclerCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchTeams();
    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener((itemView, position) -> {
            // getTeam may return null for a position, so the tap does nothing in that case.
            TeamModel team = mPresenter.getTeam(position);
            if (team != null) {
                TeamScheduleActivity.redirectTo(getActivity(), team);
            }
        });
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are raw pixels. Example: the first row gets 30 px above it, and each row
                // gets 15 px above and 15 px below. So the gap between rows is 15 + 15 = 30 px,
                // matching the top margin.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        };
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter = new ShinTeamAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        // The adapter keeps the list reference returned by getTeams; refreshRecycler later calls
        // the plain notifyDataSetChanged without passing a list.
        mAdapter.notifyDataSetChanged(mPresenter.getTeams());
    }

    /**
     * The lambda body runs only when a row's menu is built, so getResources is called while the
     * fragment is attached. Each row gets one right-side image item, 87dp wide by 36dp high,
     * converted to pixels.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem teamDelete = new SwipeMenuItem(getActivity())
                .setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(teamDelete);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // The menu is closed before any check, so it also closes when the action is skipped.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        // Only the right menu holds the delete item.
        if (direction != SwipeRecyclerView.RIGHT_DIRECTION) {
            return;
        }
        if (mPresenter.getTeam(position) == null) {
            return;
        }
        MessageAlert alert = new MessageAlert(getActivity());
        alert.setTitle(R.string.title_dialog_team_delete);
        // The message warns that disbanding a team removes all its members and clears its schedule
        // data.
        alert.setMessage("解散球队后，所有队员将退出球队，球队日程数据将清除。");
        alert.setConfirmText(R.string.button_team_delete);
        alert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
        alert.setConfirmListener((dialog, which) -> {
            // refreshRecycler runs as soon as deleteTeam returns, recomputing the tip view and
            // swipe flags from getTeams at that moment.
            mPresenter.deleteTeam(position);
            refreshRecycler();
        });
        alert.show();
    };

    private void initClickListener() {
        mCacheView.findViewById(R.id.btn_join).setOnClickListener((v) -> {
            mDialog = new InvitationCodeDialog(getActivity(), false);
            mDialog.setInvitationDialogListener(this::checkCode);
            mDialog.show();
        });
    }

    private void checkCode(String code) {
        // Posting with zero delay moves the check to a later message-loop turn instead of running
        // it inside the dialog's listener call.
        mHandler.postDelayed(() -> {
            mPresenter.checkInviteCode(code, (checked) -> {
                if (checked) {
                    fetchTeams();
                    mDialog.dismiss();
                } else {
                    mDialog.showErrorCodeTip();
                }
            });
        }, 0);
    }

    private void fetchTeams() {
        // The success flag is ignored; the list is redrawn from whatever getTeams returns.
        mPresenter.reloadTeams((success) -> {
            refreshRecycler();
        });
    }

    private void refreshRecycler() {
        if (mPresenter.getTeams().size() == 0) {
            mTipView.setVisibility(View.VISIBLE);
        } else {
            mTipView.setVisibility(View.GONE);
        }
        // 设置删除权限
        for (int i = 0; i < mPresenter.getTeams().size(); i++) {
            TeamModel team = mPresenter.getTeams().get(i);
            // 不是创始人就禁用侧滑菜单
            if (!team.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
                mRecyclerView.setSwipeItemMenuEnabled(i, false);
            } else {
                mRecyclerView.setSwipeItemMenuEnabled(i, true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Holds no list until notifyDataSetChanged(List) is called, and reports zero items until then.
     */
    public static class ShinTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;
        private final LayoutInflater mInflater;
        private List<TeamModel> mDataList;

        public ShinTeamAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void notifyDataSetChanged(List<TeamModel> list) {
            this.mDataList = list;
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
            View view = getInflater().inflate(R.layout.item_team_list,
                                              parent, false);
            // Every row is a ShinTeamView, which the cast in onBindViewHolder relies on.
            return new ShinTeamView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamModel model = mDataList.get(position);
            // A null entry is skipped, and nothing is bound for that row.
            if (model != null) {
                ShinTeamView view = (ShinTeamView) holder;
                view.initData(model);
            }
        }

        public static class ShinTeamView extends RecyclerView.ViewHolder {

            protected Context mContext;
            private final SimpleDraweeView mIconView;
            private final TextView mNameTv;

            public ShinTeamView(Context context, View itemView) {
                super(itemView);
                mContext = context;
                mIconView = itemView.findViewById(R.id.img_item_icon);
                mNameTv = itemView.findViewById(R.id.tv_item_name);
            }

            public void initData(TeamModel team) {
                // The logo address is passed through the app proxy's getProxyUrl before the image
                // view loads it.
                mIconView.setImageURI(BaseApp.getProxy().getProxyUrl(team.getLogo()));
                mNameTv.setText(team.getName());
            }
        }
    }
}
