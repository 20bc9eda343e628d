/*
 * Hosts an activity list fragment in a plain container and gives it the training model and the
 * upload-on-click flag that redirectTo put into the intent. The window is kept awake while the
 * screen is started. The hardware back key is consumed, so it does not close this screen.
 */
package com.bravalin.insaitjoy.modules.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.activity.ActivityListFragment;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;

public class ScheduleChooseActivity extends BaseActivity{

    public static final String EXTRA_TRAIN_DATA = "train_data";
    private static final String EXTRA_TRAIN_UPLOAD = "train_upload";

    public static void redirectTo(Context context, ShinTrainModel data, boolean clickToUpload){
        Intent intent = new Intent(context, ScheduleChooseActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, data);
        intent.putExtra(EXTRA_TRAIN_UPLOAD, clickToUpload);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is added on every start, so the display does not dim or lock while this screen
        // is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_null);

        configStationBar(findViewById(R.id.topBar));
        ShinTrainModel model = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
        boolean clickUpload = getIntent().getBooleanExtra(EXTRA_TRAIN_UPLOAD, false);

        ActivityListFragment listFragment = new ActivityListFragment();
        // If the model is missing, the fragment gets no model; the upload flag defaults to false
        // when the extra is absent.
        if (model != null) {
            listFragment.setShinTrainModel(model);
        }
        listFragment.setClickToUpload(clickUpload);
        // Committing while allowing state loss lets the replace go through even after the activity
        // state has been saved, but then the transaction may not survive a state restore.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.containt, listFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks back as handled, so pressing it does nothing; all other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
