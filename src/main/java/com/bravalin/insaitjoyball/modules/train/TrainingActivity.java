/*
 * Hosts an active training session and picks one of two fragments from the intent extras set by
 * redirectTo. When the camera flag is set, it shows TrainingVideoFragment with a preferred camera
 * facing; otherwise it shows a plain TrainingFragment. Both get the type entity and activity ID.
 * The screen is kept on, and the back key is consumed, so back never closes it.
 */
package com.bravalin.insaitjoyball.modules.train;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.training.TrainingFragment;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.training.TrainingVideoFragment;

public class TrainingActivity extends BaseActivity {

    private static final String EXTRA_CAMERA = "EXTRA_CAMERA";
    private static final String EXTRA_TRAIN_CAMERA_FACE = "EXTRA_TRAIN_CAMERA_FACE";

    /**
     * camera_face is a Camera.CameraInfo facing constant; activityID is 0 when the session is not
     * tied to an activity.
     */
    public static void redirectTo(Activity pActivity, TrainTypeEntity typeEntity, boolean camera, int camera_face,int activityID) {
        Intent intent = new Intent(pActivity, TrainingActivity.class);
        intent.putExtra("EXTRA_TRAIN_TYPE_ENTITY", typeEntity);
        intent.putExtra("EXTRA_TRAIN_ACTIVITY_ID", activityID);
        intent.putExtra(EXTRA_CAMERA, camera);
        intent.putExtra(EXTRA_TRAIN_CAMERA_FACE, camera_face);
        pActivity.startActivity(intent);
        pActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private int getActivityId(){
        return getIntent().getIntExtra("EXTRA_TRAIN_ACTIVITY_ID", 0);
    }


    private boolean camera() {
        return getIntent().getBooleanExtra(EXTRA_CAMERA, false);
    }

    private TrainTypeEntity getTypeEntity() {
        return getIntent().getParcelableExtra("EXTRA_TRAIN_TYPE_ENTITY");
    }

    /**
     * Falls back to the front camera when the extra is absent.
     */
    private int getPreferredFacing() {
        return getIntent().getIntExtra(EXTRA_TRAIN_CAMERA_FACE, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Added on each onStart so the display stays awake during training; nothing here clears
        // the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_null);
        configStationBar(findViewById(R.id.topBar));

        TrainTypeEntity typeEntity = getTypeEntity();
        if (typeEntity != null) {
            TrainingFragment trainingFragment;
            // Both branches produce a TrainingFragment, so one transaction below serves either
            // choice.
            if (camera()) {
                trainingFragment = TrainingVideoFragment.newInstance(typeEntity, getActivityId(), getPreferredFacing());
            } else {
                trainingFragment = TrainingFragment.newInstance(typeEntity, getActivityId());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.containt, trainingFragment).commitAllowingStateLoss();
        } else {
            // With no type entity, no session can be built, so the screen closes at once.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it never reaches the default handling that
            // would close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
