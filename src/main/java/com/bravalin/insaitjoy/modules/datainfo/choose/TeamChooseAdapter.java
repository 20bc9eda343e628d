/*
 * Binds each team to a grid cell with its name and a circular logo, and highlights the cell whose
 * position equals currentIndex. Glide loads each logo through the app proxy's URL, with a
 * placeholder and an error image. The activity sets currentIndex when a cell is tapped. setList
 * resets currentIndex to -1, so a freshly loaded list starts with nothing highlighted.
 */
package com.bravalin.insaitjoy.modules.datainfo.choose;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.model.TeamModel;

import java.util.Collection;

public class TeamChooseAdapter extends BaseQuickAdapter<TeamModel, BaseViewHolder> {

    /**
     * -1 means no selection; it never equals a real adapter position.
     */
    public int currentIndex = -1;

    public TeamChooseAdapter() {
        super(R.layout.adapter_team_club);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder vh, TeamModel vo) {
        TextView name = vh.getView(R.id.tv_team_name);
        name.setText(vo.getName());

        ImageView photo = vh.getView(R.id.img_team_logo);
        Glide.with(getContext())
                .load(BaseApp.getProxy().getProxyUrl(vo.getLogo()))
                .placeholder(R.drawable.ic_team_logo) // 占位图
                .error(R.drawable.ic_team_logo) // 错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop() // 圆形裁剪
                .into(photo);

        // Holders are recycled, so the else branch must clear the background and colour left over
        // from a previously highlighted cell.
        if (currentIndex == vh.getAbsoluteAdapterPosition()) {
            photo.setBackgroundResource(R.drawable.bg_user_team_selected);
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
        } else {
            photo.setBackgroundResource(0);
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8f));
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // A full rebind is needed so the old highlighted cell is redrawn unselected as well as the
        // new one drawn selected.
        notifyDataSetChanged();
    }

    @Override
    public void setList(@Nullable Collection<? extends TeamModel> list) {
        // Reset before super.setList so the rebind it triggers draws no stale highlight from the
        // previous list.
        currentIndex = -1;
        super.setList(list);
    }
}
