/*
 * Fills the achievement ranking list, binding one RankPlayerModel per row to an
 * AchievementRankItemView. The base adapter creates each row through getConvertView and fills it
 * in convert. The attainments string array is loaded once per adapter and passed to each row.
 * FootballRankFragment installs this adapter on switch index 0, and its class tells
 * onClickSelectAction to call getRankList.
 */
package com.bravalin.insaitjoyball.modules.rank;

import android.content.Context;
import android.view.View;

import com.danikula.videocache.HttpProxyCacheServer;
import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.model.basketball.rank.RankPlayerModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.rank.view.AchievementRankItemView;

import java.util.List;

public class RankListAdapter extends AbsBaseAdapter<RankPlayerModel, AbsBaseAdapter.ViewHolder> {
    protected String[] attainmentTypes;
    protected HttpProxyCacheServer mProxyCacheServer;

    public RankListAdapter(Context context, List<RankPlayerModel> items) {
        super(context, items);
        // Read once here instead of on every bind, since convert passes the same array to each
        // row.
        attainmentTypes = context.getResources().getStringArray(R.array.attainments);
        mProxyCacheServer = BaseApp.getProxy();
    }

    @Override
    protected View getConvertView(int position) {
        return new AchievementRankItemView(getContext());
    }

    @Override
    protected void convert(ViewHolder holder, RankPlayerModel itemData, int position) {
        super.convert(holder, itemData, position);
        AchievementRankItemView view = (AchievementRankItemView) holder.getConvertView();
        // The raw list position and the shared attainment names go in with the flag false; the
        // fragment's pinned user row passes true.
        view.setData(itemData, position, attainmentTypes, false);
    }
}
