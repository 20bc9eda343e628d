/*
 * Runs one ball-training session inside a fragment. On view creation it reads the training type
 * from the arguments, wires up a presenter, a controller, sound players and a countdown view, and
 * registers Bluetooth-state and sensor-connection listeners. When the countdown ends, the start
 * command goes to the presenter; its callback starts the controller and hides the countdown, and
 * the controller's finish callback asks the presenter to end the session. If the sensor
 * disconnects at any stage, a dialog opens a reconnect screen with a request code, and
 * onActivityResult resumes or ends the session according to that code. The empty hooks
 * (onFinishTrain, onStartTrain, updateTime, onShowUpdate, onBleDisconnect, setTitle) are where
 * subclasses react, and the isTrainEnd and isUserStop flags decide whether finishing goes ahead.
 */
package com.bravalin.insaitjoyball.modules.train.ui.fragment.training;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.callback.TrainCallback;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.presenter.TrainingPresenter;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.TrainController;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.player.CountdownPlayer;
import com.bravalin.insaitjoyball.utils.player.TrainSoundPlayer;
import com.bravalin.insaitjoyball.view.CountdownView;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.ConnectionListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseTrainingFragment extends BaseFragment {
    protected static final String TAG = "BaseTrainingFragment";

    /**
     * Argument key that getTrainTypeEntity reads the parcelable TrainTypeEntity from.
     */
    protected static String EXTRA_TRAIN_TYPE_ENTITY = "TRAIN_TIME_TYPE_CODE";
    protected static String EXTRA_TRAIN_ACTIVITY_ID = "EXTRA_TRAIN_ACTIVITY_ID";

    /**
     * Set true when the controller countdown finishes while the sensor is connected, and reset to
     * false by onStartTrain. finishTrain returns early while it is true, and onResponseStop only
     * shows the disconnect tip when it is true.
     */
    protected boolean isTrainEnd;
    protected TrainEntity mTrainEntity;
    protected TrainingPresenter mTrainingPresenter;
    protected ExecutorService mExecutorService;
    protected TrainTypeEntity mTrainTypeEntity;
    /**
     * An empty array used only as a monitor object, so that onClickFinishBtn and onFinishCountDown
     * do not interleave their reads and writes of isUserStop.
     */
    protected byte[] mStopLock = new byte[0];
    /**
     * When true, onFinishCountDown skips the automatic finish request, and stopTrain is told the
     * stop was manual.
     */
    protected boolean isUserStop; // 手动停止
    protected CountdownPlayer mCountdownPlayer;
    protected TrainSoundPlayer mTrainSoundPlayer;
    protected CountdownView mCountdownView;
    protected TrainController mTrainController;

    /**
     * Hook that runs on the handler thread. isFinish is true only when called from
     * onFinishCountDown, where millisFinished is the total time.
     */
    protected void updateTime(long millisFinished, boolean isFinish) {
    }

    protected void onShowUpdate(TrainEntity trainEntity) {
    }

    /**
     * Default builds a fresh view that is not in any layout; subclasses override this to return
     * the one they show.
     */
    protected CountdownView getCountdownView() {
        return new CountdownView(getContext());
    }

    /**
     * Returns null when there are no arguments, but onViewCreated dereferences the result at once,
     * so the arguments must carry the entity under EXTRA_TRAIN_TYPE_ENTITY.
     */
    protected TrainTypeEntity getTrainTypeEntity() {
        if (getArguments() != null) {
            return getArguments().getParcelable(EXTRA_TRAIN_TYPE_ENTITY);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTrainController != null) {
            mTrainController.resumeMediaPlayer();
        }
        // mTrainEntity is cleared whenever a session starts; if it holds a result, the finish hook
        // is delivered again on every resume.
        if (mTrainEntity != null) {
            onFinishTrain(mTrainEntity);
        }
    }

    @Override
    public void onPause() {
        if (mTrainController != null) {
            mTrainController.pauseMediaPlayer();
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the type entity must be read before the presenter, the players and
        // the controller are built from its difficulty, and the countdown is started last, after
        // its listener and player are attached, so that countdownEnd reaches mOnCountdownListener.
        mCountdownView = getCountdownView();
        mTrainTypeEntity = getTrainTypeEntity();
        BleReceiverHelper.registerConnectionListener(BaseApp.getInstance(), mConnectionListener, SensorManager.getInstance().getSelectedDevice());
        mExecutorService = Executors.newCachedThreadPool();
        mTrainingPresenter = new TrainingPresenter(mTrainCallback, mTrainTypeEntity);
        setTitle();

        mCountdownPlayer = CountdownPlayer.createInstance(mTrainTypeEntity.getTrainType().difficulty);
        mTrainSoundPlayer = TrainSoundPlayer.createInstance(mTrainTypeEntity.getTrainType().difficulty);
        mTrainController = new TrainController(getActivity(), mTrainTypeEntity);
        mTrainController.setTrainControllerCallback(mTrainControllerCallback);
        mTrainController.setCountdownPlayer(mCountdownPlayer);
        mTrainController.setTrainSoundPlayer(mTrainSoundPlayer);
        mCountdownView.setCountdownPlayer(mCountdownPlayer);
        mCountdownView.setOnCountdownListener(mOnCountdownListener);

        getActivity().registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // The countdown runs in delay mode when the video type's code equals DELAY's code.
        boolean delay = mTrainTypeEntity.getTrainVideoType().code == ETrainVideoType.DELAY.code;
        mCountdownView.startCountdown(mTrainTypeEntity.getTrainType().difficulty, delay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match those passed to showBleConnectConfirm: 10001 restarts the countdown,
        // 10004 resends the end command, 10003 asks for reconnect, and 10002 fetches the finish
        // record. On cancel, every code except 10003 marks a user stop and calls the finish hook
        // with null, while 10003 shows the same dialog again with the same code.
        switch (requestCode) {
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    mCountdownView.resetStart();
                } else {
                    isUserStop = true;
                    onFinishTrain(null);
                }
                break;
            case 10004:
                if (resultCode == Activity.RESULT_OK) {
                    mTrainingPresenter.onClickEndBtnAction();
                } else {
                    isUserStop = true;
                    onFinishTrain(null);
                }
                break;
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    mTrainingPresenter.onReConnectAction();
                } else {
                    showBleConnectConfirm(R.string.connect_ble_cancel_turn_error, 10003);
                }
                break;
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    mTrainingPresenter.getFinishRecordData();
                } else {
                    isUserStop = true;
                    onFinishTrain(null);
                }
                break;
        }
    }

    /**
     * Holding the lock ensures isUserStop is already true before onFinishCountDown can check it,
     * so the automatic finish request is skipped.
     */
    protected void onClickFinishBtn() {
        synchronized (mStopLock) {
            isUserStop = true;
            TipHelper.showWarnTip(getContext(), R.string.tip_training_backend);
            finishTrain();
        }
    }

    /**
     * Does nothing once the session has ended. When the sensor is not connected, it shows the
     * reconnect dialog (code 10004) instead of sending the end command; that path returns to
     * onClickEndBtnAction once the user reconnects.
     */
    protected void finishTrain() {
        if (isTrainEnd) {
            return;
        }
        if (mTrainController != null) {
            mTrainController.stopBgMusic();
        }
        if (!SensorManager.getInstance().isConnected()) {
            showDisconnectedTip();
            return;
        }
        if (mTrainingPresenter != null) {
            mTrainingPresenter.onClickEndBtnAction();
        }
    }

    protected TrainController.TrainControllerCallback mTrainControllerCallback = new TrainController.TrainControllerCallback() {
        @Override
        public void onUpdateCountDown(final long millisFinished) {
            // Every UI update goes through mHandler, so updateTime always runs on the handler
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateTime(millisFinished, false);
                }
            });
        }

        @Override
        public void onFinishCountDown(final long totalMillis) {
            synchronized (mStopLock) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTime(totalMillis, true);
                    }
                });
                // The final time is posted before the connection check, so the UI still shows it
                // when disconnected. In that case isTrainEnd stays false, and finishing happens
                // after reconnect through code 10004.
                if (!SensorManager.getInstance().isConnected()) {
                    showDisconnectedTip();
                    return;
                }
                isTrainEnd = true;
                if (isUserStop) {
                    return;
                }
                // The presenter's finish request runs on a pool thread after a 300 ms pause; it is
                // skipped entirely when the user has already stopped.
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (mTrainingPresenter != null) {
                            mTrainingPresenter.onFinishTrainAction();
                        }
                    }
                });
            }
        }

    };

    private TrainCallback mTrainCallback = new TrainCallback() {
        @Override
        public void setTrainData(final TrainEntity trainEntity) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onShowUpdate(trainEntity);
                    if (mTrainController != null) mTrainController.setTrainEntity(trainEntity);
                }
            });
        }

        @Override
        public void onResponseStart(boolean isSuccess, final int countdownSeconds) {
            if (isSuccess) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 播放开始提示音
                        if (mCountdownView != null && mCountdownView.getVisibility() == View.VISIBLE) {
                            mCountdownView.playStartSound();
                        }
                        // 执行UI相关操作
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTrainController != null) {
                                    mTrainController.startTrain(countdownSeconds);
                                }
                                onStartTrain(countdownSeconds);
                            }
                        });
                    }
                });
            } else {
                onBleDisconnect();
            }
        }

        @Override
        public void onResponseStop(boolean isSuccess) {
            if (!isSuccess) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isTrainEnd) {
                            showDisconnectedTip();
                        }
                    }
                });
            }
        }

        @Override
        public void onShowTrainFinish(boolean isSuccess, final TrainEntity trainEntity) {
            // Callbacks can arrive after the fragment is detached; with no activity there is
            // nothing to show, so they are dropped.
            if (getActivity() == null) {
                return;
            }
            if (!isSuccess) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDisconnectedTip();
                    }
                });
                return;
            }

            // A successful response with a null entity does nothing. Otherwise the controller
            // stops (told whether the stop was manual) and a loading dialog shows for 2000 ms on a
            // pool thread; then, on the handler thread, the music stops, the dialog closes and the
            // finish hook gets the entity.
            if (trainEntity != null) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mTrainController != null) {
                            mTrainController.stopTrain(isUserStop);
                        }
                        TipHelper.showProgressDialog(getActivity(), R.string.LOADING, false);
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTrainController != null) {
                                    mTrainController.stopBgMusic();
                                }
                                TipHelper.dismissProgressDialog();
                                onFinishTrain(trainEntity);
                            }
                        });
                    }
                });
            }
        }
    };

    private CountdownView.OnCountdownListener mOnCountdownListener = new CountdownView.OnCountdownListener() {
        @Override
        public void countdownStart() {
        }

        @Override
        public void countdownEnd() {
            // 检测是否断开连接，如果没有就发送开始指令
            if (!SensorManager.getInstance().isConnected()) {
                // The start command is only sent while the sensor is connected; otherwise the
                // subclass handles the disconnect.
                onBleDisconnect();
                return;
            }
            if (mTrainingPresenter != null) {
                mTrainingPresenter.onStartAction();
            }
            // 10秒后倒计时仍在显示就认为是断开连接了
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCountdownView != null && mCountdownView.getVisibility() == View.VISIBLE) {
                        onBleDisconnect();
                    }
                }
            }, 10000);
        }
    };

    protected void onStartTrain(int countdownSeconds) {
        // The visibility check makes this act once per countdown: a second start response finds
        // the view gone and changes nothing, so isTrainEnd and mTrainEntity are reset only on a
        // real start.
        if (mCountdownView.getVisibility() == View.VISIBLE) {
            mCountdownView.setVisibility(View.GONE);
            onStartTrain();
            isTrainEnd = false;
            mTrainEntity = null;
        }
    }

    protected void onStartTrain() {
    }

    private EDeviceType getDeviceType() {
        return mTrainTypeEntity.getTrainType().deviceType;
    }

    protected void showDisconnectedTip() {
        // Uses code 10004, so reconnecting resends the end command.
        showBleConnectConfirm(R.string.connect_ble_tip_of_end_train, 10004);
    }

    //开始后断开
    protected void disconnectedWithStart() {
        // Uses code 10001, so reconnecting restarts the countdown.
        showBleConnectConfirm(R.string.connect_ble_disconnected, 10001);
    }

    /**
     * Does nothing without an activity. It drops all sensor connections before asking. Confirming
     * opens the reconnect screen for a result with requestCode and hides the countdown; cancelling
     * marks a user stop and calls the finish hook with null.
     */
    protected void showBleConnectConfirm(int msgRes, final int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SensorManager.getInstance().disconnectFromAllSensors();
        MessageAlert alert = new MessageAlert(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 重连
                        BallBleConnectActivity.redirectToTrain(BaseTrainingFragment.this, mTrainTypeEntity.getTrainType().deviceType, requestCode);
                        mCountdownView.setVisibility(View.GONE);
                    }
                });
            }
        });
        alert.setMessage(msgRes);
        alert.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isUserStop = true;
                        onFinishTrain(null);
                    }

                });
            }
        });
        alert.show();
    }

    // 完成训练
    protected void onFinishTrain(TrainEntity trainEntity) {
    }

    // 蓝牙断开时处理
    protected void onBleDisconnect() {
    }

    // 设置标题
    protected void setTitle() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onViewCreated has run: the receiver, the players, the countdown view and the
        // controller are all dereferenced without null checks. Each listener and callback is
        // detached from its source before the field is nulled.
        if (mTrainingPresenter != null) {
            mTrainingPresenter.unregisterListener();
            mTrainingPresenter = null;
            mTrainCallback = null;
        }
        // Must be the same activity that registered the receiver in onViewCreated.
        getActivity().unregisterReceiver(mBluetoothStateBroadcastReceiver);
        mBluetoothStateBroadcastReceiver = null;
        mTrainSoundPlayer.release();
        mCountdownPlayer.release();
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
        mConnectionListener = null;
        mCountdownView.setOnCountdownListener(null);
        mCountdownView.setCountdownPlayer(null);
        mOnCountdownListener = null;
        mCountdownView = null;
        mTrainController.setTrainControllerCallback(null);
        mTrainController.setTrainSoundPlayer(null);
        mTrainController.setCountdownPlayer(null);
        mTrainController = null;
        mTrainSoundPlayer = null;
        mCountdownPlayer = null;
        mTrainControllerCallback = null;
        mBluetoothStateBroadcastReceiver = null;
    }

    private BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra is read as STATE_OFF.
            int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (bluetoothState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
                case BluetoothAdapter.STATE_ON:
                    // When Bluetooth comes back on, SensorManager is asked to reconnect through
                    // FootballService, using the application context.
                    SensorManager.getInstance().reconnect(BaseApp.getInstance(), FootballService.class);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
            }
        }
    };

    protected ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onServiceDiscovered() {
            // The presenter is nulled in onDestroy, so the posted task checks it before enabling
            // notifications on the discovered service.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTrainingPresenter != null) {
                        mTrainingPresenter.setNotify();
                    }
                }
            });
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnectFail() {
        }
    };
}
