/*
 * Hosts one training screen at a time in the content_frame container and swaps between a training
 * list, an introduction and a live training fragment. Static redirect methods build the launching
 * Intent; onCreate reads its extras to choose the first fragment: a reconnect training, a saved
 * fragment, an event introduction, a discovered-training introduction or the list. The field
 * mContent always holds the fragment most recently committed, and back handling, finish animations
 * and result forwarding all branch on its type. The top navigation helper is built in onCreate,
 * and a Bluetooth state receiver is registered in onStart and unregistered in onDestroy.
 */
package com.bravalin.insaitjoyball.modules.train.ui.main;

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
import androidx.fragment.app.FragmentManager;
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

/**
 * 训练首页
 */
public class FootballTrainMainActivity extends BaseActivity {

    /**
     * Log tag used when saving state fails, when unregistering the receiver fails, or when the
     * recovery train type is unknown.
     */
    protected static final String TAG = "TrainMainActivity";


    /**
     * 恢复训练标记
     */
    protected static final String EXTRA_TO_TRAIN = "to_train";
    /**
     * 用户训练的类型
     *
     * @see ETrainType
     */
    protected static final String EXTRA_RECOVERY_TYPE = "recovery_type";
    /**
     * Carries the time-type code, which openToRecoverTrain turns into an ETrainTimeType through
     * getTrainTimeTypeByCode.
     */
    protected static final String EXTRA_RECOVERY_TYPE_INDEX = "recovery_type_index";
    /**
     * Video-type code read by openToRecoverTrain, which falls back to 0 when the extra is absent.
     */
    protected static final String EXTRA_RECOVERY_TYPE_VIDEO = "recovery_type_video";
    /**
     * Elapsed training time, passed unchanged to TrainingFragment.newInstanceToReconnect.
     */
    protected static final String EXTRA_USE_TIME = "use_time";

    /**
     * This code and the next two extras are read only on the single-train branch of onCreate; each
     * defaults to 0 when absent.
     */
    public static final String EXTRA_TRAIN_TYPE_CODE = "EXTRA_TRAIN_TYPE_CODE";
    public static final String EXTRA_TRAIN_TIME_TYPE_CODE = "EXTRA_TRAIN_TIME_TYPE_CODE";
    /**
     * A non-zero activity id also makes the back key finish the screen from an introduction
     * instead of returning to the list.
     */
    public static final String EXTRA_TRAIN_ACTIVITY_ID = "EXTRA_TRAIN_ACTIVITY_ID";

    /**
     * Parcelable ActivityTrainInfo read back by getActivityTrainInfo; on the reconnect path it
     * comes from JSON in user preferences.
     */
    public static final String EXTRA_TRAIN_ACTIVITY_INFO = "EXTRA_TRAIN_ACTIVITY_INFO";


    /**
     * 发现的训练
     */
    public static final String EXTRA_TRAIN_TYPE_ENTITY = "EXTRA_TRAIN_TYPE_ENTITY";
    /**
     * 是否只进入一种训练
     */
    public static final String EXTRA_TRAIN_SINGLE = "EXTRA_TRAIN_SINGLE";

    /**
     * 跳转到对应难度的训练列表界面
     *
     * @param context
     * @param difficulty 难度等级
     */
    public static void redirectTo(Context context, byte difficulty) {
        // The literal key "EXTRA_TRAIN_DIFFICULTY" must match the key read in getTrainDifficulty
        // and switchToTrainListFragment.
        Intent intent = new Intent(context, FootballTrainMainActivity.class);
        intent.putExtra("EXTRA_TRAIN_DIFFICULTY", difficulty);
        // The context is cast to Activity for the transition, so callers must pass an Activity or
        // a ClassCastException follows.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 跳转到发现训练界面
     *
     * @param context
     * @param entity  发现的训练对象
     */
    public static void redirectTo(Context context, TrainTypeEntity entity) {
        Intent intent = new Intent(context, FootballTrainMainActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_ENTITY, entity);
        // Difficulty is copied only when both the entity and its train type exist; otherwise
        // getTrainDifficulty falls back to 1, giving the beginner title.
        if (entity != null && entity.getTrainType() != null) {
            intent.putExtra("EXTRA_TRAIN_DIFFICULTY", entity.getTrainType().difficulty);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 跳转到活动训练
     *
     * @param context
     * @param code          训练类型
     * @param timeTypeCode  训练时长
     * @param trainActivityId  活动ID
     */
    public static void redirectToEvent(Context context, int code, int timeTypeCode, int trainActivityId) {
        Intent intent = new Intent(context, FootballTrainMainActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_CODE, code);
        intent.putExtra(EXTRA_TRAIN_TIME_TYPE_CODE, timeTypeCode);
        // Setting the single flag sends onCreate down the event-introduction branch, ahead of any
        // entity or list choice.
        intent.putExtra(EXTRA_TRAIN_SINGLE,true);
        intent.putExtra(EXTRA_TRAIN_ACTIVITY_ID, trainActivityId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 重连成功后跳转
     * @param context
     * @param trainType
     * @param trainTimeType
     * @param useTime
     */
    public static void redirectTo(Context context, int trainType, int trainTimeType, int useTime) {
        // The reconnect entry: EXTRA_TO_TRAIN makes onCreate call openToRecoverTrain instead of
        // choosing a default fragment.
        Intent intent = new Intent(context, FootballTrainMainActivity.class);
        intent.putExtra(EXTRA_TO_TRAIN, true);
        intent.putExtra(EXTRA_RECOVERY_TYPE, trainType);
        intent.putExtra(EXTRA_RECOVERY_TYPE_INDEX, trainTimeType);
        //单次训练
        intent.putExtra(EXTRA_TRAIN_SINGLE,UserSpUtils.getInstance().getBoolean("RECORD_RECOVER_DATA_SINGLE",false));
        //活动训练信息
        String infoJson = UserSpUtils.getInstance().getString("RECORD_RECOVER_DATA_ACTIVITY_INFO", null);
        // Only a non-empty stored JSON adds the info extra; otherwise getActivityTrainInfo returns
        // null on the new screen.
        if(!TextUtils.isEmpty(infoJson)){
            Gson gson = new Gson();
            // The anonymous TypeToken supplies the generic type Gson needs to build an
            // ActivityTrainInfo.
            ActivityTrainInfo info = gson.fromJson(infoJson, new TypeToken<ActivityTrainInfo>() {}.getType());
            intent.putExtra(EXTRA_TRAIN_ACTIVITY_INFO,info);
        }

        // useTime is passed through so the reconnected training can resume from the elapsed time.
        intent.putExtra(EXTRA_USE_TIME, useTime);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Reacts only when Bluetooth is off or turning off. A missing state extra defaults to
     * STATE_OFF, so such a broadcast also shows the sensor failure.
     */
    private BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    mTopNavigationViewHelper.showSensorConnectFail();
                    break;
            }
        }
    };
    /**
     * Created in onCreate before any listener or lifecycle callback touches it; the receiver and
     * onResume/onPause depend on it.
     */
    protected TopNavigationViewHelper mTopNavigationViewHelper;
    /**
     * Current content fragment; every switch method assigns it before committing, so later type
     * checks see the new screen.
     */
    private Fragment mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because the top bar lookups below search this view
        // hierarchy.
        setContentView(R.layout.foot_activity_train_main);

        configStationBar(findViewById(R.id.topBar));

        mTopNavigationViewHelper = new TopNavigationViewHelper(this, findViewById(R.id.topBar));
        mTopNavigationViewHelper.setMenuBtnImg(R.drawable.ic_back);
        mTopNavigationViewHelper.showBattery();
        // The title follows the difficulty extra, so a reconnect or event launch without that
        // extra shows the beginner title.
        mTopNavigationViewHelper.showTitleView(getResources().getString(getTitleResId()));
        mTopNavigationViewHelper.setBallDeviceType(getDeviceType());
        mTopNavigationViewHelper.setRootBackground(ContextCompat.getColor(this, R.color.white));

        //来自断开连接或者重连成功
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_TO_TRAIN, false)) {
            // Runs only on a fresh launch; after recreation the saved fragment is reused. The
            // return skips the commit below because openToRecoverTrain commits its own fragment.
            openToRecoverTrain();
            return;
        }
        if (savedInstanceState != null) {
            // Restores the fragment saved under "ContentFragment" in onSaveInstanceState; if
            // nothing was stored, the default choice below runs.
            mContent = getSupportFragmentManager().getFragment(savedInstanceState, "ContentFragment");
        }
        //默认跳转
        if (mContent == null) {
            // The single flag is checked first, so an event launch ignores any discovered-training
            // entity in the Intent.
            if(getIntent().getBooleanExtra(EXTRA_TRAIN_SINGLE,false)){
                //活动训练
                int typeCode = getIntent().getIntExtra(EXTRA_TRAIN_TYPE_CODE,0);
                int timeTypeCode = getIntent().getIntExtra(EXTRA_TRAIN_TIME_TYPE_CODE,0);
                int trainActivity = getIntent().getIntExtra(EXTRA_TRAIN_ACTIVITY_ID,0);
                // Event training: all three codes default to 0, and the activity info may be null
                // if no extra was given.
                mContent = TrainIntroduceFragment.newInstanceByActivity(typeCode,timeTypeCode,getActivityTrainInfo(),trainActivity);
            }else{
                //训练发现
                TrainTypeEntity entity = getIntent().getParcelableExtra(EXTRA_TRAIN_TYPE_ENTITY);
                // A discovered-training entity opens its introduction directly; without one the
                // list for the current difficulty and device type is shown.
                if(entity != null){
                    mContent = TrainIntroduceFragment.newInstance(entity);
                }else{
                    //训练列表
                    mContent = TrainsListFragment.newInstance(getTrainDifficulty(),getDeviceType());
                }
            }
        }
        // Also runs on recreation, re-committing the restored fragment; commitAllowingStateLoss
        // avoids an exception if state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, mContent)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifications are active only while the screen is resumed and are paired with
        // unRegisterNotify in onPause.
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
        try {
            // putFragment throws IllegalStateException when mContent is not attached to this
            // manager; the exception is logged so saving state does not crash the screen.
            getSupportFragmentManager().putFragment(outState, "ContentFragment", mContent);
        } catch (IllegalStateException e){
            Logger.e(TAG,e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContent != null) {
            // Results are forwarded to the current content fragment, since it is the one that
            // started the request.
            mContent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: the list finishes the screen; an introduction finishes when it is single or an
        // activity id is present, and otherwise returns to the list; during training the key is
        // consumed and ignored; any other fragment falls through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mContent instanceof TrainsListFragment) {
                finish();
                return true;
            } else if (mContent instanceof BaseIntroduceFragment) {
                if ((mContent instanceof TrainIntroduceFragment && ((TrainIntroduceFragment) mContent).isSingleTrain())
                        || getIntent().getIntExtra(EXTRA_TRAIN_ACTIVITY_ID,0) != 0) {
                    finish();
                    return true;
                } else {
                    switchToTrainListFragment();
                    return true;
                }
            } else if (mContent instanceof TrainingFragment) {
                // Returning true with no action blocks leaving a running training with the back
                // key.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Top-bar back button. It checks only the introduction's own single flag, not the activity id,
     * and does nothing while training.
     */
    public void onClickBackMenu() {
        if (mContent instanceof TrainsListFragment) {
            finish();
        } else if (mContent instanceof BaseIntroduceFragment) {
            if (((BaseIntroduceFragment) mContent).isSingleTrain()) {
                finish();
            } else {
                switchToTrainListFragment();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for adapter on/off changes while the screen is started; unregistration happens
        // in onDestroy.
        registerReceiver(mBluetoothStateBroadcastReceiver,new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation depends on what is showing: training closes with a bottom/scale
        // animation, any other screen with a slide to the right.
        if(mContent instanceof  TrainingFragment){
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; it is caught and logged, and the field is cleared afterwards.
            unregisterReceiver(mBluetoothStateBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, e.getMessage());
        }
        mBluetoothStateBroadcastReceiver = null;
    }

    protected boolean isSingleTrain(){
        // Same flag that chose the event branch in onCreate, and is copied into the recovery
        // entity.
        return getIntent().getBooleanExtra(EXTRA_TRAIN_SINGLE,false);
    }

    protected ActivityTrainInfo getActivityTrainInfo(){
        return getIntent().getParcelableExtra(EXTRA_TRAIN_ACTIVITY_INFO);
    }

    /**
     * 恢复重连前的训练，此时 mContent 为空
     */
    protected void openToRecoverTrain() {
        // Each recovery code defaults to 0 when its extra is missing, and is then mapped through
        // the enum lookup methods.
        int recoveryTypeIndex = getIntent().getIntExtra(EXTRA_RECOVERY_TYPE_INDEX, 0);
        int recoveryTypeVideo = getIntent().getIntExtra(EXTRA_RECOVERY_TYPE_VIDEO, 0);
        int useTime = getIntent().getIntExtra(EXTRA_USE_TIME, 0);

        ETrainTimeType timeType = ETrainTimeType.getTrainTimeTypeByCode(recoveryTypeIndex);
        ETrainVideoType videoType = ETrainVideoType.getTrainVideoTypeByCode(recoveryTypeVideo);

        int type = getIntent().getIntExtra(EXTRA_RECOVERY_TYPE, 0);
        ETrainType trainType = null;
        // Maps the stored numeric train type to its enum constant; a code with no case, such as 5
        // or the default 0, leaves trainType null.
        switch (type) {
            case 7:
                trainType = ETrainType.JUGGLE;
                break;
            case 9:
                trainType = ETrainType.BOTH_FEET_PUSH_PULL;
                break;
            case 13:
                trainType = ETrainType.BACK_CHOP;
                break;
            case 16:
                trainType = ETrainType.V_BACK_PUSH_PULL;
                break;
            case 18:
                trainType = ETrainType.INSTEP_PUSH_PULL;
                break;
            case 20:
                trainType = ETrainType.V_INSTEP_PUSH_PULL;
                break;
            case 19:
                trainType = ETrainType.BOTH_FEET_INSTEP_PUSH_PULL;
                break;
            case 17:
                trainType = ETrainType.SIDE_STEPS;
                break;

            case 1:
                trainType = ETrainType.STEPS;
                break;
            case 2:
                trainType = ETrainType.TIP_TAP;
                break;
            case 3:
                trainType = ETrainType.ROLL_TAP;
                break;
            case 4:
                trainType = ETrainType.PUSH_PULL;
                break;
            case 11:
                trainType = ETrainType.V_PUSH_PULL;
                break;
        }
        if (trainType == null) {
            // With no train type the screen finishes and logs, and no fragment is committed.
            finish();
            Logger.e(TAG, "打开训练界面失败，训练类型为空");
            return;
        }
        TrainTypeEntity entity = new TrainTypeEntity(trainType, timeType, videoType);

        //判断是否是活动训练 设置参赛信息
        entity.setSingleTrain(isSingleTrain());
        // The event flag and info from the Intent are attached so a rebuilt entity keeps its
        // activity context.
        entity.setActivityTrainInfo(getActivityTrainInfo());

        //保存的数据
        String json = UserSpUtils.getInstance().getString("RECORD_RECOVER_TRAIN_INFO", null);
        // When recovery JSON exists, the deserialized entity replaces the one built above as a
        // whole, including the flags just set.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            TrainTypeEntity typeEntity = gson.fromJson(json, new TypeToken<TrainTypeEntity>() {}.getType());
            entity = typeEntity;
        }
        //是重连
        Fragment fragment = TrainingFragment.newInstanceToReconnect(entity, useTime);
        // Replaces the content without animation and sets mContent to the reconnect training
        // fragment.
        switchContentHide(fragment,null);
    }

    /**
     * 切换回训练列表
     */
    protected void switchToTrainListFragment() {
        // The entity's difficulty is preferred and its train type is read without a null check;
        // otherwise the difficulty extra is used, defaulting to 1.
        TrainTypeEntity entity = getIntent().getParcelableExtra(EXTRA_TRAIN_TYPE_ENTITY);
        if (entity != null) {
            mContent = TrainsListFragment.newInstance(entity.getTrainType().difficulty, getDeviceType());
        } else {
            byte train_difficulty = getIntent().getByteExtra("EXTRA_TRAIN_DIFFICULTY", (byte) 1);
            mContent = TrainsListFragment.newInstance(train_difficulty, getDeviceType());
        }
        // Goes through switchContent so the list enters with the left slide animation.
        switchContent(mContent, null);
    }

    /**
     * Sets mContent and replaces the container with a slide-in-from-left animation; transitionName
     * is not read.
     */
    public void switchContent(Fragment fragment, String transitionName) {
        mContent = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    public void switchTrainContentAnim(Fragment newFragment, Fragment fragment, String transitionName) {
        // mContent becomes the incoming fragment, and its enter and shared-element transitions are
        // set before the transaction.
        mContent = fragment;
        mContent.setSharedElementEnterTransition(new DetailTransition());
        mContent.setEnterTransition(new Fade());
        mContent.setSharedElementReturnTransition(new DetailTransition());

        // If the outgoing fragment exposes a shared view, that view is mapped to transitionName
        // for the detail transition; otherwise a slide-in-from-right animation is used.
        if (newFragment instanceof ISharedFragment) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addSharedElement(((ISharedFragment) newFragment).getSharedElement(), transitionName)
                    .replace(R.id.content_frame, mContent)
                    .commitAllowingStateLoss();
        } else {
            //采用动画方式
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.content_frame, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void switchContentHide(Fragment fragment, String tag) {
        // Plain replace with no animation or back stack; only mContent and the container change.
        mContent = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    public void switchContentHideEnterBottom(Fragment fragment, String tag) {
        // Same effect as switchContentHide: a replace without custom animations, committed
        // allowing state loss.
        mContent = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.commitAllowingStateLoss();
    }

    protected byte getTrainDifficulty() {
        // Defaults to 1 when the Intent carries no difficulty, as with the reconnect and event
        // launches.
        return getIntent().getByteExtra("EXTRA_TRAIN_DIFFICULTY", (byte) 1);
    }

    protected EDeviceType getDeviceType(){
        // Protected so a subclass can return another device type, which flows into the top bar and
        // the list fragment.
        return EDeviceType.FOOTBALL;
    }

    protected int getTitleResId() {
        int title_res_id;
        // Example: redirectTo(context, (byte) 3) gives the expert title; 2 gives advanced, and 1
        // or any other value gives beginner.
        switch (getTrainDifficulty()) {
            case 2:
                title_res_id = R.string.home_train_advanced;
                break;
            case 3:
                title_res_id = R.string.home_train_expert;
                break;
            default:
                title_res_id = R.string.home_train_beginner;
                break;
        }
        return title_res_id;
    }
}
