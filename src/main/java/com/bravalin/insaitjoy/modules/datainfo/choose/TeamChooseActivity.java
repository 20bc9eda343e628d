/*
 * Lets the user pick one team from a four-column grid and returns the pick to the calling
 * activity. Each time the screen resumes, the presenter reloads its teams, and the callback pushes
 * the presenter's list into the adapter. Tapping a team stores it, asks the adapter to highlight
 * it and arms the done button. The done button puts the stored team into the result under
 * "USER_TEAM" with RESULT_OK, then closes the screen.
 */
package com.bravalin.insaitjoy.modules.datainfo.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

public class TeamChooseActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult; the caller matches it when the result comes
     * back.
     */
    public static final int TEAM_CODE = 211209;

    private Button mDoneBtn;
    private RecyclerView mRecyclerView;

    private TeamChooseAdapter mAdapter;
    /**
     * Team from the last tap; stays null until the user taps a cell.
     */
    private TeamModel mTeamEntity;

    private SGTeamPresenter mPresenter;

    public static void redirectTo(Context context) {
        // The context is cast to Activity, so calling this from any other kind of Context throws
        // ClassCastException.
        Intent intent = new Intent(context, TeamChooseActivity.class);
        ((Activity) context).startActivityForResult(intent, TEAM_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_choose);

        View topBar = findViewById(R.id.topBar);
        this.configStationBar(topBar);

        findViewById(R.id.img_common_back).setOnClickListener(v -> {
            finish();
        });
        ((TextView) findViewById(R.id.tv_common_title)).setText("选择球队");

        mDoneBtn = findViewById(R.id.btn_done);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Only adapter position 0 gets the larger 40px top gap; every other cell gets 20px
                // above and below.
                if (pos == 0) {
                    outRect.set(0, 40, 0, 20);
                } else {
                    outRect.set(0, 20, 0, 20);
                }
            }
        });
        initAdapter();
        // Created after the adapter; onResume always runs after onCreate, so fetchTeams finds both
        // ready.
        mPresenter = new SGTeamPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the grid whenever the screen returns, and the
        // adapter clears its highlight whenever a new list arrives.
        fetchTeams();
    }

    private void fetchTeams() {
        mPresenter.reloadTeams(result -> refreshRecycler());
    }

    private void refreshRecycler() {
        // The presenter's list is read only after reloadTeams reports back, so the grid shows the
        // reloaded data.
        mAdapter.setList(mPresenter.getTeams());
        mAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        mAdapter = new TeamChooseAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The model is stored before the button is armed, so the done listener sends this
            // team.
            mTeamEntity = mAdapter.getItem(position);

            showDoneBtn();

            mAdapter.setCurrentIndex(position);

        });
    }

    private void showDoneBtn() {
        // Full alpha marks the button as usable; until the first tap no click listener is set
        // here, so the button does nothing.
        mDoneBtn.setAlpha(1.0f);
        mDoneBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The cast requires TeamModel to implement Parcelable, otherwise it throws
            // ClassCastException when done is pressed.
            intent.putExtra("USER_TEAM", (Parcelable) mTeamEntity);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

}
