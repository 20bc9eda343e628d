/*
 * Syncs the wearable device data of a schedule's team members over Bluetooth and shows each
 * member's progress. onStart builds the presenter once and loads the members for the schedule
 * passed in the intent; the sync button or the intro dialog runs checkAndSync, which checks scan
 * permission and location before startSync hands the members still needing sync to the presenter.
 * The presenter reports through onSyncFinish for each member and onAllSyncFinish at the end, and
 * both post to mHandler before touching views. isSyncing is set in startSync and cleared in
 * onAllSyncFinish, and decides whether back asks for confirmation.
 */
package com.bravalin.shinguard.team.sync;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamMemberModel;

import java.util.List;

/**
 * 同步球队数据
 */

public class SGTeamSyncActivity extends BaseActivity implements SGTeamSyncPresenter.SGTeamSyncListener {

    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";

    private boolean isSyncing;
    private View mBottomView;
    private ScheduleModel mScheduleModel;
    private SGTeamSyncPresenter mPresenter;
    private SGTeamSyncAdapter mAdapter;

    /**
     * If the extra is absent, mScheduleModel is null and configPresenter loads nothing.
     */
    public static void redirectSchedule(Context context, ScheduleModel data) {
        Intent intent = new Intent(context, SGTeamSyncActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sgteamsync);

        // Registers this activity with the device manager; onDestroy releases it with contextStop
        // on the same instance.
        ShinGuardManager.getInstance().setContext(this);

        mBottomView = findViewById(R.id.bottomLinear);
        findViewById(R.id.syncBtn).setOnClickListener(v -> checkAndSync());

        // The adapter is built here, before onStart triggers any load, because refreshData and the
        // sync callbacks all call mAdapter.
        onRecyclerCreate();

        Intent intent = getIntent();
        mScheduleModel = intent.getParcelableExtra(EXTRA_SCHEDULE_MODEL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ShinGuardManager.getInstance().contextStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // configPresenter returns early after its first run, so coming back to this screen does
        // not reload the list.
        configPresenter();

        // The intro dialog appears on every onStart while the stored flag is false; confirming
        // starts the sync and cancelling closes the screen.
        if (!UserSpUtils.getInstance().getBoolean("ignore_team_sync_tip", false)) {
            MessageAlert messageAlert = new MessageAlert(this);
            messageAlert.setTitle("同步数据");
            messageAlert.setMessage("同步周边队员穿戴设备数据，请保持设备为开启状态，若同步未完成，可多次同步");
            messageAlert.setConfirmText("确认同步");
            messageAlert.setConfirmListener((dialog, which) -> checkAndSync());
            messageAlert.setShowIgnore(true);
            messageAlert.setIgnoreListener((dialog, which) -> {
                // Toggles the stored flag; since the dialog only shows while it is false, tapping
                // ignore here sets it to true.
                boolean ignore = UserSpUtils.getInstance().getBoolean("ignore_team_sync_tip", false);
                UserSpUtils.getInstance().putBoolean("ignore_team_sync_tip", !ignore);
            });
            messageAlert.setCancelText("取消");
            messageAlert.setCancelListener((dialog, which) -> finish());
            messageAlert.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onBackAction() {
        // While a sync runs, back asks first; choosing to continue just closes the dialog and the
        // sync goes on.
        if (isSyncing) {
            MessageAlert messageAlert = new MessageAlert(this);
            messageAlert.setTitle("退出数据同步");
            messageAlert.setMessage("数据正在同步中，请确认是否退出同步，退出后将终止剩下的数据同步");
            messageAlert.setConfirmText("退出同步");
            messageAlert.setConfirmListener((dialog, which) -> {
                // The sync is interrupted first and the activity finishes 500 ms later rather than
                // at once.
                mPresenter.interruptSync();
                mHandler.postDelayed(() -> {
                    finish();
                }, 500);
            });
            messageAlert.setCancelText("继续同步");
            messageAlert.show();

            return;
        }
        finish();
    }

    /**
     * 创建Presenter并加载数据
     */
    private void configPresenter() {
        // Ensures one presenter per activity instance; every later onStart stops here.
        if (mPresenter == null) {
            mPresenter = new SGTeamSyncPresenter(this);
        } else {
            return;
        }

        if (mScheduleModel != null) {

            // The progress dialog is dismissed in refreshData on both the success and the failure
            // path.
            TipHelper.showProgressDialog(this);

            mPresenter.setScheduleId(mScheduleModel.getScheduleId());
            mPresenter.setGroupId(mScheduleModel.getGroupId());

            refreshData();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshData() {
        if (mPresenter != null) {
            // Loading takes two steps: the header refresh, and only if it succeeds, the player
            // fetch, after which the title, list and progress dialog are updated on the handler.
            mPresenter.headerRefresh(isSuccess -> {
                if (isSuccess) {
                    mPresenter.fetchUploadPlayers((result) -> {
                        mHandler.post(() -> {
                            changeTitle();
                            mAdapter.updateData(mPresenter.getMembers());
                            TipHelper.dismissProgressDialog();
                        });
                    });
                } else {
                    mHandler.post(TipHelper::dismissProgressDialog);
                }
            });
        }
    }

    private void checkAndSync() {
        // Permission is checked first, then the location service; with location off a prompt is
        // shown instead of syncing, and a denied permission shows a warning.
        PermissionUtil.bleScanPermission(this, (granted, message) -> {
            if (granted) {
                if (!DeviceUtil.isBleLocationEnable()) {
                    alertOpenLocationService();
                } else {
                    startSync();
                }
            } else {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        });
    }

    private void startSync() {
        // With Bluetooth unavailable, the enable dialog is shown and no sync state is changed.
        if (!ShinGuardManager.getInstance().isBleAvailable()) {
            showShinOpenBleDialog();
            return;
        }

        if (mPresenter != null) {

            List<TeamMemberModel> itemList = mPresenter.getNeedSyncMembers();
            // When no member needs syncing, the bottom bar and isSyncing stay unchanged.
            if (itemList.size() == 0) {
                TipHelper.showTip(this, "已同步了所有绑定的队员");
                return;
            }

            // Hides the sync button and sets isSyncing, then lets the presenter update the
            // members' sync types and redraws, so rows show their new state before the sync
            // starts.
            mBottomView.setVisibility(View.GONE);
            isSyncing = true;
            mPresenter.changeNeedSyncType();

            mAdapter.updateData(mPresenter.getMembers());

            // This activity is the listener that receives onSyncFinish and onAllSyncFinish.
            mPresenter.startSync(itemList, this);
        }
    }

    private void changeTitle() {
        int total = mPresenter.getMembers().size();
        int unSynced = mPresenter.getNeedSyncMembers().size();

        // Shows synced/total; for example, 10 members with 3 still unsynced gives "同步球队数据 7/10",
        // and an empty team shows the plain title.
        if (total > 0) {
            setupTitle(String.format("同步球队数据 %d/%d", total - unSynced, total));
        } else {
            setupTitle("同步球队数据");
        }
    }

    private void onRecyclerCreate() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                    return;
                }
                outRect.set(0, 15, 0, 15);
            }
        });

        mAdapter = new SGTeamSyncAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 同步队员完成
     *
     * @param item     队员
     * @param syncType 同步结果
     */
    @Override
    public void onSyncFinish(TeamMemberModel item, TeamMemberModel.TeamMemberSyncType syncType) {
        mHandler.post(() -> {
            // An EmptyData result also warns with the player's name; every result redraws the list
            // and the progress in the title.
            if (syncType == TeamMemberModel.TeamMemberSyncType.EmptyData) {
                TipHelper.showWarnTip(this, String.format("%s 暂无数据", item.getPlayerName()));
            }
            mAdapter.updateData(mPresenter.getMembers());

            changeTitle();
        });
    }

    @Override
    public void onAllSyncFinish() {
        mHandler.post(() -> {
            // If any member is still unsynced, the bottom bar returns so the user can sync again;
            // otherwise it stays hidden.
            isSyncing = false;
            int unSynced = mPresenter.getNeedSyncMembers().size();
            if (unSynced != 0) {
                mBottomView.setVisibility(View.VISIBLE);
            }
            mAdapter.updateData(mPresenter.getMembers());

            changeTitle();
        });
    }
}
