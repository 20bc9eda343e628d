/*
 * Base for the team pages: it binds the swipe recycler and refresh layout from the cached view,
 * subscribes to SGTeamEvent on the main thread, and turns pull-to-refresh into reloadData.
 * Subclasses fill in receiveMessageEvent, reloadData and onRecyclerCreate, the last of which runs
 * at the end of onViewCreated after the views and refresh listener are in place.
 */
package com.bravalin.shinguard.team;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SGTeamBaseFragment extends BaseFragment implements OnRefreshListener {

    protected static final String TEAM_ID = "TEAM_ID";

    protected int mTeamId;

    protected SwipeRecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mRefreshLayout = mCacheView.findViewById(R.id.refreshLayout);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The check avoids registering twice when the view is recreated for the same fragment
        // instance, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setOnRefreshListener(this);

        onRecyclerCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event) {

        receiveMessageEvent(event);
    }

    /**
     * Only stores the id; subclasses override this to reload for the new team.
     */
    public void reloadTeamData(int teamId) {
        mTeamId = teamId;
    }

    protected void receiveMessageEvent(SGTeamEvent event) {

    }

    public void reloadData() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }

    protected void onRecyclerCreate() {

    }
}
