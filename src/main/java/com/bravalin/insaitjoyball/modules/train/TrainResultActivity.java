/*
 * Shows the result of a training session in one of two modes, chosen by the boolean extra
 * TRAIN_IS_DETAIL. Live mode shows a TrainEntity passed in the intent, uploads it when an activity
 * ID is present, and opens DetailWebActivity on close. Detail mode reopens a saved HistoryEntity:
 * createFragment picks a database helper by difficulty, queries the record on a background thread,
 * and showTrainFragment attaches the fragment on the UI thread. Both modes put their fragment in
 * mContent, which finishHandle later reads.
 */
package com.bravalin.insaitjoyball.modules.train;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.modules.activity.DetailWebActivity;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.helper.ActivityDataUploadHelper;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.result.BaseTrainResultFragment;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.result.TrainResultFragment;
import com.bravalin.insaitjoyball.utils.Logger;

public class TrainResultActivity extends BaseActivity {
    protected static final String TAG = "TrainResultActivity";
    public static String EXTRA_HISTORY_ENTITY = "history_entity";

    /**
     * Fragment shown in content_frame; set in onCreate for live mode and in showTrainFragment for
     * detail mode, and read by finishHandle.
     */
    private Fragment mContent;
    protected HistoryEntity mHistoryEntity;


    /**
     * Zero means no activity; any other value turns on the upload and the DetailWebActivity step
     * on close.
     */
    private int mActivityID;


    /**
     * Live-mode entry; with no TRAIN_IS_DETAIL extra, isDetail is false, and the slide-in-bottom
     * entry is mirrored by the scale-in/slide-out-bottom exit in finish.
     */
    public static void redirectTo(Activity pActivity, TrainEntity entity, int activityId) {
        Intent intent = new Intent(pActivity, TrainResultActivity.class);
        intent.putExtra("EXTRA_TRAIN_ENTITY", entity);
        intent.putExtra("EXTRA_TRAIN_ACTIVITY_ID", activityId);
        pActivity.startActivity(intent);
        pActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
    }


    public static void redirectTo(Activity pActivity, HistoryEntity pHistoryEntity) {
        Intent intent = new Intent(pActivity, TrainResultActivity.class);
        intent.putExtra(TrainResultFragment.TRAIN_IS_DETAIL, true);
        intent.putExtra(EXTRA_HISTORY_ENTITY, pHistoryEntity);
        // Started for a result with request code 12001 so the caller can match it in
        // onActivityResult.
        pActivity.startActivityForResult(intent, 12001);
        pActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        configStationBar(findViewById(R.id.topBar));

        mActivityID = getIntent().getIntExtra("EXTRA_TRAIN_ACTIVITY_ID",0);
        // Detail mode returns before the transaction below, because its fragment is built later by
        // the asynchronous load in createFragment.
        if (isDetail()) {
            mHistoryEntity = getIntent().getParcelableExtra(EXTRA_HISTORY_ENTITY);
            if (mHistoryEntity == null) {
                finish();
                return;
            }
            createFragment();
            return;
        } else {
            if (null == mContent) {
                TrainEntity trainEntity = getIntent().getParcelableExtra("EXTRA_TRAIN_ENTITY");
                if (trainEntity == null) {
                    finish();
                    return;
                }
                mContent = TrainResultFragment.newInstance(trainEntity, isDetail());
            }
        }
        // commitAllowingStateLoss lets the replace go through even if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen starts the upload again.
        uploadActivityData();
    }

    private void uploadActivityData(){
        TrainEntity entity = getIntent().getParcelableExtra("EXTRA_TRAIN_ENTITY");
        if(mActivityID != 0){
            // The callback gets false on failure; the dialog is skipped if the activity is
            // finishing, and "reupload" calls this method again, so a retry can show another
            // dialog.
            ActivityDataUploadHelper.uploadTrainData(this, entity, mActivityID, uploadSucess -> {
                if (!uploadSucess && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.alert_data_error))
                            .setNegativeButton(getString(R.string.button_cancel), null);

                    builder.setPositiveButton(getString(R.string.button_reupload), (dialog, which) -> {
                        uploadActivityData();
                        dialog.dismiss();
                    });

                    builder.show();
                }
            });
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish so the follow-up screen is started while this activity still
        // exists.
        finishHandle();
        super.finish();
        // Each exit animation reverses the entry used by the matching redirectTo overload.
        if (isDetail()) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.scale_in, R.anim.slide_out_bottom);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDetail()) {
                return super.onKeyDown(keyCode, event);
            }
            // In live mode, back goes straight to finish and the key is consumed; detail mode
            // leaves it to default handling.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isDetail() {
        return getIntent().getBooleanExtra(TrainResultFragment.TRAIN_IS_DETAIL, false);
    }

    private void finishHandle() {
        if (isDetail()) {
            return;
        }
        TrainEntity entity = null;
        if (mContent instanceof BaseTrainResultFragment) {
            entity = ((BaseTrainResultFragment) mContent).getTrainEntity();
        }
        // The web screen opens only when a live-result fragment holds an entity and an activity ID
        // was given.
        if (entity != null && mActivityID != 0) {
            Intent intent = new Intent(this, DetailWebActivity.class);
            startActivity(intent);
        }
    }
    public void createFragment() {
        //创建UI界面
        switch (mHistoryEntity.mETrainType.difficulty) {
            case 1: {
                showRookieTrain();
                break;
            }
            case 2: {
                showAdvancedTrain();
                break;
            }
            case 3: {
                showExpertTrain();
                break;
            }
        }
    }

    /**
     * The database lookup runs on a new thread, and showTrainFragment is then run on the main
     * thread.
     */
    public void showAdvancedTrain() {
        new Thread(() -> {
            AdvancedTrainDbHelper dbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());
            TrainEntity trainEntity = dbHelper.queryEntityById(mHistoryEntity.uuid);
            runOnUiThread(() -> showTrainFragment(trainEntity));
        }).start();
    }

    /**
     * Same pattern as showAdvancedTrain, reading the rookie store by the history record's uuid.
     */
    public void showRookieTrain() {
        new Thread(() -> {
            RookieTrainDbHelper helper = new RookieTrainDbHelper(BaseApp.getInstance());
            TrainEntity trainEntity = helper.queryEntityById(mHistoryEntity.uuid);
            runOnUiThread(() -> showTrainFragment(trainEntity));
        }).start();
    }

    /**
     * Same pattern again, for the expert store.
     */
    public void showExpertTrain() {
        new Thread(() -> {
            ExpertTrainDbHelper helper = new ExpertTrainDbHelper(BaseApp.getInstance());
            TrainEntity trainEntity = helper.queryEntityById(mHistoryEntity.uuid);
            runOnUiThread(() -> showTrainFragment(trainEntity));
        }).start();
    }

    /**
     * Runs on the UI thread after a lookup; the stored entity takes its video IDs from the history
     * record, and isOnlyVideo picks the video-only fragment over the full detail one.
     */
    public void showTrainFragment(TrainEntity trainEntity) {
        if (trainEntity != null) {
            trainEntity.setVideoIds(mHistoryEntity.videoIds);
            if (mHistoryEntity.isOnlyVideo) {
                mContent = TrainResultFragment.newInstanceVideo(trainEntity);
            } else {
                mContent = TrainResultFragment.newInstance(trainEntity, true);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
        } else {
            // A missing record closes the screen and logs the uuid that was not found.
            finish();
            Logger.e(TAG, "训练记录不存在" + mHistoryEntity.uuid);
        }
    }
}
