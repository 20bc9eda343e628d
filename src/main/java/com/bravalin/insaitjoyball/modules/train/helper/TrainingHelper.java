/*
 * Runs one training session with a Bluetooth ball sensor: it builds a difficulty-specific record
 * entity, listens for sensor data, writes start and stop commands, and decodes the sensor's result
 * bytes into that entity. Streamed data goes through a shared DataUpdateRunnable, and reads of the
 * train-data characteristic go through precessData; all parsing runs on a cached thread pool.
 * Device-state changes set isTraining, and state 0 during training requests the final record. The
 * final result is delivered at most once, guarded by isTrainEnd under mEndLock. sendStartTrain
 * also saves recovery keys, and onUnRegisterListener detaches the listener and shuts the pool
 * down.
 */
package com.bravalin.insaitjoyball.modules.train.helper;

import android.util.Log;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.DataUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrainingHelper {

    protected TrainTypeEntity mTrainTypeEntity;
    /**
     * Replaced by whatever saveToEntity returns after each parsed packet, so callers must not keep
     * an old reference and expect it to update.
     */
    protected TrainEntity mTrainEntity;

    protected SensorManager mSensorManager;
    protected ExecutorService mExecutorService;
    /**
     * Set only by sendGetFinishRecordData; while true, precessData treats every matching
     * train-data read as the final result rather than an intermediate update.
     */
    protected boolean isRequestEndData;
    protected TrainHelperCallback mTrainHelperCallback;
    /**
     * Becomes true when the final record is parsed and is cleared by sendStartTrain; while true,
     * sendStopTrain returns at once and the 3 second timeout reports no failure.
     */
    protected boolean isTrainEnd;
    /**
     * Zero-length array used only as a monitor, so two final-data replies racing on pool threads
     * cannot both pass the isTrainEnd check.
     */
    protected byte[] mEndLock = new byte[0];
    protected static final String TAG = "TrainingHelper";
    /**
     * Set when the sensor reports state 1, or state 4 with a matching type code; sendStartTrain
     * skips its work while it is true unless recovering.
     */
    protected boolean isTraining;
    protected long mStartTimeMillis;

    public TrainingHelper(TrainTypeEntity trainTypeEntity) {
        this.mTrainTypeEntity = trainTypeEntity;
        // Difficulty 1, 2 and 3 pick Rookie, Advanced and Expert entities; any other value gets a
        // plain TrainEntity, for which saveToEntity returns null.
        byte difficulty = mTrainTypeEntity.getTrainType().difficulty;
        switch (difficulty) {
            case 1:
                mTrainEntity = new RookieEntity(mTrainTypeEntity);
                break;
            case 2:
                mTrainEntity = new AdvancedEntity(mTrainTypeEntity);
                break;
            case 3:
                mTrainEntity = new ExpertEntity(mTrainTypeEntity);
                break;
            default:
                mTrainEntity = new TrainEntity();
                mTrainEntity.setTrainTypeEntity(mTrainTypeEntity);
                break;
        }
        mTrainEntity.setActivityTrainInfo(mTrainTypeEntity.getActivityTrainInfo());
        mTrainEntity.userId = BaseApp.getInstance().getUserId_2();
        // Random UUID with dashes removed, giving a 32-character hex record id.
        mTrainEntity.id = UUID.randomUUID().toString().replace("-", "");
        mSensorManager = SensorManager.getInstance();
        // Field initializers run before this constructor body, so mSensorDataListener and
        // mDataUpdateRunnable already exist when registered here.
        BleReceiverHelper.registerSensorDataListener(BaseApp.getInstance(), mSensorDataListener, mSensorManager.getSelectedDevice());
        // A cached pool starts a new thread when none is idle, so the 3 second sleep in
        // sendStopTrain does not hold up data parsing.
        mExecutorService = Executors.newCachedThreadPool();

    }

    private SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onDataUpdated(byte[] data) {
            update(data);
        }

        @Override
        public void onReadCommandResult(UUID characteristic, byte[] data, boolean isSuccess) {

            // Only reads of the train-data characteristic are parsed, and parsing is moved off the
            // Bluetooth callback thread onto the pool.
            if (BleConst.UUID_CHARA_R_TRAIN_DATA.equals(characteristic)) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: data = " + Arrays.toString(data));
                        precessData(data, isSuccess);
                    }
                });

            }

        }

        @Override
        public void onWriteCommandResult(UUID characteristic, byte[] data, boolean isSuccess) {

        }

        @Override
        public void onNotifyCommandResult(UUID characteristic, byte[] data, boolean isSuccess) {

        }

        @Override
        public void onDeviceStateChange(UUID characteristic, final int state, final int trainType) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(characteristic)) {
                        // State 0 during training means the sensor has finished, so the final
                        // computed record is requested.
                        if (state == 0) {
                            if (isTraining) {
                                sendGetFinishRecordData();
                            }
                        } else if (state == 4) {
                            // State 4 counts as a start only when the sensor echoes the same type
                            // code this session sent in its start command.
                            int dataTypeToSensor = getTrainTypeToSensor();

                            if (trainType == dataTypeToSensor) {
                                isTraining = true;
                                if (mTrainHelperCallback != null) {

                                    mTrainHelperCallback.onStartResult(true, getTrainTime());
                                }
                            }
                        } else if (state == 1) {
                            // State 1 is accepted as started without checking the type code.
                            isTraining = true;
                            if (mTrainHelperCallback != null) {

                                mTrainHelperCallback.onStartResult(true, getTrainTime());
                            }
                        }
                    }
                }
            });

        }
    };

    public void setTrainHelperCallback(TrainHelperCallback trainHelperCallback) {
        mTrainHelperCallback = trainHelperCallback;
    }

    /**
     * 0xFF << 24 is 0xFF000000, a negative int; the masks strip the sign bits that byte-to-int
     * promotion spreads into higher bytes.
     */
    protected static final int BYTE_3_MASK = 0xFF << (8 * 3);

    protected static final int BYTE_2_MASK = 0xFF << (8 * 2);

    protected static final int BYTE_1_MASK = 0xFF << 8;

    /**
     * Little-endian 32-bit read: bytes {0x10, 0x27, 0x00, 0x00} give 0x2710 = 10000; a top byte of
     * 0x80 or more makes the result negative.
     */
    protected static int getIntBy4Byte(byte[] data, int index) {
        int b0 = (data[index]) & 0xFF;
        int b1 = (data[index + 1] << 8) & BYTE_1_MASK;
        int b2 = (data[index + 2] << 8 * 2) & BYTE_2_MASK;
        int b3 = (data[index + 3] << 8 * 3) & BYTE_3_MASK;
        return b0 | b1 | b2 | b3;
    }

    protected static float getFloat1Byte(byte[] data, int index) {
        // Unsigned byte divided by ten: 0x19 is 25, giving 2.5.
        return (data[index] & 0xFF) / 10f;
    }

    protected static int getShortBy2Byte(byte[] data, int index) {
        // Little-endian 16-bit read cast to short, so the range is -32768 to 32767; bytes {0xFF,
        // 0xFF} give -1.
        return (short) ((data[index] & 0xFF) | ((data[index + 1] << 8) & 0xFF00));
    }

    protected static int getShortBy1Byte(byte[] data, int index) {
        // The & 0xFF keeps the value unsigned, so the result is always 0 to 255.
        return (short) ((data[index] & 0xFF));
    }

    protected static float getFloatBy2Byte(byte[] data, int index) {
        // Unsigned little-endian 16-bit value divided by ten: {0xE8, 0x03} is 1000, giving 100.0.
        int result = (data[index] & 0xFF) | ((data[index + 1] << 8) & 0xFF00);
        return result / 10f;
    }

    /**
     * After offset the layout is a 6-byte time, 2-byte count at +6, 4-byte duration at +8, then
     * type-specific fields; the given entity is written in place and returned, and null is
     * returned when it is none of the three subclasses.
     */
    public static TrainEntity saveToEntity(byte[] data, int offset, TrainEntity entity) {

        if (entity instanceof RookieEntity) {
            // The length check ignores offset; with offset 1 the last read is index 14, so at
            // least 15 bytes are needed.
            if (data.length > 14) {
                RookieEntity rookieEntity = (RookieEntity) entity;
                rookieEntity.setCreateTime(DataUtil.resolveTimeMillsBy6Byte(data, offset));
                rookieEntity.setCounts(getShortBy2Byte(data, offset + 6));
                rookieEntity.setDurationTime(getIntBy4Byte(data, offset + 8));
                rookieEntity.setFluency(getShortBy1Byte(data, offset + 12));
                rookieEntity.setFrequency(getFloat1Byte(data, offset + 13));
                return rookieEntity;
            } else {
                Logger.e(TAG, "data 长度小于14 =>" + data.length);
                return entity;
            }

        } else if (entity instanceof AdvancedEntity) {
            // The common fields end at offset + 11, so with offset 1 a 14-byte packet covers them;
            // the extra fields are checked separately below.
            if (data.length > 13) {
                AdvancedEntity advancedEntity = (AdvancedEntity) entity;
                advancedEntity.setCreateTime(DataUtil.resolveTimeMillsBy6Byte(data, offset));
                advancedEntity.setCounts(getShortBy2Byte(data, offset + 6));
                advancedEntity.setDurationTime(getIntBy4Byte(data, offset + 8));
                ETrainType trainType = advancedEntity.getTrainType();
                if (trainType == ETrainType.JUGGLE) {
                    // Juggle adds bounce count, fluency, spin speed and frequency up to offset +
                    // 16, so with offset 1 at least 18 bytes are needed.
                    if (data.length > 17) {
                        advancedEntity.setBounceCounts(getShortBy2Byte(data, offset + 12));
                        advancedEntity.setFluency(getShortBy1Byte(data, offset + 14));
                        advancedEntity.setSpinSpeed(getFloat1Byte(data, offset + 15));
                        advancedEntity.setFrequency(getFloat1Byte(data, offset + 16));
                    } else {
                        Logger.e(TAG, "data 长度小于18 =>" + data.length);
                    }
                } else if (data.length > 14) {
                    advancedEntity.setFluency(getShortBy1Byte(data, offset + 12));
                    advancedEntity.setFrequency(getFloat1Byte(data, offset + 13));
                } else {
                    Logger.e(TAG, "data 长度小于14 =>" + data.length);
                }
                // When a later length check fails, the common fields stay written and the partly
                // filled entity is still returned.
                return entity;
            } else {
                Logger.e(TAG, "data 长度小于14 =>" + data.length);
                return entity;
            }

        } else if (entity instanceof ExpertEntity) {
            if (data.length > 14) {
                ExpertEntity expertEntity = (ExpertEntity) entity;
                expertEntity.setCreateTime(DataUtil.resolveTimeMillsBy6Byte(data, offset));
                expertEntity.setCounts(getShortBy2Byte(data, offset + 6));
                expertEntity.setDurationTime(getIntBy4Byte(data, offset + 8));
                expertEntity.setFluency(getShortBy1Byte(data, offset + 12));
                expertEntity.setFrequency(getFloat1Byte(data, offset + 13));
                return expertEntity;
            } else {
                Logger.e(TAG, "data 长度小于14 =>" + data.length);
                return entity;
            }
        }

        return null;
    }

    /**
     * Accepts only successful reads of at least 13 bytes whose first byte echoes this session's
     * type code; the record starts at index 1.
     */
    protected void precessData(byte[] data, boolean isSuccess) {
        if (isSuccess) {
            if (data != null && data.length >= 13) {
                if (data[0] == getTrainTypeToSensor()) {
                    if (isRequestEndData) {
                        synchronized (mEndLock) {
                            // The first final reply wins; later duplicates return here without
                            // parsing again or calling back.
                            if (!isTrainEnd) {
                                isTrainEnd = true;
                            } else {
                                return;
                            }
                            mTrainEntity = saveToEntity(data, 1, mTrainEntity);

                            // Clearing the recovery tag once the final record is in hand stops the
                            // saved session from being offered for recovery again.
                            UserSpUtils.clearTrainRecoveryTag();

                            if (mTrainHelperCallback != null) {

                                mTrainHelperCallback.onResponseResult(true, mTrainEntity);
                            }
                        }
                    } else {
                        // Without a pending end request the read is an intermediate snapshot,
                        // reported through onResponseTrainData.
                        TrainEntity trainEntity = mTrainEntity = saveToEntity(data, 1, mTrainEntity);
                        if (mTrainHelperCallback != null) {
                            mTrainHelperCallback.onResponseTrainData(trainEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * One instance is shared by all updates, so if several packets arrive before a queued run
     * executes, every such run sees only the latest buffer.
     */
    protected class DataUpdateRunnable implements Runnable {

        protected byte[] processData;

        public void setProcessData(byte[] processData) {
            // Locking on the runnable keeps a new buffer from being swapped in while run is
            // parsing the old one.
            synchronized (this) {
                this.processData = processData;
            }
        }

        @Override
        public void run() {
            synchronized (this) {
                if (processData != null) {
                    if (processData[0] == getTrainTypeToSensor()) {
                        TrainEntity parsed = saveToEntity(processData, 1, mTrainEntity);
                        // A null parse result leaves the previous entity in place instead of
                        // clearing it.
                        if (parsed != null) mTrainEntity = parsed;
                        if (mTrainHelperCallback != null) {
                            mTrainHelperCallback.onResponseTrainData(mTrainEntity);
                        }
                    } else {
                        // Packets whose first byte is not this session's type code are passed on
                        // raw through onResponseData.
                        if (mTrainHelperCallback != null) {
                            mTrainHelperCallback.onResponseData(processData);
                        }
                    }
                }
            }
        }
    }

    protected void update(byte[] data) {
        // Null packets are dropped before they reach the shared runnable.
        if (data != null) {
            mDataUpdateRunnable.setProcessData(data);
            mExecutorService.execute(mDataUpdateRunnable);
        }
    }

    protected DataUpdateRunnable mDataUpdateRunnable = new DataUpdateRunnable();

    public void onUnRegisterListener() {
        // The listener is removed before shutdown so no further sensor callbacks try to submit
        // work to the closed pool.
        BleReceiverHelper.unregisterListener(mSensorDataListener);
        mExecutorService.shutdown();
    }


    public void sendStartTrain(boolean isRecover) {
        // Runs when recovering a session or when not yet training; a second call during training
        // does nothing.
        if (isRecover || !isTraining) {
            isTrainEnd = false;

            mStartTimeMillis = System.currentTimeMillis();
            // The start time must be set before writeStartCmd, since getCommand copies
            // mStartTimeMillis into the command bytes.
            mTrainEntity.setCreateTime(mStartTimeMillis);

            // Order of writes: discard (0x01), reset (0x04 with 0xFF), then the 0x04 start command
            // with type, duration and time.
            sendDiscardData();
            sendResetData();
            writeStartCmd();

            // These keys hold what is needed to rebuild the session for recovery; the activity
            // info is stored as null when absent.
            UserSpUtils.getInstance().putLong("record_recover_time", mStartTimeMillis);
            UserSpUtils.getInstance().putInt("record_recover_type", getTrainTypeToSensor());
            UserSpUtils.getInstance().putInt("record_recover_type_index", getDataTypeIndex());
            UserSpUtils.getInstance().putBoolean("RECORD_RECOVER_DATA_SINGLE", mTrainTypeEntity.isSingleTrain());
            String activityJson = null;
            if (mTrainTypeEntity.getActivityTrainInfo() != null) {
                activityJson = new Gson().toJson(mTrainTypeEntity.getActivityTrainInfo());
            }
            UserSpUtils.getInstance().putString("RECORD_RECOVER_DATA_ACTIVITY_INFO", activityJson);
            String trainJson = new Gson().toJson(mTrainTypeEntity);
            UserSpUtils.getInstance().putString("RECORD_RECOVER_TRAIN_INFO", trainJson);

        }

    }

    public void sendStopTrain(final boolean isClickEnd) {
        // Once the final record is parsed there is nothing left to stop.
        if (isTrainEnd) {
            return;
        }
        writeEndCmd();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 3 seconds for the final record to arrive through precessData before
                    // judging the stop as failed.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isTrainEnd) {
                    if (mTrainHelperCallback != null) {

                        // A user-initiated stop reports through onStopResult; any other stop
                        // reports a failed final result with a null entity.
                        if (isClickEnd) {
                            mTrainHelperCallback.onStopResult(false);
                        } else {
                            mTrainHelperCallback.onResponseResult(false, null);
                        }
                    }
                }
            }
        });
    }


    protected void writeStartCmd() {
        byte[] cmd = getCommand();
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, cmd);

    }

    protected void writeEndCmd() {
        // Same bytes as sendResetData: command 0x04 with payload 0xFF.
        byte[] cmd = DataUtil.makeCommand((byte) 0x04, new byte[]{(byte) 0xFF});
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, cmd);
    }

    /**
     * Nine bytes of content: [0] is the type code, [1..2] is the training time in seconds cast to
     * short (values above 32767 wrap), and the start time stored as record_recover_time is copied
     * in from index 3, so a recovered record's echoed time matches it.
     */
    private byte[] getCommand() {
        byte[] content = new byte[9];
        content[0] = getTrainTypeToSensor();
        int time = getTrainTime();
        byte[] timeByte = DataUtil.shortToByte((short) time);
        content = DataUtil.copyBytesToBytes(timeByte, content, 1);
        byte[] timeBytes = DataUtil.timeMills2Bytes(mStartTimeMillis);
        content = DataUtil.copyBytesToBytes(timeBytes, content, 3);
        byte[] cmd = DataUtil.makeCommand((byte) 0x04, content);
        Log.e(TAG, "getCommand: cmd = " + Arrays.toString(cmd));
        return cmd;
    }

    private int getTrainTime() {
        // Seconds of the selected time option; written into the start command and passed to
        // onStartResult.
        return mTrainTypeEntity.getSelectTrainTimeType().second;
    }

    protected int getDataTypeIndex() {
        // Stored as record_recover_type_index so recovery can restore the selected time option.
        return mTrainTypeEntity.getSelectTrainTimeType().code;
    }


    /**
     * Maps the train type to the sensor's one-byte code, which is also compared with byte 0 of
     * data packets and with the state-change type; unlisted types give 0x00.
     */
    protected byte getTrainTypeToSensor() {
        byte type = 0x00;

        switch (mTrainEntity.getTrainType()) {
            case STEPS:
                type = 0x01;
                break;
            case SIDE_STEPS:
                type = 0x11;
                break;
            case TIP_TAP:
                type = 0x02;
                break;
            case ROLL_TAP:
                type = 0x03;
                break;
            case PUSH_PULL:
                type = 0x04;
                break;
            case INSTEP_PUSH_PULL:
                type = 0x12;
                break;
            case BOTH_FEET_PUSH_PULL:
                type = 0x09;
                break;
            case BOTH_FEET_INSTEP_PUSH_PULL:
                type = 0x13;
                break;
            case JUGGLE:
                type = 0x07;
                break;
            case V_PUSH_PULL:
                type = 0x0B;
                break;
            case V_INSTEP_PUSH_PULL:
                type = 0x14;
                break;
            case BACK_CHOP:
                type = 0x0D;
                break;
            case V_BACK_PUSH_PULL:
                type = 0x10;
                break;
            default:
                break;
        }

        return type;

    }

    /**
     * 0x01
     */
    private void sendDiscardData() {
        // Command 0x01 with payload 0xFF, written first in the start sequence.
        byte[] cmd = DataUtil.makeCommand((byte) 0x01, new byte[]{(byte) 0xFF});
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, cmd);
    }

    /**
     * 重置
     */
    private void sendResetData() {
        byte[] cmd = DataUtil.makeCommand((byte) 0x04, new byte[]{(byte) 0xFF});
        mSensorManager.joinWriteCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, cmd);
    }

    /**
     * 监听传感器事件
     */
    public void sendNotifyCommand() {
        // Enables notifications on the algorithm and device-state characteristics; the
        // state-change ones drive isTraining and the final-data request.
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_ALGORITHM);
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE);
    }

    /**
     * 拉去最终数据计算结果
     */
    public void sendGetFinishRecordData() {
        // The flag is set before the read is queued so the reply is handled as the final result.
        isRequestEndData = true;
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_TRAIN_DATA);
    }

    /**
     * 获取数据
     */
    public void sendGetRecordData() {
        // The reply is handled as an intermediate update unless isRequestEndData has already been
        // set.
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_TRAIN_DATA);
    }

    /**
     * 得到传感器状态
     */
    public void sendGetSensorState() {
        // The reply arrives as a read result, which the listener parses only for the train-data
        // characteristic.
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE);
    }


    /**
     * Every method here is invoked from a pool thread, never from the thread that called into the
     * helper.
     */
    public interface TrainHelperCallback {
        void onResponseResult(boolean isSuccess, TrainEntity trainEntity);

        void onResponseTrainData(TrainEntity trainEntity);

        void onStartResult(boolean isSuccess, int trainTime);

        void onStopResult(boolean isSuccess);

        void onResponseData(byte[] data);

    }

}
