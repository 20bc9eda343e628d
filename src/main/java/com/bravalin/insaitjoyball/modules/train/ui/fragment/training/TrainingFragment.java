/*
 * Runs one ball training session on screen: a countdown before the start, a timed or free drill,
 * and the move to a result screen. When the countdown view ends, the presenter's start action is
 * sent; the presenter answers through mTrainCallback, which starts TrainController, pushes live
 * data to the content view and, on finish, stops the controller and calls onFinishTrain. The
 * controller's countdown callbacks update the shown time and, once time is up, ask the presenter
 * to finish. isTrainEnd and isUserStop, read and set under mStopLock, tell a timed end from a user
 * end. When the sensor is not connected, a dialog disconnects all sensors and opens
 * BallBleConnectActivity with a request code that onActivityResult maps to the next step.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.callback.TrainCallback;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.presenter.TrainingPresenter;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.TrainController;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainContaintView;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.player.CountdownPlayer;
import com.bravalin.insaitjoyball.utils.player.TrainSoundPlayer;
import com.bravalin.insaitjoyball.view.CountdownView;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.ConnectionListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * View and helper fields are filled in setupCacheViews and onViewCreated and set to null in
 * onDestroy.
 */
public class TrainingFragment extends BaseFragment {

	protected static final String TAG = "TrainingFragment";
	protected View mTopContentLayout;
	protected TextView mTitleTv;
	protected CountdownView mCountdownView;
	protected TrainContaintView mTrainContaintView;
	protected TrainingPresenter mTrainingPresenter;
	protected ExecutorService mExecutorService;
	protected TrainController mTrainController;
	protected TrainSoundPlayer mTrainSoundPlayer;
	protected CountdownPlayer mCountdownPlayer;
	protected TrainEntity mTrainEntity;
	protected TrainTypeEntity mTrainTypeEntity;
	protected ImageView mCloseImg;
	/**
	 * Zero-length array used only as a monitor, so onFinishCountDown and onClickFinishBtn check
	 * and set the two end flags one at a time.
	 */
	protected final byte[] mStopLock = new byte[0];

	protected boolean isTrainEnd; //是否已停止
	protected boolean isUserStop; //是否是点击结束

	/**
	 * The controller may call these off the main thread, so all view work is posted to mHandler.
	 */
	protected TrainController.TrainControllerCallback mTrainControllerCallback = new TrainController.TrainControllerCallback() {
		@Override
		public void onUpdateCountDown(long millisFinished) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					updateTime(millisFinished, false);
				}
			});
		}

		@Override
		public void onFinishCountDown(long millisFinished) {
			// isTrainEnd is set under the lock before isUserStop is read, so a tap on close after
			// this point returns early in onClickFinishBtn.
			synchronized (mStopLock) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						updateTime(millisFinished, true);
					}
				});
				isTrainEnd = true;
				// A user stop has already sent the end action from onClickFinishBtn, so no second
				// finish request is sent here.
				if (isUserStop) {
					return;
				}

				if (!SensorManager.getInstance().isConnected()) {
					showDisconnectedTip();
					return;
				}
				// The finish request runs on the pool after a 300 ms sleep, so neither the lock
				// nor the calling thread waits for it.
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

	/**
	 * fromType is stored under EXTRA_TRAIN_ACTIVITY_ID and handed to TrainResultActivity by
	 * onFinishTrain; with no use time stored, the countdown starts as usual.
	 */
	public static TrainingFragment newInstance(TrainTypeEntity typeEntity,int fromType) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(EXTRA_TRAIN_TYPE_ENTITY, typeEntity);
		bundle.putInt(EXTRA_TRAIN_ACTIVITY_ID, fromType);

		TrainingFragment trainingFragment = new TrainingFragment();
		trainingFragment.setArguments(bundle);
		return trainingFragment;
	}

	//重传逻辑
	private static final String EXTRA_TRAIN_ACTIVITY_ID = "EXTRA_TRAIN_ACTIVITY_ID";
	private static final String EXTRA_TRAIN_TYPE_ENTITY = "TRAIN_TIME_TYPE_CODE";
	/**
	 * Key for the use time a resumed drill has already run; read with default 0, and 0 means a
	 * fresh start.
	 */
	private static final String TRAIN_USE_TIME = "use_time";
	/**
	 * Stores no fromType, so onFinishTrain reads 0 for it.
	 */
	public static TrainingFragment newInstanceToReconnect(TrainTypeEntity trainTypeEntity, int useTime) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(EXTRA_TRAIN_TYPE_ENTITY, trainTypeEntity);
		bundle.putInt(TRAIN_USE_TIME, useTime);
		TrainingFragment trainingFragment = new TrainingFragment();
		trainingFragment.setArguments(bundle);
		return trainingFragment;
	}

	@Override
	protected int getViewLayoutRes() {
		return R.layout.fragment_train;
	}

	@Override
	protected void setupCacheViews() {
		super.setupCacheViews();
		mTopContentLayout = mCacheView.findViewById(R.id.layout_training_top);
		mTitleTv = mCacheView.findViewById(R.id.tv_training_title);
		mCountdownView = mCacheView.findViewById(R.id.countdown_view);
		mTrainContaintView = mCacheView.findViewById(R.id.trainView_content);
		mCloseImg = mCacheView.findViewById(R.id.button_training_close);
		// The close button either ends the drill or aborts it, as decided in onClickFinishBtn.
		mCacheView.findViewById(R.id.button_training_close).setOnClickListener(v -> onClickFinishBtn());
	}
	/**
	 * A result that came while the fragment was not resumed was kept in mTrainEntity by
	 * onFinishTrain; replaying it here moves on to the result page now.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mTrainController != null) {
			mTrainController.resumeMediaPlayer();
		}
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
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		StatusBarUtil.setPaddingTop(getContext(), mTopContentLayout);
		// Paired with unregisterConnectListener in onDestroy.
		BleReceiverHelper.registerConnectionListener(BaseApp.getInstance(), mConnectionListener, SensorManager.getInstance().getSelectedDevice());
		mTrainTypeEntity = getArguments() != null ? getArguments().<TrainTypeEntity>getParcelable(EXTRA_TRAIN_TYPE_ENTITY) : null;
		// Without a type entity nothing else is built, and the Bluetooth receiver is not
		// registered; onDestroy checks the same field before unregistering it.
		if (mTrainTypeEntity == null) {
			return;
		}
		//是否是自由训练
		if (mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.FREE) {
			mCloseImg.setImageResource(R.drawable.ic_end_b);
		} else {
			mCloseImg.setImageResource(R.drawable.ic_close_white);
		}
		// The cached pool runs the sleeps and the start sound from the callbacks, keeping them off
		// the main thread.
		mExecutorService = Executors.newCachedThreadPool();

		//重传逻辑
		int useTime = getArguments().getInt(TRAIN_USE_TIME, 0);
		// A non-zero use time hides the countdown view at once, and onStartTrain then skips its
		// view switch.
		if (useTime != 0) {
			mCountdownView.setVisibility(View.GONE);
			mTopContentLayout.setVisibility(View.VISIBLE);
		}

		mTrainContaintView.setTrainType(mTrainTypeEntity);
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
		// True when the video type's code equals DELAY's code; passed on to startCountdown.
		boolean isDelyStart = (mTrainTypeEntity.getTrainVideoType().code == ETrainVideoType.DELAY.code);
		if (useTime != 0) {
			// The resumed drill goes on in the ball: its state and record are read, no new start is sent.
			mTrainingPresenter.onRecoveryData();
		} else {
			mCountdownView.startCountdown(mTrainTypeEntity.getTrainType().difficulty, isDelyStart);
		}

		// Registered only on this path, where mTrainTypeEntity is non-null, which is the check
		// onDestroy uses.
		getActivity().registerReceiver(mBluetoothStateBroadcastReceiver,
				new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}
	/**
	 * Handles the return from BallBleConnectActivity for the codes passed to
	 * showBleConnectConfirm. RESULT_OK resumes the step that matches the code; any other result
	 * counts as a user stop and goes to onFinishTrain, except 10003, which shows the dialog again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 10001:
				if (resultCode == Activity.RESULT_OK) {
					mTrainContaintView.setVisibility(View.GONE);
					mTrainContaintView.resetTrain();
					// Code 10001 restarts the countdown with the content hidden and reset;
					// countdownEnd then sends the start action again.
					mCountdownView.resetStart();
				} else {
					isUserStop = true;
					onFinishTrain(null);
				}
				break;
			case 10002:
				if (resultCode == Activity.RESULT_OK) {
					// Code 10002 asks the presenter for the finish record.
					mTrainingPresenter.getFinishRecordData();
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
			case 10004:
				if (resultCode == Activity.RESULT_OK) {
					// Code 10004 comes from showDisconnectedTip; after a reconnect the end action
					// is sent again.
					mTrainingPresenter.onClickEndBtnAction();
				} else {
					isUserStop = true;
					onFinishTrain(null);
				}
				break;
		}
	}

	private void onClickFinishBtn() {
		// isUserStop is set only after the isTrainEnd check, so a tap after the countdown has
		// ended leaves the session to finish with its result.
		synchronized (mStopLock) {
			if (isTrainEnd) {
				return;
			}
			isUserStop = true;
			mTrainController.stopBgMusic();
			if (!SensorManager.getInstance().isConnected()) {
				showDisconnectedTip();
				return;
			}
			// Free drills show a plain end tip and timed drills a warning; both then send the end
			// action, whose answer comes back in onShowTrainFinish with isUserStop set.
			if (mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.FREE) {
				TipHelper.showTip(getActivity(), R.string.tip_training_end);;
			} else {
				TipHelper.showWarnTip(getActivity(), R.string.tip_training_backend);
			}
			mTrainingPresenter.onClickEndBtnAction();
		}
	}

	/**
	 * Presenter callbacks; they may come on any thread, so view updates are posted to mHandler.
	 */
	private TrainCallback mTrainCallback = new TrainCallback() {
		@Override
		public void setTrainData(final TrainEntity trainEntity) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Each data update goes first to the content view, then to the controller.
					onShowUpdate(trainEntity);
					mTrainController.setTrainEntity(trainEntity);
				}
			});

		}

		@Override
		public void onResponseStart(boolean status, final int time) {
			// A failed start leads to the 10001 dialog, whose OK result restarts the countdown.
			if (status) {
				mExecutorService.execute(new Runnable() {
					@Override
					public void run() {
						// The start sound plays only while the countdown is still shown; a resumed
						// session hid it in onViewCreated and starts without it.
						if (mCountdownView != null && mCountdownView.getVisibility() == View.VISIBLE) {
							mCountdownView.playStartSound();
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mTrainController != null) {
									// a resumed drill counts on from the seconds it has run
									mTrainController.startTrain(time, getArguments().getInt(TRAIN_USE_TIME, 0));
								}
								onStartTrain(time);
							}
						});
					}
				});
			} else {
				disconnectedWithStart();
			}
		}

		@Override
		public void onResponseStop(boolean status) {
			// Only a failed stop is handled, and the dialog shows only once the drill time has
			// ended.
			if (!status) {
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
		public void onShowTrainFinish(final boolean status, final TrainEntity trainEntity) {
			// A fragment no longer attached to an activity ignores the result.
			if (getActivity() == null) {
				return;
			}
			if (!status) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showDisconnectedTip();
					}
				});
				return;
			}

			// A successful answer with a null entity does nothing.
			if (trainEntity != null) {
				mExecutorService.execute(new Runnable() {
					@Override
					public void run() {
						if (mTrainController != null) {
							// The controller is stopped with the user-stop flag; a progress dialog
							// is then shown for a 2000 ms sleep before the result is handled.
							mTrainController.stopTrain(isUserStop);
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// 结束动画 训练视图动画
								mTrainContaintView.pauseAnim();
							}
						});
						TipHelper.showProgressDialog(getActivity(), R.string.LOADING, false);
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// 停止背景音乐
								if (mTrainController != null) {
									mTrainController.stopBgMusic();
								}
								// onFinishTrain decides between the result page and closing the
								// activity.
								onFinishTrain(trainEntity);
								TipHelper.dismissProgressDialog();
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
			// With no connection when the countdown ends, no start is sent and the 10001 dialog is
			// shown.
			if (!SensorManager.getInstance().isConnected()) {
				disconnectedWithStart();
				return;
			}
			if (mTrainingPresenter != null) {
				mTrainingPresenter.onStartAction();
			}

			// Check 5000 ms after the start is sent: if the countdown is still shown, onStartTrain
			// never ran, and this is handled as a lost connection.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mCountdownView != null && mCountdownView.getVisibility() == View.VISIBLE) {
						//连接已断开
						disconnectedWithStart();
					}
				}
			}, 5000);
		}
	};

	/**
	 * Code 10004 marks a disconnect around the end; onActivityResult sends the end action again
	 * after a reconnect.
	 */
	protected void showDisconnectedTip() {
		showBleConnectConfirm(R.string.connect_ble_tip_of_end_train, 10004);
	}

	protected void disconnectedWithStart() {
		showBleConnectConfirm(R.string.connect_ble_disconnected, 10001);
	}

	/**
	 * All sensors are disconnected before the dialog opens. Confirm opens BallBleConnectActivity
	 * for the train's device type with requestCode and hides the countdown; cancel counts as a
	 * user stop and calls onFinishTrain(null).
	 */
	protected void showBleConnectConfirm(int resId, final int requestCode) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		SensorManager.getInstance().disconnectFromAllSensors();
		MessageAlert messageAlert = new MessageAlert(activity, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						BallBleConnectActivity.redirectToTrain(TrainingFragment.this, mTrainTypeEntity.getTrainType().deviceType, requestCode);
						mCountdownView.setVisibility(View.GONE);
					}
				});

			}
		});
		messageAlert.setMessage(resId);
		messageAlert.setCancelListener(new DialogInterface.OnClickListener() {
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
		messageAlert.show();
	}

	/**
	 * Joins the type's label and the time type's text with one space.
	 */
	protected void setTitle() {
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(String.format("%s %s", getResources().getString(mTrainTypeEntity.getTrainType().labelRes),
				mTrainTypeEntity.getSelectTrainTimeType().typeStringWithSecond()));
	}
	/**
	 * Runs only while the countdown is shown, so for a resumed session, whose countdown was hidden
	 * in onViewCreated, the content view's startTrain is not called here.
	 */
	protected void onStartTrain(int totalTime) {
		if (mCountdownView.getVisibility() == View.VISIBLE) {
			mCountdownView.setVisibility(View.GONE);
			mTopContentLayout.setVisibility(View.VISIBLE);
			mTrainContaintView.setVisibility(View.VISIBLE);
			mTrainContaintView.startTrain();
		}
	}

	/**
	 * Timed drills show second * 1000 minus millisFinished, floored at 0: with second 60 and
	 * millisFinished 45000 it shows 15000, and at 61000 it shows 0. Free drills show
	 * millisFinished unchanged.
	 */
	protected void updateTime(final long millisFinished, boolean isFinish) {
		if (mTrainTypeEntity.getSelectTrainTimeType() != ETrainTimeType.FREE) {
			long showMills = Math.max(mTrainTypeEntity.getSelectTrainTimeType().second * 1000 - millisFinished, 0);
			mTrainContaintView.updateTimeMills(showMills);
		} else {
			mTrainContaintView.updateTimeMills(millisFinished);
		}
		if (isFinish) {
			mTrainContaintView.stopAnim();
		}
	}

	protected void onShowUpdate(TrainEntity trainEntity) {
		mTrainContaintView.updateTrainData(trainEntity);
	}

	/**
	 * trainEntity may be null on cancel paths. A user stop in a timed drill closes the activity
	 * with no result page; a free drill, or any end that is not a user stop, goes to the result
	 * page if the fragment is resumed, or else is kept for onResume.
	 */
	protected void onFinishTrain(TrainEntity trainEntity) {
		if (isUserStop) {
			if (mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.FREE) {
				//自由训练直接跳转到结算页
			} else {
				getActivity().finish();
				return;
			}
		}
		if (isResumed()) {
			int fromType = getArguments() != null ? getArguments().getInt(EXTRA_TRAIN_ACTIVITY_ID, 0) : 0;
			TrainResultActivity.redirectTo(getActivity(), trainEntity, fromType);
			getActivity().finish();
		} else {
			mTrainEntity = trainEntity;
		}
	}

	private EDeviceType getDeviceType() {
		return mTrainTypeEntity.getTrainType().deviceType;
	}

	/**
	 * Releases the players, unregisters listeners and sets fields to null; several callbacks check
	 * these fields for null before using them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTrainingPresenter != null) {
			mTrainingPresenter.unregisterListener();
			mTrainingPresenter = null;
			mTrainCallback = null;
		}
		// Same condition as the registration in onViewCreated.
		if (mTrainTypeEntity != null) {
			getActivity().unregisterReceiver(mBluetoothStateBroadcastReceiver);
		}
		mBluetoothStateBroadcastReceiver = null;
		if (mTrainSoundPlayer != null) {
			mTrainSoundPlayer.release();
		}
		if (mCountdownPlayer != null) {
			mCountdownPlayer.release();
		}
		BleReceiverHelper.unregisterConnectListener(mConnectionListener);
		mConnectionListener = null;

		mCountdownView.setOnCountdownListener(null);
		mCountdownView.setCountdownPlayer(null);
		mOnCountdownListener = null;
		mCountdownView = null;
		if (mTrainController != null) {
			mTrainController.setTrainControllerCallback(null);
			mTrainController.setTrainSoundPlayer(null);
			mTrainController.setCountdownPlayer(null);
		}
		mTrainController = null;
		mTrainSoundPlayer = null;
		mCountdownPlayer = null;
		mTrainControllerCallback = null;
		mBluetoothStateBroadcastReceiver = null;
	}

	private BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra is read as STATE_OFF.
			int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
			switch (blueState) {
				case BluetoothAdapter.STATE_TURNING_ON:
					break;
				case BluetoothAdapter.STATE_ON:
					// When Bluetooth comes back on, SensorManager is asked to reconnect through
					// FootballService.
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
				default:
					break;
			}
		}
	};
	/**
	 * Only onServiceDiscovered acts on its event: once services are found, the presenter is asked
	 * to set notify.
	 */
	protected ConnectionListener mConnectionListener = new ConnectionListener() {

		@Override
		public void onConnecting() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

		@Override
		public void onDisconnected() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

		@Override
		public void onConnectFail() {

			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

		@Override
		public void onServiceDiscovered() {

			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
			if (mTrainingPresenter != null) {
				mTrainingPresenter.setNotify();
			}
		}
	};
}
