/*
 * Lists team members with avatar, name, device name and a sync status taken from each
 * TeamMemberModel's sync type. updateData swaps in the given list reference and redraws every row,
 * and MemberSyncView binds one member, hiding the progress bar and result icon before its switch
 * shows the one the status needs.
 */
package com.bravalin.shinguard.team.sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.model.TeamMemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步队员列表
 *
 */

public class SGTeamSyncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Starts as an empty list; a later updateData(null) still yields zero rows through the null
     * check in getItemCount.
     */
    private List<TeamMemberModel> mDataList = new ArrayList<>();

    public SGTeamSyncAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void updateData(List<TeamMemberModel> dataList) {
        mDataList = dataList;

        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater();
        View view = inflater.inflate(R.layout.item_team_member_sync, parent, false);
        return new MemberSyncView(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped and the holder is left unbound.
        TeamMemberModel data = mDataList.get(position);
        if (data != null) {
            ((MemberSyncView) holder).initData(data);
        }
    }

    public static class MemberSyncView extends RecyclerView.ViewHolder {

        protected Context mContext;
        private final SimpleDraweeView mAvatarSiv;
        private final TextView mNameTv;
        private final ImageView mResultImgV;
        private final ProgressBar mProgressBar;
        private final TextView mShinNameTv;

        public void initData(TeamMemberModel item) {

            // A null avatar skips the image load and clears the image.
            if (item.getAvatar() != null) {
                // The avatar address goes through the app proxy's getProxyUrl before it is loaded.
                String proxyUrl = BaseApp.getProxy()
                        .getProxyUrl(item.getAvatar());
                mAvatarSiv.setImageURI(proxyUrl);
            } else {
                mAvatarSiv.setImageURI((String) null);
            }

            mNameTv.setText(item.getPlayerName());

            // The result icon first gets the host team's icon, or is cleared when no team matches;
            // a status below may replace it, and it stays hidden for Synchronize and unlisted
            // types.
            HostTeamEnum hostTeam = HostTeamEnum.getHostTeam(item.getHostTeam());
            if (hostTeam != null) {
                mResultImgV.setImageResource(hostTeam.iconResId);
            } else {
                mResultImgV.setImageResource(0);
            }
            mShinNameTv.setText(item.getDeviceName());

            // Both views are hidden first so a recycled row never keeps the previous member's
            // status; each case then shows only what it needs.
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.GONE);

            // Synchronize shows the spinner, EmptyData the empty icon, Successful and Failure the
            // success or fail icon, and any other type neither.
            switch (item.getSyncType()) {
                case Synchronize:
                    showSyncType();
                    break;
                case EmptyData:
                    showEmptyDataType();
                    break;
                case Successful:
                    showSuccessfulType(true);
                    break;
                case Failure:
                    showSuccessfulType(false);
                    break;
                default:
                    showNormalType();
                    break;
            }
        }

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public MemberSyncView(Context context, View itemView) {
            super(itemView);

            mContext = context;

            mAvatarSiv = itemView.findViewById(R.id.siv_member_icon);
            mNameTv = itemView.findViewById(R.id.tv_member_name);
            mResultImgV = itemView.findViewById(R.id.img_result);
            mProgressBar = itemView.findViewById(R.id.progress_bar);
            mShinNameTv = itemView.findViewById(R.id.tv_shin_name);
        }

        private void showSyncType() {
            mProgressBar.setVisibility(View.VISIBLE);
            mResultImgV.setVisibility(View.GONE);
        }

        private void showEmptyDataType() {
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.VISIBLE);
            mResultImgV.setImageResource(R.drawable.ic_empty_data);
        }

        /**
         * One method serves both outcomes; only the drawable differs.
         */
        private void showSuccessfulType(boolean isSuccessful) {
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.VISIBLE);
            mResultImgV.setImageResource(isSuccessful ? R.drawable.ic_circle_s : R.drawable.ic_fail_min);
        }

        private void showNormalType() {
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.GONE);
        }
    }
}
