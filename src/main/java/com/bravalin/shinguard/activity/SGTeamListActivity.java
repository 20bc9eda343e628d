/*
 * Lists the user's teams from the shared SGTeamPresenter singleton. Tapping a row makes that team
 * the selected one, posts SGTeamEvent when the presenter reports a change, and closes the screen.
 * Opening through redirectToAdded shows a success tip a short time after the screen resumes.
 */
package com.bravalin.shinguard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGTeamListActivity extends BaseActivity {

    /**
     * Boolean intent flag that asks onResume to show the "joined team" tip.
     */
    private static final String EXTRA_ADDED = "EXTRA_ADDED";

    protected SwipeRecyclerView mRecyclerView;

    private SGTeamPresenter mPresenter;

    public static void redirectTo(Activity activity) {
        activity.startActivity(new Intent(activity, SGTeamListActivity.class));
    }

    public static void redirectToAdded(Context context) {
        Intent intent = new Intent(context, SGTeamListActivity.class);
        intent.putExtra(EXTRA_ADDED, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shin_team_list);
        setupTitle("我的球队");

        mRecyclerView = findViewById(R.id.recyclerView);
        // SGTeamPresenter is a shared singleton. Its team list is handed to the adapter once, in
        // onRecyclerCreate, and is not reloaded when the screen resumes.
        mPresenter = SGTeamPresenter.instance();
        onRecyclerCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, because the flag lives in the activity's own intent.
        showSuccessTip(getIntent().getBooleanExtra(EXTRA_ADDED, false));
    }

    public void showSuccessTip(boolean isAdded) {
        // The tip appears 500 ms later, and the flag is then cleared in the intent so later
        // resumes skip it.
        if (!isFinishing() && isAdded) {
            mHandler.postDelayed(() -> {
                TipHelper.showTip(this, "加入球队成功");
                getIntent().putExtra(EXTRA_ADDED, false);
            }, 500);
        }
    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnItemClickListener((view, adapterPosition) -> {
            final TeamModel team = mPresenter.getTeam(adapterPosition);
            // The event is posted only when setSelectedTeamId returns true, but the screen
            // finishes either way.
            if (SGTeamPresenter.instance().setSelectedTeamId(team.getTeamId())) {
                EventBus.getDefault().post(new SGTeamEvent(team.getTeamId()));
            }
            finish();
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets 30 px above it, and every row gets 15 px above and below. Two
                // neighbouring rows are therefore 15 + 15 = 30 px apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    rect.set(0, 30, 0, 15);
                } else {
                    rect.set(0, 15, 0, 15);
                }
            }
        });
        final ShinTeamAdapter adapter = new ShinTeamAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged(mPresenter.getTeams());
    }


    /**
     * Adapter that binds each TeamModel to an item_team_list row showing its logo and name.
     */
    public static class ShinTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;
        private final LayoutInflater mInflater;

        public LayoutInflater getInflater() {
            return mInflater;
        }

        private List<TeamModel> mDataList;

        public ShinTeamAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the caller's list reference and redraws every row. A changed list must be passed
         * in again to be shown.
         */
        public void notifyDataSetChanged(List<TeamModel> list) {
            this.mDataList = list;
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_team_list, parent, false);
            return new ShinTeamView(mContext, view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TeamModel team = mDataList.get(position);
            // A null entry is left unbound.
            if (team != null) {
                ((ShinTeamView) holder).initData(team);
            }
        }

        public static class ShinTeamView extends RecyclerView.ViewHolder {

            protected Context mContext;
            private final SimpleDraweeView mIconView;
            private final TextView mNameTv;

            public void initData(TeamModel team) {
                // The logo address goes through BaseApp.getProxy().getProxyUrl before it is loaded
                // into the image view.
                mIconView.setImageURI(BaseApp.getProxy().getProxyUrl(team.getLogo()));
                mNameTv.setText(team.getName());
            }

            /**
             * 子类的构造方法
             *
             * @param itemView
             */
            public ShinTeamView(Context context, View itemView) {
                super(itemView);
                this.mContext = context;
                this.mIconView = itemView.findViewById(R.id.img_item_icon);
                this.mNameTv = itemView.findViewById(R.id.tv_item_name);
            }

        }
    }

}
