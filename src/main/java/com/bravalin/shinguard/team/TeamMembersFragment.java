/*
 * Lists a team's members with their bound shin-guard devices and lets the team's creator bind,
 * unbind and delete them. The team id from the arguments goes to SGTeamMembersPresenter and is
 * also used to look up the TeamModel from the SGTeamPresenter singleton. Each load callback stops
 * the progress dialog and the refresh spinner, rebinds the list on success, and may prompt for
 * inviting players. In reloadList, whether the current user created the team decides both the
 * swipe-to-delete menu and the bind buttons. MemberAdapter reports taps by position through
 * OnShinguardClickListener, and the fragment resolves each position back to a TeamMemberModel
 * through the presenter.
 */
package com.bravalin.shinguard.team;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ClipBoardUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.activity.SGMemberBindActivity;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队-人员
 */
public class TeamMembersFragment extends SGTeamBaseFragment {

    /**
     * Owns the member list and does the loading, the deletion and the lookups by adapter position.
     */
    private SGTeamMembersPresenter mPresenter;
    private MemberAdapter mAdapter;
    /**
     * Looked up from the SGTeamPresenter instance and may be null. reloadList and toInvitePlayer
     * check for null.
     */
    private TeamModel mGroup;

    /**
     * Stores the team id under "TEAM_ID", which onViewCreated reads with 0 as the default.
     */
    public static TeamMembersFragment newInstance(int teamId) {
        TeamMembersFragment fragment = new TeamMembersFragment();
        Bundle args = new Bundle();
        args.putInt("TEAM_ID", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_members;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before reloadTeamData runs just below, since that call uses the presenter
        // immediately.
        mPresenter = new SGTeamMembersPresenter(getActivity());
        if (getArguments() != null) {
            int teamId = getArguments().getInt("TEAM_ID", 0);
            reloadTeamData(teamId);
        }
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        // Reloads only for events that carry a member model; every other event leaves this list
        // alone.
        if (event == null || event.getMemberModel() == null) {
            return;
        }
        // 该界面数据改变
        reloadData();
    }

    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        // A team id of 0, the default when no argument was given, skips both the team lookup and
        // the load.
        if (teamId != 0) {
            mPresenter.setGroupId(teamId);
            // Looked up again on every team change. It can be null, which later turns off the
            // creator-only controls.
            mGroup = SGTeamPresenter.instance().getTeamById(teamId);
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // The callback dismisses the progress dialog on every result, including the loads started
        // after an unbind in onShowUnbindAlert.
        mPresenter.reloadData(success -> {
            // 加载队员数据
            TipHelper.dismissProgressDialog();
            mRefreshLayout.finishRefresh();
            // On failure the old rows stay in place, but the invite prompt below is still checked.
            if (success) {
                reloadList(mPresenter.getMembers());
            }
            // One member or none counts as having no players. With a single member listed and the
            // prompt not yet ignored for mTeamId, the invite dialog appears.
            if (mPresenter.getMembers().size() <= 1 && !SGTeamPresenter.instance().isIgnoredPrompt(mTeamId)) {
                // 没队员，进行提示，忽略提示后不再弹出
                MessageAlert alert = new MessageAlert(getActivity());
                alert.setTitle("邀请队员");
                alert.setMessage("您创建的球队还没有队员，快去邀请你的球友加入吧！");
                alert.setCancelText("忽略");
                alert.setConfirmText("立即邀请");
                alert.setConfirmBackground(R.drawable.sl_btn_00afcb);
                // Either button calls setIgnorePrompt(mTeamId), the flag that isIgnoredPrompt
                // checks above. Confirming also copies the invite text.
                alert.setConfirmListener((view, id) -> {
                    SGTeamPresenter.instance().setIgnorePrompt(mTeamId);
                    toInvitePlayer();
                });
                alert.setCancelListener((view, id) -> {
                    SGTeamPresenter.instance().setIgnorePrompt(mTeamId);
                });
                alert.show();
            }
        });
    }

    @Override
    protected void onRecyclerCreate() {
        // Pull-to-refresh is routed to this fragment's own refresh handling.
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Rows have no tap action; all interaction goes through the bind button, the device name
        // and the swipe menu.
        mRecyclerView.setOnItemClickListener(null);
        // Position 0's swipe menu starts disabled. reloadList later sets the swipe menu for the
        // whole list from the creator check.
        mRecyclerView.setSwipeItemMenuEnabled(0, false);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new MemberAdapter(getContext());
        mAdapter.setClickListener(new MemberAdapter.OnShinguardClickListener() {
            @Override
            public void onBindClick(MemberAdapter.MemberView itemView, int position) {
                // Looks the member up by the position reported from the row; a position the
                // presenter cannot resolve is ignored.
                TeamMemberModel model = mPresenter.getMemberModel(position);
                // The bind screen receives the MAC addresses already in use along with the member.
                ArrayList<String> macList = mPresenter.getBoundMacs();
                if (model != null) {
                    SGMemberBindActivity.redirectTo(requireActivity(), model, macList);
                }
            }

            @Override
            public void onUnBindClick(MemberAdapter.MemberView itemView, int position) {
                TeamMemberModel model = mPresenter.getMemberModel(position);
                if (model != null) {
                    onShowUnbindAlert(model);
                }
            }

            @Override
            public void onShinInfoClick(MemberAdapter.MemberView itemView, int position) {
                TeamMemberModel model = mPresenter.getMemberModel(position);
                // Device info opens only when both the left and the right MAC address are present;
                // a member with one side missing does nothing on tap.
                if (model != null && model.getMacAddressLeft() != null && model.getMacAddressRight() != null) {
                    ShinInfoActivity.redirectTo(requireActivity(), model.getMacAddressLeft(), model.getMacAddressRight());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void reloadList(List<TeamMemberModel> members) {
        // The update is posted to mHandler instead of running directly inside the presenter
        // callback.
        mHandler.post(() -> {
            boolean isCreator = false;
            if (mGroup != null) {
                // Creator status comes from comparing the team's creator id with the current
                // user's id. With no TeamModel it stays false, which hides both the swipe menu and
                // the bind buttons.
                isCreator = mGroup.getCreatorId().equals(BaseApp.getInstance().getUserId_2());
            }
            mRecyclerView.setSwipeItemMenuEnabled(isCreator);
            if (mAdapter != null) {
                // Set before notifyDataSetChanged so every row is rebound with the new bind
                // visibility.
                mAdapter.setShowBind(isCreator);
                mAdapter.notifyDataSetChanged(members);
            }
        });
    }

    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, i) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_delete_red_min)
                .setWidth(width)
                .setHeight(height);

        rightMenu.addMenuItem(deleteItem);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // 删除
            MessageAlert deleteAlert = new MessageAlert(getActivity());
            deleteAlert.setTitle(R.string.title_dialog_member_delete);
            // The name comes from the presenter at the swiped position and is read when the dialog
            // is built.
            String msg = "请确认是否将球员 \"" + mPresenter.getPlayerName(position) + "\" 删除";
            deleteAlert.setMessage(msg);
            deleteAlert.setConfirmText(R.string.button_delete);
            deleteAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
            deleteAlert.setConfirmListener((view, id) -> {
                // The adapter is refreshed without a new list. The row therefore vanishes only if
                // deleteMember removed it from the same list object the adapter already holds.
                mPresenter.deleteMember(position);
                mAdapter.notifyDataSetChanged();
            });
            deleteAlert.show();
        }
    };

    public static class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reference set by notifyDataSetChanged; it is null until the first load, which gives zero
         * rows.
         */
        private List<TeamMemberModel> mDataList;
        private final LayoutInflater mInflater;
        private final Context mContext;
        /**
         * Read at bind time, so a change takes effect only when rows are rebound.
         */
        private boolean mShowBind;
        private OnShinguardClickListener mListener;

        public MemberAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public void setShowBind(boolean showBind) {
            this.mShowBind = showBind;
        }

        public void setClickListener(OnShinguardClickListener listener) {
            this.mListener = listener;
        }

        public void notifyDataSetChanged(List<TeamMemberModel> dataList) {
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
            View view = getInflater().inflate(R.layout.item_team_member, parent, false);
            return new MemberView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null entry is skipped, so its recycled holder keeps its previous contents.
            TeamMemberModel model = mDataList.get(position);
            if (model != null) {
                MemberView memberView = (MemberView) holder;
                memberView.initData(model, mShowBind, mListener);
            }
        }

        /**
         * Each callback gets the holder and its adapter position at the moment of the tap.
         */
        public interface OnShinguardClickListener {
            void onBindClick(MemberView itemView, int position);

            void onUnBindClick(MemberView itemView, int position);

            void onShinInfoClick(MemberView itemView, int position);
        }

        public static class MemberView extends RecyclerView.ViewHolder {

            protected Context mContext;
            private final SimpleDraweeView mAvatarSiv;
            private final TextView mNameTv;
            private final ImageView mAdminImg;
            private final ImageView mHostImgV;
            private final ImageView mShinIcon;
            private final TextView mShinNameTv;
            private final Button mBindBtn;

            public MemberView(Context context, @NonNull View itemView) {
                super(itemView);
                mContext = context;
                mAvatarSiv = itemView.findViewById(R.id.siv_member_icon);
                mNameTv = itemView.findViewById(R.id.tv_member_name);
                mAdminImg = itemView.findViewById(R.id.img_admin);
                mHostImgV = itemView.findViewById(R.id.img_header_host);
                mShinIcon = itemView.findViewById(R.id.img_shinguard);
                mShinNameTv = itemView.findViewById(R.id.tv_shin_name);
                mBindBtn = itemView.findViewById(R.id.btn_binding);
            }

            /**
             * Each view is set on both branches of every check so a recycled holder never keeps
             * another member's state. showBind is applied last and can remove the device-name tap
             * set in the bound branch.
             */
            public void initData(TeamMemberModel model, boolean showBind, OnShinguardClickListener listener) {
                // A null avatar clears the image, so a recycled row does not keep another member's.
                if (model.getAvatar() != null) {
                    mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(model.getAvatar()));
                } else {
                    mAvatarSiv.setImageURI((String) null);
                }
                mNameTv.setText(model.getPlayerName());
                // INVISIBLE rather than GONE keeps the name in the same place whether or not the
                // member is the creator.
                mAdminImg.setVisibility(model.isCreator() ? View.VISIBLE : View.INVISIBLE);
                // An unknown host-team value yields null, and the icon is then cleared with
                // resource 0.
                HostTeamEnum team = HostTeamEnum.getHostTeam(model.getHostTeam());
                if (team != null) {
                    mHostImgV.setImageResource(team.iconResId);
                } else {
                    mHostImgV.setImageResource(0);
                }
                // A non-null device name means the member is bound. The button becomes an outlined
                // unbind button, and the device name is shown and can be tapped.
                if (model.getDeviceName() != null) {
                    mBindBtn.setText(R.string.shin_info_unbind);
                    mBindBtn.setBackgroundResource(R.drawable.sl_stroke_blue_btn);
                    mBindBtn.setTextColor(ContextCompat.getColor(mBindBtn.getContext(), R.color.theme_green));
                    mBindBtn.setOnClickListener(v -> {
                        if (listener != null) {
                            // The position is read at tap time, not at bind time, so it follows
                            // rows that have moved since binding.
                            listener.onUnBindClick(this, getAbsoluteAdapterPosition());
                        }
                    });
                    mShinIcon.setVisibility(View.VISIBLE);
                    mShinNameTv.setVisibility(View.VISIBLE);
                    mShinNameTv.setText(model.getDeviceName());
                    mShinNameTv.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onShinInfoClick(this, getAbsoluteAdapterPosition());
                        }
                    });
                } else {
                    // Unbound members get a filled bind button, and the device icon and name are
                    // taken out of the layout with GONE.
                    mBindBtn.setText(R.string.button_bind);
                    mBindBtn.setBackgroundResource(R.drawable.bg_radius_green);
                    mBindBtn.setTextColor(Color.WHITE);
                    mBindBtn.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onBindClick(this, getAbsoluteAdapterPosition());
                        }
                    });
                    mShinIcon.setVisibility(View.GONE);
                    mShinNameTv.setVisibility(View.GONE);
                }
                // Non-creators see no button at all. For bound members the device name stays
                // visible but its tap listener is removed, so only creators can open device info.
                if (showBind) {
                    mBindBtn.setVisibility(View.VISIBLE);
                } else {
                    mBindBtn.setVisibility(View.GONE);
                    mShinNameTv.setOnClickListener(null);
                }
            }

        }

    }

    /**
     * Copies an invite text containing the team name and invite code. Does nothing when mGroup is
     * null.
     */
    private void toInvitePlayer() {
        if (mGroup == null) {
            return;
        }
        // The invite text embeds the team name and the invite code; the code is also passed
        // separately to the clipboard helper.
        String shareSpan = String.format("复制本条消息，打开👉茵战👈APP，加入“%s”球队，球队邀请码【%s】", mGroup.getName(), mGroup.getInviteCode());
        ClipBoardUtil.getInstance().setCodeClip(shareSpan, mGroup.getInviteCode());
        Toast.makeText(getActivity(), "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();
    }

    protected void onShowUnbindAlert(TeamMemberModel model) {
        // The confirm action is passed to the constructor rather than through setConfirmListener.
        MessageAlert alert = new MessageAlert(requireActivity(),
                (dialog, which) -> {
                    // This progress dialog is closed by the failure branch below or, after
                    // success, by reloadData's callback.
                    TipHelper.showProgressDialog(requireActivity());
                    SGTeamMembersPresenter.uploadPlayerUnbind(requireActivity(), model, success -> {
                        if (success) {
                            reloadData();
                        } else {
                            TipHelper.dismissProgressDialog();
                        }
                    });
                });
        // Cancel only closes the dialog; nothing is uploaded.
        alert.setCancelListener((view, id) -> view.dismiss());
        alert.setMessage(R.string.sensor_unbind_tip);
        alert.setTitle(R.string.sensor_unbind_title);
        alert.setConfirmText(R.string.button_yes);
        alert.show();
    }

}
