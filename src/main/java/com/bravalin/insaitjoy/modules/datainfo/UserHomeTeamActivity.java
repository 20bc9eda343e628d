/*
 * Lets the user pick up to five HostTeamEnum teams, browsed by league, and returns the choice as
 * JSON. redirectTo starts it for a result with a comma-separated preselection. onCreate prepares a
 * three-column team grid and a horizontal strip of chosen teams. The first onResume waits 300 ms,
 * then builds both adapters, parses the preselection and opens the first league tab. mSelectedList
 * is the single shared selection: grid clicks and strip close taps both change it and then call
 * updateSelected, which pushes it to both adapters and the done button.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述: 选择主队界面
 */
public class UserHomeTeamActivity extends BaseActivity {
    /**
     * Request code given to startActivityForResult; the calling activity receives it back with the
     * result.
     */
    public static final int HOME_TEAM_CODE = 20130;

    private RecyclerView mRecyclerView;
    private RecyclerView mSelectedRecycler;
    private Button mDoneBtn;
    private String mLeague;
    private UserHomeTeamAdapter mAdapter;
    private UserHomeTeamSelectedAdapter mSelectedAdapter;
    private View lastMenu;
    private final Map<String, List<HostTeamEnum>> mDataMap = new HashMap<>();
    private final ArrayList<HostTeamEnum> mSelectedList = new ArrayList<>();
    private View mSelectedView;

    /**
     * context must be an Activity for the cast. hostTeam is split on commas in onResume, so "a,b"
     * gives up to two preselected teams.
     */
    public static void redirectTo(Context context, String hostTeam) {
        Intent intent = new Intent(context, UserHomeTeamActivity.class);
        intent.putExtra("hostTeam", hostTeam);
        ((Activity) context).startActivityForResult(intent, HOME_TEAM_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home_team);

        configStationBar(findViewById(R.id.topBar));
        findViewById(R.id.img_common_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_common_title)).setText("选择主队");

        mDoneBtn = findViewById(R.id.btn_done);

        mRecyclerView = findViewById(R.id.recycler_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are raw pixels: adapter position 0 gets 40 above, every other cell 20,
                // and all cells 20 below.
                final int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 40, 0, 20);
                } else {
                    outRect.set(0, 20, 0, 20);
                }
            }
        });

        // 已选择的主队
        mSelectedView = findViewById(R.id.selectedLayout);
        mSelectedRecycler = findViewById(R.id.selectedRecycler);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mSelectedRecycler.setLayoutManager(layoutManager2);
        mSelectedRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 3 dp on each side, converted to pixels, leaves 6 dp between neighbouring logos
                // in the strip.
                outRect.set(SizeUtils.dp2px(3),0,SizeUtils.dp2px(3),0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstLoad) {
            firstLoad = false;

            final String hostTeamStr = getIntent().getStringExtra("hostTeam");
            // Both adapters exist only after this delayed block runs. updateSelected and
            // onMenuClick use them, so they must not run before it.
            mHandler.postDelayed(() -> {
                initAdapter();

                if (hostTeamStr != null) {
                    // Tokens that getHostTeam cannot resolve come back null and are dropped. For
                    // example, two tokens with one unknown keep one team. The five-team cap is
                    // enforced only in the grid click listener.
                    String[] tmpArray = hostTeamStr.split(",");
                    mSelectedList.clear();
                    for (String tmp : tmpArray) {
                        final HostTeamEnum hostTeam = HostTeamEnum.getHostTeam(tmp);
                        if (hostTeam != null) {
                            mSelectedList.add(hostTeam);
                        }
                    }
                    updateSelected();

                }

                // mLeague is still null here, so onMenuClick skips its early return and loads the
                // first league's teams into the grid.
                onMenuClick(findViewById(R.id.btn_team_cn));
            }, 300);
        }
    }

    private void initAdapter() {
        mAdapter = new UserHomeTeamAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HostTeamEnum type = (HostTeamEnum) adapter.getItem(position);
            // A click toggles the team. A chosen team is removed, and an unchosen one is added
            // only while fewer than five are chosen. A sixth pick is ignored, but updateSelected
            // still runs.
            if (mSelectedList.contains(type)) {
                mSelectedList.remove(type);
            } else if (mSelectedList.size() < 5) {
                mSelectedList.add(type);
            }
            updateSelected();
        });

        mSelectedAdapter = new UserHomeTeamSelectedAdapter();
        mSelectedRecycler.setAdapter(mSelectedAdapter);
        // Closing a logo in the strip removes it from the same shared list, so its grid highlight
        // clears as well.
        mSelectedAdapter.setCloseCallback((hte, extra) -> {
            mSelectedList.remove(hte);
            updateSelected();
        });
    }

    private void updateSelected() {
        mAdapter.setSelecteds(mSelectedList);
        mSelectedAdapter.setList(mSelectedList);

        if (!mSelectedList.isEmpty()) {
            mSelectedView.setVisibility(View.VISIBLE);
        } else {
            mSelectedView.setVisibility(View.GONE);
        }

        // The done button is armed after every change, including when the list is empty; Gson then
        // returns "[]".
        showDoneBtn();
    }

    public void onMenuClick(View view) {
        final int id = view.getId();
        // An id matching none of the six buttons leaves league empty, and the method carries on
        // with that value.
        String league = "";
        if (id == R.id.btn_team_cn) {
            league = "中超";
        } else if (id == R.id.btn_team_en) {
            league = "英超";
        } else if (id == R.id.btn_team_es) {
            league = "西甲";
        } else if (id == R.id.btn_team_it) {
            league = "意甲";
        } else if (id == R.id.btn_team_de) {
            league = "德甲";
        } else if (id == R.id.btn_team_fr) {
            league = "法甲";
        }

        // Clicking the league already shown returns before any menu styling or adapter work.
        if (!TextUtils.isEmpty(mLeague) && mLeague.equals(league)) {
            return;
        }

        mLeague = league;
        ((TextView) findViewById(R.id.tv_team_name)).setText(mLeague);

        // The previous tab goes back to a clear background at 50% opacity, while the new one gets
        // the league background at full opacity.
        if (lastMenu != null) {
            lastMenu.setBackgroundResource(R.color.color_clear);
            lastMenu.setAlpha(0.5f);
        }

        lastMenu = view;
        lastMenu.setBackgroundResource(R.drawable.bg_user_league);
        lastMenu.setAlpha(1f);

        // Team lists are cached per league. An empty result is not cached, so that league is
        // queried again on each visit.
        List<HostTeamEnum> lst = mDataMap.get(mLeague);
        if (lst == null) {
            lst = HostTeamEnum.getEnumList(mLeague);
            if (!lst.isEmpty()) {
                mDataMap.put(mLeague, lst);
            }
        }

        mAdapter.setList(lst);
    }

    private void showDoneBtn() {
        mDoneBtn.setAlpha(1f);
        // The listener reads mSelectedList when tapped, not when armed, so it always returns the
        // current selection.
        mDoneBtn.setOnClickListener(v -> {
            final Intent intent = new Intent();
            intent.putExtra("USER_HOME_TEAM", new Gson().toJson(mSelectedList));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Dims the button and removes its listener so taps do nothing.
     */
    private void hideDoneBtn() {
        mDoneBtn.setAlpha(0.5f);
        mDoneBtn.setOnClickListener(null);
    }
}
