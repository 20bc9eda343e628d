/*
 * Shows the members of the team held by the hosting TeamScheduleActivity in a swipeable list, and
 * gives the bottom button one of two roles depending on whether the logged-in user created that
 * team. All setup runs in onActivityCreated: the presenter gets the team id, the button is styled,
 * the list is wired, and then a header refresh loads the members. Only the creator gets a
 * right-side delete menu on rows, while other members get an exit action that removes themselves
 * and closes the activity. Inviting copies a text containing the team name and invite code to the
 * clipboard. The adapter receives the presenter's member list once, at setup, and later refreshes
 * only redraw it.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.activity.TeamScheduleActivity;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.TeamMembersPresenter;
import com.bravalin.insaitjoyball.utils.ClipBoardUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 * 球队成员列表
 */
public class TeamMembersFragment extends BaseFragment {

    protected SwipeRecyclerView mRecyclerView;
    private MemberAdapter mAdapter;
    private TeamMembersPresenter mPresenter;
    private Button mBottomBtn;
    /**
     * Team taken from the host activity; when it is null, no team id reaches the presenter, the
     * bottom button keeps its layout defaults, and inviting does nothing.
     */
    private TeamModel mGroup;

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mBottomBtn = mCacheView.findViewById(R.id.btn_member_exit);
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_members;
    }

    /**
     * The order matters: the presenter and mGroup must exist before onRecyclerCreate reads the
     * members and checks the creator, and the adapter must exist before getDataList's callback
     * redraws it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new TeamMembersPresenter(getActivity());
        // The cast requires the host to be a TeamScheduleActivity; any other host throws
        // ClassCastException.
        mGroup = ((TeamScheduleActivity) requireActivity()).getGroup();

        if (mGroup != null) {
            mPresenter.setGroupId(mGroup.getTeamId());
            // A non-creator gets a red exit button; the creator gets an invite button instead.
            if (!BaseApp.getInstance().getUserId_2().equals(mGroup.getCreatorId())) {
                mBottomBtn.setBackgroundResource(R.drawable.bg_radius_e1e4e8);
                mBottomBtn.setTextColor(ContextCompat.getColor(mBottomBtn.getContext(), R.color.red_f83f4f));
                mBottomBtn.setText(R.string.button_member_exit);
                mBottomBtn.setOnClickListener(view -> onMemberExit());
            } else {
                mBottomBtn.setBackgroundResource(R.drawable.sl_btn_00afcb);
                mBottomBtn.setTextColor(ContextCompat.getColor(mBottomBtn.getContext(), R.color.white));
                mBottomBtn.setText(R.string.button_invite_member);
                mBottomBtn.setOnClickListener(view -> toInvitePlayer());
            }
        }
        onRecyclerCreate();
        getDataList();
    }

    private void getDataList() {
        // The callback's flag reports whether the refresh succeeded; only then is the list
        // redrawn.
        mPresenter.headerRefresh(success -> {
            if (success) {
                mAdapter.notifyDataSetChanged();
            }
            // This check runs even when the refresh failed; a list of 0 or 1 members counts as
            // having no teammates, so size 1 shows the prompt and size 2 does not.
            if (mPresenter.getMembers().size() <= 1) {
                MessageAlert dialog = new MessageAlert(getActivity());
                dialog.setTitle("邀请队员");
                dialog.setMessage("您创建的球队还没有队员，快去邀请你的球友加入吧！");
                dialog.setCancelText("忽略");
                dialog.setConfirmText("立即邀请");
                dialog.setConfirmBackground(R.drawable.sl_btn_00afcb);
                // Confirming runs the same clipboard invite as the creator's bottom button.
                dialog.setConfirmListener((dialogInterface, i) -> toInvitePlayer());
                dialog.show();
            }

        });
    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener(null);
        // Row 0 never swipes open, even for the creator who otherwise gets the delete menu on
        // every row.
        mRecyclerView.setSwipeItemMenuEnabled(0, false);  //第一项不可侧滑删除
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are raw pixels: the first row gets 30 above and 15 below, later rows 15
                // each side, so adjacent rows end up 30 apart.
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }

            }
        });
        // Without these two calls no row has a swipe menu, so only the team creator can delete
        // members.
        if (mGroup != null && mGroup.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
            mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        }
        mAdapter = new MemberAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter keeps this list reference; getDataList later calls the plain
        // notifyDataSetChanged() without handing over a list.
        mAdapter.notifyDataSetChanged(mPresenter.getMembers());
    }

    /**
     * RecyclerView创建菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Builds one image-only delete item on the right side of a row, sized from dimension
        // resources.
        int width = (getResources().getDimensionPixelSize(R.dimen.size_87dp));
        int height = (getResources().getDimensionPixelSize(R.dimen.size_36dp));

        SwipeMenuItem closeItem = new SwipeMenuItem(getContext()).setImage(R.mipmap.ic_delete_red_min).setWidth(width).setHeight(height);
        rightMenu.addMenuItem(closeItem); // 添加菜单到右侧。
    };

    /**
     * 按钮点击事件
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // The menu is closed first so the row slides back before the confirmation dialog opens.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();  // 左侧还是右侧菜单。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            MessageAlert builder = new MessageAlert(getActivity());
            builder.setTitle(R.string.title_dialog_member_delete);
            // The player name for the prompt is looked up by the adapter position of the swiped
            // row.
            builder.setMessage("请确认是否将球员 \"" + mPresenter.getPlayerName(position) + "\" 删除");
            builder.setConfirmText(R.string.button_delete);
            builder.setConfirmBackground(R.drawable.bg_radius_f83f4f);
            builder.setConfirmListener((dialog, which) -> {
                // Deletes by the position captured when the menu was tapped, then redraws the
                // whole list.
                mPresenter.deleteMember(position);
                mAdapter.notifyDataSetChanged();
            });
            builder.show();
        }
    };

    /**
     * Asks for confirmation, then removes the current user from the team via the presenter; the
     * activity closes only when that succeeds, and on failure the screen simply stays.
     */
    public void onMemberExit() {
        MessageAlert builder = new MessageAlert(getActivity());
        builder.setTitle(R.string.title_dialog_member_exit);
        builder.setMessage(R.string.msg_dialog_member_exit);
        builder.setConfirmText(R.string.button_exit);
        builder.setConfirmBackground(R.drawable.bg_radius_f83f4f);
        builder.setConfirmListener((dialog, which) -> mPresenter.deletePlayer(BaseApp.getInstance().getUserId_2(), success -> {
            if (success) {
                requireActivity().finish();
            }
        }));
        builder.show();
    }

    private void toInvitePlayer() {
        if (mGroup == null) {
            return;
        }
        // The first placeholder takes the team name and the second the invite code.
        String msg = String.format("复制本条消息，打开👉茵战👈APP，加入“%s”球队，球队邀请码【%s】", mGroup.getName(), mGroup.getInviteCode());
        // The full message and the bare code are both handed to the clipboard helper.
        ClipBoardUtil.getInstance().setCodeClip(msg, mGroup.getInviteCode());
        Toast.makeText(getActivity(), "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapter for member rows; it reports zero items until a list is supplied.
     */
    public static class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;
        private final LayoutInflater mInflater;
        private List<TeamMemberModel> mDataList;

        public MemberAdapter(Context cx) {
            this.mContext = cx;
            this.mInflater = LayoutInflater.from(mContext);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        /**
         * Swaps in the given list reference and redraws every row; a null list gives zero items.
         */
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
            View view = this.getInflater().inflate(R.layout.item_team_member, parent, false);
            return new MemberView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Null entries skip binding, leaving the holder's views as they were.
            final TeamMemberModel item = mDataList.get(position);
            if (item != null) {
                ((MemberView) holder).initData(item);
            }
        }

        public static class MemberView extends RecyclerView.ViewHolder {
            protected Context mContext;
            private final SimpleDraweeView mAvatarSiv;
            private final TextView mNameTv;
            private final ImageView mActiveImg;
            private final ImageView mHostImgV;

            @SuppressLint("SetTextI18n")
            public void initData(TeamMemberModel item) {
                // The avatar address is passed through the app proxy before loading.
                mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(item.getAvatar()));
                mNameTv.setText(item.getPlayerName());
                // INVISIBLE keeps the icon's space, so names line up whether or not the member is
                // the creator.
                mActiveImg.setVisibility(item.isCreator() ? View.VISIBLE : View.INVISIBLE);
                // An unrecognized host-team value gives null, and resource 0 clears the image
                // instead of leaving a recycled icon.
                HostTeamEnum hostTeamEnum = HostTeamEnum.getHostTeam(item.getHostTeam());
                if (hostTeamEnum != null) {
                    mHostImgV.setImageResource(hostTeamEnum.iconResId);
                } else {
                    mHostImgV.setImageResource(0);
                }
            }

            public MemberView(Context cx, View itemView) {
                super(itemView);
                this.mContext = cx;
                mAvatarSiv = itemView.findViewById(R.id.siv_member_icon);
                mNameTv = itemView.findViewById(R.id.tv_member_name);
                mActiveImg = itemView.findViewById(R.id.img_admin);
                mHostImgV = itemView.findViewById(R.id.img_header_host);
            }
        }

    }

}
