/*
 * Hosts the training flow for one device type and chooses the fragment that fills content_frame
 * from the launching intent. A recovery launch (EXTRA_TO_TRAIN) rebuilds a TrainingFragment that
 * reconnects a session. A single or event launch opens a TrainIntroduceFragment for a type code. A
 * launch with a TrainTypeEntity opens that entity's introduction, and any other launch shows the
 * TrainsListFragment for the difficulty extra. mContent is set by every path before its commit,
 * and back handling, result forwarding, state saving and the closing animation all branch on it.
 * The top navigation helper listens only while the activity is resumed, and a Bluetooth state
 * receiver marks the sensor as disconnected when Bluetooth switches off.
 */
package com.bravalin.insaitjoyball.modules.train;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insait.common.DetailTransition;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.TopNavigationViewHelper;
import com.bravalin.insaitjoyball.modules.home.ui.fragment.ISharedFragment;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.TrainsListFragment;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.training.TrainingFragment;
import com.bravalin.insaitjoyball.modules.train.ui.introduce.BaseIntroduceFragment;
import com.bravalin.insaitjoyball.modules.train.ui.introduce.TrainIntroduceFragment;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TrainMainActivity extends BaseActivity {

    protected static final String TAG = "TrainMainActivity";

    public static final String EXTRA_TRAIN_ACTIVITY_INFO = "EXTRA_TRAIN_ACTIVITY_INFO";
    public static final String EXTRA_TRAIN_TYPE_ENTITY = "EXTRA_TRAIN_TYPE_ENTITY";

    /**
     * Each of the four launchers starts the activity first and then casts context to Activity to
     * apply the slide transition. A non-Activity context therefore throws ClassCastException after
     * startActivity has already run.
     */
    public static void redirectTo(Context context, byte trainDifficulty) {
        Intent intent = new Intent(context, TrainMainActivity.class);
        intent.putExtra("EXTRA_TRAIN_DIFFICULTY", trainDifficulty);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The entity extra is stored even when it is null. The difficulty extra is added only when
     * both the entity and its train type exist; otherwise getTrainDifficulty falls back to 1.
     */
    public static void redirectTo(Context context, TrainTypeEntity trainTypeEntity) {
        Intent intent = new Intent(context, TrainMainActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_ENTITY, trainTypeEntity);
         if(trainTypeEntity != null&& trainTypeEntity.getTrainType()!=null){
             intent.putExtra("EXTRA_TRAIN_DIFFICULTY", trainTypeEntity.getTrainType().difficulty);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static final String EXTRA_TRAIN_TYPE_CODE = "EXTRA_TRAIN_TYPE_CODE";
    public static final String EXTRA_TRAIN_TIME_TYPE_CODE = "EXTRA_TRAIN_TIME_TYPE_CODE";
    public static final String EXTRA_TRAIN_ACTIVITY_ID = "EXTRA_TRAIN_ACTIVITY_ID";
    public static final String EXTRA_TRAIN_SINGLE = "EXTRA_TRAIN_SINGLE";

    /**
     * EXTRA_TRAIN_SINGLE set to true makes onCreate build the fragment with
     * TrainIntroduceFragment.newInstanceByActivity. A nonzero activityId makes the back key finish
     * the activity instead of returning to the list.
     */
    public static void redirectToEvent(Context context, int trainTypeCode, int trainTimeTypeCode, int activityId) {
        Intent intent = new Intent(context, TrainMainActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_CODE, trainTypeCode);
        intent.putExtra(EXTRA_TRAIN_TIME_TYPE_CODE, trainTimeTypeCode);
        intent.putExtra(EXTRA_TRAIN_SINGLE, true);
        intent.putExtra(EXTRA_TRAIN_ACTIVITY_ID, activityId);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }



    protected static final String EXTRA_TO_TRAIN = "to_train";

    protected static final String EXTRA_RECOVERY_TYPE = "recovery_type";
    protected static final String EXTRA_RECOVERY_TYPE_INDEX = "recovery_type_index";
    protected static final String EXTRA_RECOVERY_TYPE_VIDEO = "recovery_type_video";
    protected static final String EXTRA_USE_TIME = "use_time";
    /**
     * EXTRA_TO_TRAIN routes onCreate to openToRecoverTrain. The single flag and the activity info
     * do not come from the caller; they are read from values saved in UserSpUtils under the
     * RECORD_RECOVER_DATA_SINGLE and RECORD_RECOVER_DATA_ACTIVITY_INFO keys.
     */
    public static void redirectTo(Context context, int recoveryType, int recoveryTypeIndex,int useTime) {
        Intent intent = new Intent(context, TrainMainActivity.class);
        intent.putExtra(EXTRA_TO_TRAIN, true);
        intent.putExtra(EXTRA_RECOVERY_TYPE, recoveryType);
        intent.putExtra(EXTRA_RECOVERY_TYPE_INDEX, recoveryTypeIndex);

        intent.putExtra(EXTRA_TRAIN_SINGLE, UserSpUtils.getInstance().getBoolean("RECORD_RECOVER_DATA_SINGLE",false).booleanValue());


        String activityInfo = UserSpUtils.getInstance().getString("RECORD_RECOVER_DATA_ACTIVITY_INFO",null);

        // When no JSON is saved, EXTRA_TRAIN_ACTIVITY_INFO stays unset, and getActivityTrainInfo
        // returns null for this launch.
        if(!TextUtils.isEmpty(activityInfo))
        {
            Gson gson = new Gson();
            // Gson parses the saved JSON into ActivityTrainInfo, which travels as an extra and is
            // read back by getActivityTrainInfo with getParcelableExtra.
            ActivityTrainInfo activityTrainInfo = gson.fromJson(activityInfo, new TypeToken<ActivityTrainInfo>(){}.getType());

            intent.putExtra(EXTRA_TRAIN_ACTIVITY_INFO, activityTrainInfo);
        }

        intent.putExtra(EXTRA_USE_TIME, useTime);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Holds the fragment currently shown in content_frame. Each switch method assigns it before
     * committing, and it is saved and restored under the "ContentFragment" key. onKeyDown,
     * onClickBackMenu, onActivityResult and finish all branch on it or forward to it.
     */
    private Fragment mContent;
    /**
     * Lets onDestroy unregister only a receiver that onStart actually registered; unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean mBluetoothReceiverRegistered;
    protected TopNavigationViewHelper mTopNavigationViewHelper;

    /**
     * Maps the difficulty extra to the title: 3 gives expert, 2 gives advanced, and any other
     * value, including the default 1, gives beginner.
     */
    protected int getTitleResId() {

        byte difficulty = getTrainDifficulty();

        switch (difficulty) {
            case 3:
                return R.string.home_train_expert;
            case 2:
                return R.string.home_train_advanced;
            default:
                return R.string.home_train_beginner;
        }
    }

    private BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without EXTRA_STATE falls back to STATE_OFF, so it is treated as
            // Bluetooth going off.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    mTopNavigationViewHelper.showSensorConnectFail();
                    break;
                // ON and TURNING_ON fall through to default and change nothing, so the failure
                // indicator is not cleared here.
                case BluetoothAdapter.STATE_ON:
                case BluetoothAdapter.STATE_TURNING_ON:

                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foot_activity_train_main);

        configStationBar(findViewById(R.id.topBar));
        mTopNavigationViewHelper = new TopNavigationViewHelper(this, findViewById(R.id.topBar));
        mTopNavigationViewHelper.setMenuBtnImg(R.drawable.ic_back);
        mTopNavigationViewHelper.showBattery();
        mTopNavigationViewHelper.showTitleView(getResources().getString(getTitleResId()));
        // getDeviceType is a protected hook that returns FOOTBALL here. An override changes the
        // device type both for this helper and for the list fragment built below.
        mTopNavigationViewHelper.setBallDeviceType(getDeviceType());
        mTopNavigationViewHelper.setLightType(false);

        mTopNavigationViewHelper.setRootBackground(ContextCompat.getColor(this, R.color.white));

        // The recovery path returns before the saved fragment is restored. A recreated activity
        // keeps its restored fragment instead of building a fresh TrainingFragment.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_TO_TRAIN, false)) {
            openToRecoverTrain();
            return;
        }
        if (null != savedInstanceState) {
            // Restores the fragment that onSaveInstanceState stored under the same key. If the key
            // yields nothing, mContent stays null and a new fragment is built below.
            mContent = getSupportFragmentManager().getFragment(savedInstanceState, "ContentFragment");
        }
        if (null == mContent) {
            if (getIntent().getBooleanExtra(EXTRA_TRAIN_SINGLE, false)) {
                // These codes default to 0 when the launcher did not supply them, and onKeyDown
                // treats an activity id of 0 as no activity.
                int typeCode = getIntent().getIntExtra(EXTRA_TRAIN_TYPE_CODE, 0);
                int timeTypeCode = getIntent().getIntExtra(EXTRA_TRAIN_TIME_TYPE_CODE, 0);
                int activityId = getIntent().getIntExtra(EXTRA_TRAIN_ACTIVITY_ID, 0);
                ETrainType.getTrainTypeByCode(typeCode);
                mContent = TrainIntroduceFragment.newInstanceByActivity(typeCode, timeTypeCode, getActivityTrainInfo(),activityId);
            } else {
                TrainTypeEntity trainTypeEntity = getIntent().getParcelableExtra(EXTRA_TRAIN_TYPE_ENTITY);
                if (trainTypeEntity != null) {
                    mContent = TrainIntroduceFragment.newInstance(trainTypeEntity);
                } else {
                    // With neither the single flag nor an entity, the list for the difficulty
                    // extra is shown, with a default of 1.
                    mContent = TrainsListFragment.newInstance(getTrainDifficulty(), getDeviceType());
                }
            }
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the transaction can be lost on restore. Every switch method commits the
        // same way.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unRegisterNotify in onPause, so the helper's notifications are live only
        // while the activity is resumed.
        mTopNavigationViewHelper.registerNotify();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTopNavigationViewHelper.unRegisterNotify();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment throws IllegalStateException when the fragment is not currently in this
        // FragmentManager. The exception is logged and swallowed, so the rest of the state is
        // still saved.
        try {
            getSupportFragmentManager().putFragment(outState, "ContentFragment", mContent);
        } catch (IllegalStateException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the fragment currently in view.
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the list closes the activity. Back on an introduction closes it for a
        // single-train TrainIntroduceFragment or for any launch with a nonzero activity id, and
        // otherwise swaps back to the list. Back during a TrainingFragment is consumed and does
        // nothing. Any other fragment gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mContent instanceof TrainsListFragment) {
                finish();
                return true;
            } else if (mContent instanceof BaseIntroduceFragment) {
                if ((mContent instanceof TrainIntroduceFragment && ((TrainIntroduceFragment) mContent).isSingleTrain())
                        || getIntent().getIntExtra(EXTRA_TRAIN_ACTIVITY_ID, 0) != 0) {
                    finish();
                    return true;
                }
                switchToTrainListFragment();
                return true;
            }else if(mContent instanceof TrainingFragment) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike onKeyDown, this asks BaseIntroduceFragment.isSingleTrain for every introduction and
     * ignores the activity id; it does nothing while a TrainingFragment is shown.
     */
    public void onClickBackMenu() {
        if (mContent instanceof TrainsListFragment) {
            finish();
        } else if (mContent instanceof BaseIntroduceFragment) {
            if (((BaseIntroduceFragment) mContent).isSingleTrain()) {
                finish();
                return;
            }
            switchToTrainListFragment();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter f = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothStateBroadcastReceiver, f);
        mBluetoothReceiverRegistered = true;
    }

    /**
     * The exit animation follows the fragment in view: a training session slides in from the
     * bottom and scales out, and any other screen slides out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        if(mContent instanceof TrainingFragment){
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }else{
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothReceiverRegistered) {
            unregisterReceiver(mBluetoothStateBroadcastReceiver);
            mBluetoothReceiverRegistered = false;
        }
        mBluetoothStateBroadcastReceiver = null;
    }

    protected byte getTrainDifficulty() {
        // The default of 1 applies when the launcher put no difficulty, for example
        // redirectToEvent or an entity without a train type.
        return getIntent().getByteExtra("EXTRA_TRAIN_DIFFICULTY", (byte) 1);
    }
    protected boolean isSingleTrain() {
        return getIntent().getBooleanExtra(EXTRA_TRAIN_SINGLE, false);
    }

    protected ActivityTrainInfo getActivityTrainInfo() {
        return getIntent().getParcelableExtra(EXTRA_TRAIN_ACTIVITY_INFO);
    }



    protected EDeviceType getDeviceType() {
        return EDeviceType.FOOTBALL;
    }


    /**
     * Rebuilds a training session from the recovery extras. The time and video indexes become enum
     * values and the recovery code becomes an ETrainType. The result opens
     * TrainingFragment.newInstanceToReconnect together with the elapsed useTime.
     */
    protected void openToRecoverTrain() {
        int timeTypeIndex = getIntent().getIntExtra(EXTRA_RECOVERY_TYPE_INDEX, 0);
        // The recovery redirectTo does not put EXTRA_RECOVERY_TYPE_VIDEO, so on that path this
        // reads the default 0.
        int videoTypeIndex = getIntent().getIntExtra(EXTRA_RECOVERY_TYPE_VIDEO, 0);
        int useTime  = getIntent().getIntExtra(EXTRA_USE_TIME, 0);

        ETrainTimeType eTrainTimeType = ETrainTimeType.getTrainTimeTypeByCode(timeTypeIndex);
        ETrainVideoType eTrainVideoType = ETrainVideoType.getTrainVideoTypeByCode(videoTypeIndex);



        int recoveryType = getIntent().getIntExtra(EXTRA_RECOVERY_TYPE, 0);

        ETrainType type = null;
        // Each listed recovery code maps to one type; for example, 7 gives JUGGLE and 18 gives
        // INSTEP_PUSH_PULL. An unlisted code such as 5 leaves type null.
        switch (recoveryType)
        {
            case 13:
                type = ETrainType.BACK_CHOP;
                break;
            case 7:
                type = ETrainType.JUGGLE;
                break;
            case 2:
                type = ETrainType.TIP_TAP;
                break;
            case 3:
                type = ETrainType.ROLL_TAP;
                break;
            case 1:
                type = ETrainType.STEPS;
                break;
            case 4:
                type = ETrainType.PUSH_PULL;
                break;
            case 9:
                type = ETrainType.BOTH_FEET_PUSH_PULL;
                break;
            case 11:
                type = ETrainType.V_PUSH_PULL;
                break;
            case 16:
                type = ETrainType.V_BACK_PUSH_PULL;
                break;
            case 17:
                type = ETrainType.SIDE_STEPS;
                break;
            case 18:
                type = ETrainType.INSTEP_PUSH_PULL;
                break;
            case 19:
                type = ETrainType.BOTH_FEET_INSTEP_PUSH_PULL;
                break;
            case 20:
                type = ETrainType.V_INSTEP_PUSH_PULL;
                break;
            default:
                break;
        }

        // An unknown code ends the activity, and the return keeps a null type out of
        // TrainTypeEntity.
        if (type == null) {
            finish();
            Logger.e(TAG, "打开训练界面失败，训练类型为空");
            return;
        }

        TrainTypeEntity entity = new TrainTypeEntity(type, eTrainTimeType, eTrainVideoType);
        entity.setSingleTrain(isSingleTrain());
        entity.setActivityTrainInfo(getActivityTrainInfo());

        // A saved train-info JSON replaces the entity built above as a whole. The single flag and
        // activity info set on that entity survive only when nothing is saved.
        String recordTrainDataInfo = UserSpUtils.getInstance().getString("RECORD_RECOVER_TRAIN_INFO",null);
        if (!TextUtils.isEmpty(recordTrainDataInfo)) {
            Gson gson = new Gson();
            entity = gson.fromJson(recordTrainDataInfo, new TypeToken<TrainTypeEntity>(){}.getType());
        }


        Fragment fragment = TrainingFragment.newInstanceToReconnect(entity, useTime);
        // switchContentHide also updates mContent, so back handling and finish see a
        // TrainingFragment.
        switchContentHide(fragment, null);
    }

    protected void switchToTrainListFragment() {
        // The difficulty comes from the entity's train type when the launch carried an entity;
        // otherwise it comes from the extra, with a default of 1.
        TrainTypeEntity trainTypeEntity = getIntent().getParcelableExtra(EXTRA_TRAIN_TYPE_ENTITY);
        if (trainTypeEntity != null) {
            mContent = TrainsListFragment.newInstance(trainTypeEntity.getTrainType().difficulty, getDeviceType());
        } else {
            mContent = TrainsListFragment.newInstance(getIntent().getByteExtra("EXTRA_TRAIN_DIFFICULTY", (byte) 1), getDeviceType());
        }
        switchContent(mContent, null);
    }

    /**
     * Replaces the content with a slide-in-from-left animation, the direction used for moving back
     * to the list.
     */
    public void switchContent(Fragment to, String toTag) {
        mContent = to;
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }

    /**
     * Used for forward navigation; the transitions are set on the incoming fragment before the
     * commit so they apply to it. When the outgoing fragment implements ISharedFragment, its
     * shared element is tied to sharedName and animated with DetailTransition; otherwise a
     * right-to-left slide is used.
     */
    public void switchTrainContentAnim(Fragment from, Fragment to, String sharedName) {
        mContent = to;
        to.setSharedElementEnterTransition(new DetailTransition());
        to.setEnterTransition(new Fade());
        to.setSharedElementReturnTransition(new DetailTransition());
        if (from instanceof ISharedFragment) {
            ISharedFragment sharedFragment = (ISharedFragment) from;
            getSupportFragmentManager().beginTransaction().addSharedElement(sharedFragment.getSharedElement(), sharedName).replace(R.id.content_frame, mContent).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.content_frame, mContent).commitAllowingStateLoss();
        }

    }

    /**
     * A plain replace with no custom animation.
     */
    public void switchContentHide(Fragment to, String toTag) {
        mContent = to;
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }

    /**
     * Builds the transaction step by step; like switchContentHide, it sets no custom animation.
     */
    public void switchContentHideEnterBottom(Fragment to, String toTag) {
        mContent = to;
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.content_frame, mContent);

        beginTransaction.commitAllowingStateLoss();
    }
}
