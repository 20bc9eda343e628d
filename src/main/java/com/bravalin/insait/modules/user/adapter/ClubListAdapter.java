/*
 * Binds a list of ClubModel items to rows. getConvertView inflates an item_club_list row, and
 * convert fills that row's club name and logo. The logo URL is rewritten through the app's proxy
 * before it is loaded.
 */
package com.bravalin.insait.modules.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.model.common.ClubModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class ClubListAdapter extends AbsBaseAdapter<ClubModel, AbsBaseAdapter.ViewHolder> {

    public ClubListAdapter(Context context, List<ClubModel> models) {
        super(context, models);
    }

    @Override
    protected View getConvertView(int position) {
        // Inflates with a null parent, so the row is built without the list's layout parameters.
        return View.inflate(getContext(), R.layout.item_club_list, null);
    }

    @Override
    protected void convert(ViewHolder holder, ClubModel model, int position) {
        super.convert(holder, model, position);

        TextView clubNameView = holder.getView(R.id.tv_item_club_name);
        SimpleDraweeView logoView = holder.getView(R.id.img_item_club_icon);
        clubNameView.setText(model.name);
        // When the logo is empty or null, no image is requested for that row.
        if (!TextUtils.isEmpty(model.logo)) {
            String logoUrl = BaseApp.getProxy().getProxyUrl(model.logo);
            logoView.setImageURI(logoUrl);
        }
    }
}
