/*
 * Grid adapter that shows each HostTeamEnum's name and icon and highlights the teams found in its
 * own copy of the selection. The activity calls setSelecteds after every selection change and
 * setList when the league changes.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * @描述: 主队列表适配器
 */
public class UserHomeTeamAdapter extends BaseQuickAdapter<HostTeamEnum, BaseViewHolder> {

    /**
     * This is a private copy, so changes to the caller's list are not seen until setSelecteds runs
     * again.
     */
    private ArrayList<HostTeamEnum> mSelectedList = new ArrayList<>();

    public UserHomeTeamAdapter() {
        super(R.layout.adapter_home_team);
    }

    @Override
    protected void convert(BaseViewHolder holder, HostTeamEnum item) {
        final TextView teamName = holder.getView(R.id.tv_team_name);
        teamName.setText(item.teamName);

        final ImageView teamLogo = holder.getView(R.id.img_team_logo);
        teamLogo.setImageResource(item.iconResId);

        // Both branches set a background because holders are recycled. contains compares with
        // equals against the copied selection.
        if (mSelectedList.contains(item)) {
            teamLogo.setBackgroundResource(R.drawable.bg_user_team_selected);
        } else {
            teamLogo.setBackgroundResource(R.drawable.bg_radius_262641);
        }
    }

    public void setSelecteds(ArrayList<HostTeamEnum> list) {
        mSelectedList.clear();
        mSelectedList.addAll(list);
        // A full refresh is used because any row's highlight may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void setList(Collection<? extends HostTeamEnum> collection) {
        super.setList(collection);
    }
}
