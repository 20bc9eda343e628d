/*
 * Fills the activity ranking list, binding one RankPlayerModel per row to an
 * ActivenessRankItemView. The base adapter asks getConvertView for a row view and then calls
 * convert to fill it. FootballRankFragment installs this adapter when its switch is on the second
 * index, and the adapter's class tells onClickSelectAction to send the activity rank request.
 */
package com.bravalin.insaitjoyball.modules.rank;

import android.content.Context;
import android.view.View;

import com.danikula.videocache.HttpProxyCacheServer;
import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.model.basketball.rank.RankPlayerModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.rank.view.ActivenessRankItemView;

import java.util.List;

public class ActivityRankListAdapter extends AbsBaseAdapter<RankPlayerModel, AbsBaseAdapter.ViewHolder> {
    protected String[] attainmentTypes;
    protected HttpProxyCacheServer mProxyCacheServer;

    public ActivityRankListAdapter(Context context, List<RankPlayerModel> items) {
        super(context, items);
        attainmentTypes = context.getResources().getStringArray(R.array.attainments);
        mProxyCacheServer = BaseApp.getProxy();
    }

    @Override
    protected View getConvertView(int position) {
        return new ActivenessRankItemView(getContext());
    }

    @Override
    protected void convert(ViewHolder holder, RankPlayerModel itemData, int position) {
        // The base binding runs first, and only then is the row filled with this entry's data.
        super.convert(holder, itemData, position);
        ActivenessRankItemView view = (ActivenessRankItemView) holder.getConvertView();
        // The list position goes in unchanged and the last flag is false, while
        // FootballRankFragment passes true for its pinned current-user row.
        view.setData(itemData, position, false);
    }

}
