/*
 * Horizontal strip of the chosen teams' logos, each with a close icon. A tap on close reports the
 * team through closeCallback, and the activity removes it from the shared selection and pushes the
 * new list back with setList. The adapter never removes items itself.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyball.R;

import java.util.Collection;

/**
 * @描述: 已选择的主队
 */
public class UserHomeTeamSelectedAdapter extends BaseQuickAdapter<HostTeamEnum, BaseViewHolder> {
    /**
     * Null until setCloseCallback is called; close taps do nothing while it is null.
     */
    private DataCallback<HostTeamEnum> closeCallback;

    public UserHomeTeamSelectedAdapter() {
        super(R.layout.adapter_home_team_selected);
    }

    @Override
    protected void convert(BaseViewHolder holder, HostTeamEnum item) {
        final ImageView logoImgV = holder.getView(R.id.img_team_logo);
        logoImgV.setImageResource(item.iconResId);

        // 关闭
        final ImageView closeImgV = holder.getView(R.id.closeImgV);
        // Each bind sets a fresh listener that captures the current item, so a recycled holder
        // reports the team it now shows.
        closeImgV.setOnClickListener(v -> {
            if (closeCallback != null) {
                // The second argument is always null from this adapter.
                closeCallback.onComplete(item, null);
            }
        });

    }

    public void setCloseCallback(DataCallback<HostTeamEnum> closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void setList(Collection<? extends HostTeamEnum> collection) {
        super.setList(collection);
    }
}
