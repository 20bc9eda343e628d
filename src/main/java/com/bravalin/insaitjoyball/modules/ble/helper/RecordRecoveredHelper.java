/*
 * Recovers a training record left on the sensor after a background session lost power, and offers
 * to save it. sendGetSensorState queues a read of the device-state characteristic. When the
 * listener sees a change on that characteristic with a state other than 4, it reads the train-data
 * characteristic, but only while a recover time is stored and the sensor is connected.
 * processReadData builds a rookie, advanced or expert entity from the reply's first byte. When the
 * entity's create time equals the stored recover time, showConfirmResult asks the user, and
 * accepting calls saveRecordResult to upload or save the record. registerListener must run before
 * the reads, or their replies are not handled here.
 */
package com.bravalin.insaitjoyball.modules.ble.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bravalin.insait.model.db.AdvancedModel;
import com.bravalin.insait.model.db.ExpertModel;
import com.bravalin.insait.model.db.ITrainModel;
import com.bravalin.insait.model.db.RookieModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.EventHelper;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.helper.AdvancedResultHelper;
import com.bravalin.insaitjoyball.modules.train.helper.ExpertResultHelper;
import com.bravalin.insaitjoyball.modules.train.helper.RookieResultHelper;
import com.bravalin.insaitjoyball.modules.train.helper.TrainingHelper;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.util.BleConst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.UUID;

/** 后台运动断电 数据恢复 */
public class RecordRecoveredHelper {
    protected static final String TAG = "RecordRecoveredHelper";
    protected Activity mActivity;
    /**
     * Non-null only while the recovery dialog is showing: showConfirmResult checks it, so repeated
     * train-data replies open at most one dialog, and each button resets it to null.
     */
    protected AlertDialog mAlertDialog;
    protected SensorManager mSensorManager;

    public RecordRecoveredHelper( Activity activity) {
        this.mActivity = activity;
        this.mSensorManager = SensorManager.getInstance();
    }

    public void registerListener() {
        // Binds the listener to the device selected at call time; pair it with unRegisterListener
        // on teardown.
        BleReceiverHelper.registerSensorDataListener(mActivity, mSensorDataListener, mSensorManager.getSelectedDevice());
    }

    public void unRegisterListener() {
        BleReceiverHelper.unregisterListener(mSensorDataListener);
    }

    /** 发送 获取传感器状态 指令 */
    public void sendGetSensorState() {
        // Does nothing while disconnected; the read targets the device-state characteristic that
        // the listener watches in onDeviceStateChange.
        if (!mSensorManager.isConnected()) {
            return;
        }
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE);
    }

    /** 获取 最后恢复的数据 */
    public void sendGetFinishRecordData() {
        // A stored recover time of 0, the default when the key is absent, means no session awaits
        // recovery, so no read is queued; processReadData later compares the record's create time
        // with this same value.
        long recoverTime = UserSpUtils.getInstance().getLong("record_recover_time", 0L);
        if (recoverTime == 0L || !mSensorManager.isConnected()) {
            return;
        }
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_TRAIN_DATA);
    }

    /**
     * Device-state changes ask for the record and read results go to processReadData; write and
     * notify results are ignored by this listener.
     */
    private SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onReadCommandResult(UUID uuid, byte[] bytes, boolean b) {
            processReadData(uuid, bytes, b);
        }

        @Override
        public void onWriteCommandResult(UUID uuid, byte[] bytes, boolean b) {

        }

        @Override
        public void onNotifyCommandResult(UUID uuid, byte[] bytes, boolean b) {

        }

        @Override
        public void onDataUpdated(byte[] bytes) {

        }

        @Override
        public void onDeviceStateChange(UUID uuid, int state, int i1) {
            // Only changes on the device-state characteristic count; other UUIDs reported here are
            // ignored.
            if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(uuid)) {
                // 状态为 4 时不读取训练数据
                if (state != 0x04) {
                    sendGetFinishRecordData();
                }
            }
        }
    };


    public void showConfirmResult(TrainEntity trainEntity) {
        // Returns quietly when there is no entity to offer or no activity to host the dialog.
        if (trainEntity == null || mActivity == null) {
            return;
        }

        // 单设备数据恢复时,还原保存的活动信息
        if (UserSpUtils.getInstance().getBoolean("RECORD_RECOVER_DATA_SINGLE", false)) {
            String activityInfoJson = UserSpUtils.getInstance().getString("RECORD_RECOVER_DATA_ACTIVITY_INFO", null);
            if (!TextUtils.isEmpty(activityInfoJson)) {
                Gson gson = new Gson();
                // Activity info is restored only when the single-device flag is set and non-empty
                // JSON was stored; otherwise the entity keeps the activity info it already has.
                ActivityTrainInfo activityTrainInfo = gson.fromJson(activityInfoJson, new TypeToken<ActivityTrainInfo>() {
                }.getType());
                trainEntity.setActivityTrainInfo(activityTrainInfo);
            }
        }
        Logger.d(TAG, "恢复数据");
        // The dialog is built inside runOnUiThread, so callers on any thread, such as the read
        // callback, can use this method; the mAlertDialog check also runs there, so two queued
        // calls still open one dialog.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog != null) {
                    return;
                }
                // Not cancelable, so the user must pick a button; both buttons clear the recovery
                // tag and reset mAlertDialog, and cancel drops the entity unsaved.
                mAlertDialog = new AlertDialog.Builder(mActivity).setMessage(R.string.tip_recovered_record).setCancelable(false).setPositiveButton(R.string.button_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog opened here is dismissed inside saveRecordResult on
                        // both of its branches.
                        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
                        saveRecordResult(trainEntity);
                        mAlertDialog = null;
                        UserSpUtils.clearTrainRecoveryTag();
                    }
                }).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserSpUtils.clearTrainRecoveryTag();
                        mAlertDialog = null;
                    }
                }).show();
            }
        });
    }

    /**
     * Entities with activity info are pushed with EventHelper.runPushData on the calling thread;
     * all others are saved locally on a new thread, and the result screen then opens for the saved
     * record.
     */
    protected void saveRecordResult(TrainEntity trainEntity) {

        if (trainEntity.getTrainTypeEntity().getActivityTrainInfo() != null) {
            String uploadUrl = trainEntity.getTrainTypeEntity().getActivityTrainInfo().uploadUrl;
            ITrainModel trainModel = null;
            // Each case casts the entity, so its concrete class must match the difficulty: 1
            // rookie, 2 advanced, 3 expert.
            switch (trainEntity.getTrainTypeEntity().getTrainType().difficulty) {
                case 1:
                    trainModel = new RookieModel((RookieEntity) trainEntity);
                    Logger.e(TAG,"rookieModel="+trainModel.userId);

                    break;
                case 2:
                    trainModel = new AdvancedModel((AdvancedEntity) trainEntity);

                    break;
                case 3:
                    trainModel = new ExpertModel((ExpertEntity) trainEntity);

                    break;
            }
            EventHelper.runPushData(trainModel, uploadUrl, null);
            TipHelper.dismissProgressDialog();
            Logger.e(TAG, "恢复上传活动数据！");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The instanceof chain picks the saver by the entity's concrete class; an
                    // entity of none of the three types is not saved, and no result screen opens
                    // because historyEntity stays null.
                    HistoryEntity historyEntity = null;
                    if (trainEntity instanceof AdvancedEntity) {
                        AdvancedResultHelper.saveTrainResult((AdvancedEntity) trainEntity);
                        historyEntity = new HistoryEntity(trainEntity.getTrainType(), trainEntity.getTrainTimeType());
                    } else if (trainEntity instanceof RookieEntity) {
                        RookieResultHelper.saveTrainResult((RookieEntity) trainEntity);
                        historyEntity = new HistoryEntity(trainEntity.getTrainType(), trainEntity.getTrainTimeType());
                    } else if (trainEntity instanceof ExpertEntity) {
                        ExpertResultHelper.saveTrainResult((ExpertEntity) trainEntity);
                        historyEntity = new HistoryEntity(trainEntity.getTrainType(), trainEntity.getTrainTimeType());
                    }
                    TipHelper.dismissProgressDialog();
                    if (historyEntity != null) {
                        // The history entry gets the entity's create time and the 32-character id
                        // assigned in processReadData, so the result screen receives the saved
                        // record's identity.
                        historyEntity.createTime = trainEntity.getCreateTime();
                        historyEntity.uuid = trainEntity.id;
                        TrainResultActivity.redirectTo(mActivity, historyEntity);
                    }
                }
            }).start();
        }
    }

    /**
     * Handles only successful reads of the train-data characteristic, and only while a recover
     * time is stored; the stored train-info JSON becomes the TrainTypeEntity passed to each entity
     * constructor, and it stays null when none was saved.
     */
    protected void processReadData(UUID uuid, byte[] data, boolean isSuccess) {
        if (BleConst.UUID_CHARA_R_TRAIN_DATA.equals(uuid) && isSuccess) {
            long recoverTime = UserSpUtils.getInstance().getLong("record_recover_time", 0L);
            int typeindex = UserSpUtils.getInstance().getInt("record_recover_type_index", 0);

            if (recoverTime != 0) {
                ETrainTimeType.getTrainTimeTypeByCode(typeindex);

                String jsonStr = UserSpUtils.getInstance().getString("RECORD_RECOVER_TRAIN_INFO", null);
                TrainTypeEntity readTrainTypeEntity = null;
                if (!TextUtils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    readTrainTypeEntity = gson.fromJson(jsonStr, new TypeToken<TrainTypeEntity>() {
                    }.getType());
                }

                // The first byte selects the entity family: codes 1–4, 9 and 17–19 build a rookie
                // entity, 7, 8, 11, 13 and 20 an advanced one, and 14–16 an expert one; any other
                // code shows nothing, so a reply starting with 13 builds an AdvancedEntity while
                // one starting with 5 is dropped.
                switch (data[0]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                    case 17:
                    case 18:
                    case 19:
                        {
                        // Each family sets the current user's id and a fresh id, a random UUID
                        // with its four dashes removed (36 characters down to 32), before
                        // TrainingHelper.saveToEntity fills it from data with argument 1 and
                        // returns the entity used afterwards.
                        RookieEntity rookieEntity = new RookieEntity(readTrainTypeEntity);
                        rookieEntity.userId = BaseApp.getInstance().getUserId_2();
                        rookieEntity.id = UUID.randomUUID().toString().replace("-", "");
                        rookieEntity = (RookieEntity) TrainingHelper.saveToEntity(data, 1,
                            rookieEntity);
                        // The dialog opens only when the create time read from the device equals
                        // the stored recover time, so a record from another session is ignored.
                        if (rookieEntity.getCreateTime() == recoverTime) {
                            showConfirmResult(rookieEntity);
                        }
                    }
                    break;
                    case 7:
                    case 8:
                    case 11:
                    case 13:
                    case 20:
                    {
                        AdvancedEntity advancedEntity = new AdvancedEntity(readTrainTypeEntity);
                        advancedEntity.userId = BaseApp.getInstance().getUserId_2();
                        advancedEntity.id = UUID.randomUUID().toString().replace("-", "");
                        advancedEntity = (AdvancedEntity) TrainingHelper.saveToEntity((data), 1, advancedEntity);
                        if (advancedEntity.createTime == recoverTime) {
                            showConfirmResult(advancedEntity);
                            return;
                        }
                    }
                    break;
                    case 14:
                    case 15:
                    case 16: {
                        ExpertEntity expertEntity = new ExpertEntity(readTrainTypeEntity);
                        expertEntity.userId = BaseApp.getInstance().getUserId_2();
                        expertEntity.id = UUID.randomUUID().toString().replace("-", "");
                        expertEntity = (ExpertEntity) TrainingHelper.saveToEntity(data, 1, expertEntity);
                        if (expertEntity.createTime == recoverTime) {
                            showConfirmResult(expertEntity);
                            return;
                        }
                    }
                    break;
                }
        }
        }
    }
}
