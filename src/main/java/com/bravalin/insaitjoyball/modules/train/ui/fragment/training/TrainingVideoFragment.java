/*
 * Runs a training session as a camera recording. A RecorderView is set up with an overlay of live
 * figures, and camera capture starts on every resume. The camera button toggles recording into a
 * UUID-named mp4, and each training update is written into the overlay's value views. While the
 * fragment is resumed, a 32 ms handler loop redraws the overlay. Finishing is coordinated with the
 * recorder: a finished TrainEntity is held back until the recorder reports that it has stopped,
 * and only then is it passed to the superclass. mRecordLock serialises the start/stop toggle, and
 * mUpdateLock serialises writes to the value views.
 */
package com.bravalin.insaitjoyball.modules.train.ui.fragment.training;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.recorder.RecorderView;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainCountView;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainTimeView;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainValueView;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.CameraButtonView;

import java.io.File;
import java.util.UUID;

public class TrainingVideoFragment extends TrainingFragment {
    protected static final String TAG = "TrainingVideoFragment";
    private static final String EXTRA_TRAIN_TYPE_ENTITY = "TRAIN_TIME_TYPE_CODE";
    private static final String EXTRA_TRAIN_CAMERA_FACE = "EXTRA_TRAIN_CAMERA_FACE";
    private static final int VIDEO_WIDTH = 540;
    private static final int VIDEO_HEIGHT = 960;
    /**
     * Bitrate handed to RecorderView.startRecording for every recording this fragment starts.
     */
    private static final int VIDEO_BITRATE = 6220800;
    /**
     * Delay in milliseconds between overlay redraws, which gives roughly 31 redraws per second
     * while the loop runs.
     */
    private static final long TIMER_INTERVAL = 32;

    /**
     * Toggled between 0 and 1 by onClickChangeVideo; 1 selects the front camera and 0 the back
     * camera.
     */
    private int mCurrentDeviceIndex = 0;
    protected CameraButtonView mCameraButtonView;
    protected TextView mCancelRecordTipTv;
    protected FrameLayout mOverlayView;
    protected TrainTimeView mTimeView;
    protected TrainCountView mCountView;
    protected TrainValueView mFluencyView;
    protected TrainValueView mFrequencyView;
    protected TrainValueView mRotateView;
    protected TrainValueView mDropView;
    protected TrainValueView mStrengthView;
    protected TrainValueView mHeightView;
    protected View mTrainContent;

    protected RelativeLayout mRootLayout;
    protected ImageView mVideoChangeImg;
    protected ImageView mVideoThumbnailImg;
    protected TextView mRemakeVideoTv;
    protected ScaleAnimation mThumbnailScaleAnim;
    protected ScaleAnimation mThumbnailScaleAnim2;

    /**
     * File of the most recent recording. It is set in startRecord and cleared on cancel or when a
     * user stop discards it. onFinishTrain uses its name as the entity's video id.
     */
    private File mCurrentVideoFile;
    protected boolean isHasShowRecordTip;
    protected boolean isHasShowRecordCancelTip;
    /**
     * Background thread that sleeps 3 s and then hides the tip text; the cancel tip interrupts it.
     */
    protected Thread mThread;

    protected final Object mRecordLock = new Object();
    private final Handler mTimerHandler = new Handler();
    /**
     * The runnable re-posts itself after each overlay update, so one setTimer call keeps the loop
     * going until clearTimer removes the pending post.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            mRecorderView.updateOverlay();
            setTimer();
        }
    };
    protected Object mUpdateLock = new Object();

    /**
     * Latest elapsed time in milliseconds from updateTime, used to work out how much recording
     * time the camera button has left.
     */
    private long mDuration;

    /**
     * Finished entity parked while the recorder is still closing its file; onRecordingStopped
     * hands it back to onFinishTrain.
     */
    private TrainEntity mFinishTrainEntity;
    protected RecorderView mRecorderView;
    /**
     * Generated once and then reused, so every recording in this fragment writes to the same file
     * name.
     */
    protected String mRecordFileName;

    /**
     * Packs the type entity, activity id and camera facing into the arguments; startCapture later
     * reads the facing back with a front-camera default.
     */
    public static TrainingVideoFragment newInstance(TrainTypeEntity typeEntity, int activityId, int cameraFace) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TRAIN_TYPE_ENTITY, typeEntity);
        args.putInt("EXTRA_TRAIN_ACTIVITY_ID", activityId);
        args.putInt(EXTRA_TRAIN_CAMERA_FACE, cameraFace);
        TrainingVideoFragment fragment = new TrainingVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Schedules a single tick; the loop continues only because mTimerRunnable calls this again
     * each time it runs.
     */
    private void setTimer() {
        mTimerHandler.postDelayed(mTimerRunnable, TIMER_INTERVAL);
    }

    /**
     * Removing the one pending post ends the loop, because a tick re-posts only when it actually
     * runs.
     */
    private void clearTimer() {
        mTimerHandler.removeCallbacks(mTimerRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        // Resolves the video-mode views from the cached layout; the fields stay null until this
        // runs, and setupValueViews and initListener rely on them.
        mTrainContent = mCacheView.findViewById(R.id.videoView_training_content);
        mCameraButtonView = mCacheView.findViewById(R.id.button_train_video_record);
        mCancelRecordTipTv = mCacheView.findViewById(R.id.tv_train_video_record_tip);
        mRecorderView = mCacheView.findViewById(R.id.liveWindow_train);
        mOverlayView = mCacheView.findViewById(R.id.recorderview_overlay);

        mRootLayout = mCacheView.findViewById(R.id.layout_train_root);
        mVideoChangeImg = mCacheView.findViewById(R.id.img_train_video_change);
        mVideoThumbnailImg = mCacheView.findViewById(R.id.img_train_video_thumbnail);
        mRemakeVideoTv = mCacheView.findViewById(R.id.tv_train_video_record_remake);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseApp.getInstance().releaseHomeActivity();
        mCacheView.findViewById(R.id.img_train_video_change).setOnClickListener(view1 -> onClickChangeVideo());

        mCountdownView.setTextColor(Color.WHITE);
        mTitleTv.setTextColor(Color.WHITE);
        mVideoChangeImg.setVisibility(View.VISIBLE);

        mRecorderView.setVisibility(View.VISIBLE);
        // the recorder's overlay shows the figures in video mode, so the plain training view stays hidden
        mTrainContaintView.setVisibility(View.GONE);
        // The stop callback is moved onto the UI thread because onRecordingStopped changes views
        // and may call onFinishTrain.
        mRecorderView.setMovieRecorderListener(() -> requireActivity().runOnUiThread(TrainingVideoFragment.this::onRecordingStopped));

        // 拉伸至全屏时，顶部状态栏上推
        StatusBarUtil.setPaddingTop(getContext(), mRecorderView.getTopView());

        // 自由模式下，不显示进度条
        if (mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.FREE) {
            mCameraButtonView.setNeedProgress(false);
        }

        // Must follow setupCacheViews, since the value views are added to mOverlayView.
        setupValueViews();
        initListener();
    }

    @Override
    protected void setTitle() {
        // The plain title is hidden and the text goes into the recorder's top bar instead, as the
        // train type label followed by the time type's text.
        mTitleTv.setVisibility(View.INVISIBLE);
        mRecorderView.setTitleText(String.format("%s %s", getResources().getString(mTrainTypeEntity.getTrainType().labelRes), mTrainTypeEntity.getSelectTrainTimeType().typeStringWithSecond()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the overlay loop and the camera preview. If the recorder is still STOPPING from
        // an earlier stop, capture is not started again.
        setTimer();
        if (mRecorderView.getRecordingState() != RecorderView.RecordingState.STOPPING) {
            startCapture();
        }
    }

    @Override
    public void onPause() {
        // Stops the overlay loop. If the session has not ended, the button is reset and recording
        // is stopped so that nothing keeps recording while the fragment is paused.
        clearTimer();
        if (!isTrainEnd) {
            mCameraButtonView.onTouchToEnd();
            mRecorderView.stopRecording();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the view field is only set once setupCacheViews has run.
        if (mRecorderView != null) {
            mRecorderView.onDestroy();
        }
    }

    protected void startCapture() {
        // The capture size is the screen size and the current display rotation is passed along.
        // The camera comes from the arguments, or the front camera when there are none.
        Display display = ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Size videoSize = ScreenUtil.getScreenSize(getContext());
        mRecorderView.startCapture(new RecorderView.CaptureConfig(videoSize.getWidth(), videoSize.getHeight(), display.getRotation()));
        int cameraFace = getArguments() != null ? getArguments().getInt(EXTRA_TRAIN_CAMERA_FACE) : Camera.CameraInfo.CAMERA_FACING_FRONT;
        mRecorderView.setCamera(cameraFace);
        mRecorderView.onResume();
    }

    protected void startRecord() {
        // The file name is reused between recordings, so an earlier file with the same name is
        // deleted before recording over it.
        mCurrentVideoFile = createSaveLocalVideoFile();
        if (mCurrentVideoFile.exists()) {
            mCurrentVideoFile.delete();
        }
        Log.d(TAG, "Start recording: " + mCurrentVideoFile.toString());
        mRecorderView.startRecording(mCurrentVideoFile, VIDEO_BITRATE);
    }

    protected void initListener() {
        mCameraButtonView.setOnClickListener(new CameraButtonView.OnClickListener() {
            @Override
            public void onStartClick() {
                Logger.d(TAG, "开始录制");
                // The lock makes each button start handled as one unit, so a state check and the
                // start or stop that follows it do not interleave.
                synchronized (mRecordLock) {
                    mVideoThumbnailImg.clearAnimation();
                    mVideoThumbnailImg.setVisibility(View.GONE);
                    mRemakeVideoTv.setVisibility(View.GONE);
                    mVideoChangeImg.setVisibility(View.GONE);
                    // Remaining time in milliseconds. For example, a 60 s type with mDuration
                    // 15000 gives 45000; once the elapsed time passes the limit, the value is
                    // clamped to 0.
                    long time = mTrainTypeEntity.getSelectTrainTimeType().second * 1000L - mDuration;
                    mCameraButtonView.setMaxTime(Math.max(time, 0));

                    // The same click stops a running recording and starts one otherwise.
                    if (mRecorderView.getRecordingState() == RecorderView.RecordingState.RUNNING) {
                        mRecorderView.stopRecording();
                    } else {
                        startRecord();
                    }
                }
            }

            @Override
            public void onNoMinRecord(long currentTime) {
                Logger.d(TAG, "录制小于最低时长" + currentTime);
            }

            @Override
            public void onRecordFinishedListener() {
                Logger.d(TAG, "录制计时结束");
                // When the button's timer runs out, the stop is posted to mHandler 300 ms later
                // instead of being done inside the callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecorderView.stopRecording();
                    }
                }, 300);
            }

            @Override
            public void onRecordCancel() {
                // The file is deleted and the field nulled, so onRecordingStopped shows no
                // thumbnail and onFinishTrain attaches no video name.
                if (mCurrentVideoFile != null) {
                    mCurrentVideoFile.delete();
                    mCurrentVideoFile = null;
                }
                mRecorderView.stopRecording();
            }
        });
    }

    protected void setupValueViews() {
        ETrainType type = mTrainTypeEntity.getTrainType();
        FragmentActivity activity = requireActivity();
        if (activity != null) {

            // JUGGLE gets four value views and every other type gets two. mRotateView and
            // mDropView are created only for JUGGLE, so only the JUGGLE branch of onShowUpdate may
            // touch them.
            mTimeView = TrainTimeView.createTimeView(activity, 10, 70);
            mOverlayView.addView(mTimeView);

            mCountView = TrainCountView.createCountView(activity, 10, 125);
            mOverlayView.addView(mCountView);

            // In timed modes the time view starts at the full duration, for example a 60 s type
            // shows stringToMMSS(60000). In FREE mode it stays blank until the first updateTime.
            if (mTrainTypeEntity.getSelectTrainTimeType() != ETrainTimeType.FREE) {
                long duration = mTrainTypeEntity.getSelectTrainTimeType().second * 1000L;
                mTimeView.setValue(TimeUtil.stringToMMSS(duration));
            }

            if (type == ETrainType.JUGGLE) {
                mFrequencyView = TrainValueView.createFrequencyView(activity, 10, 218);
                mOverlayView.addView(mFrequencyView);

                mFluencyView = TrainValueView.createFluencyView(activity, 10, 311);
                mOverlayView.addView(mFluencyView);

                mRotateView = TrainValueView.createRotateView(activity, 10, 404);
                mOverlayView.addView(mRotateView);

                mDropView = TrainValueView.createDropView(activity, 10, 497);
                mOverlayView.addView(mDropView);

            } else {
                mFrequencyView = TrainValueView.createFrequencyView(activity, 10, 218);
                mOverlayView.addView(mFrequencyView);

                mFluencyView = TrainValueView.createFluencyView(activity, 10, 311);
                mOverlayView.addView(mFluencyView);
            }
        }
    }

    @Override
    protected void onStartTrain(int totalTime) {
        // Only the first start swaps the countdown for the overlay content; later starts go
        // straight to the button.
        if (mCountdownView.getVisibility() == View.VISIBLE) {
            mCountdownView.setVisibility(View.GONE);
            mTopContentLayout.setVisibility(View.VISIBLE);

            mTrainContent.setVisibility(View.VISIBLE);
            mOverlayView.setVisibility(View.VISIBLE);
        }
        mCameraButtonView.clickToStart();
    }

    @Override
    protected void onFinishTrain(TrainEntity finishTrainEntity) {
        // 记录录像文件名
        if (mCurrentVideoFile != null && finishTrainEntity != null) {
            finishTrainEntity.setVideoIds(mCurrentVideoFile.getName());
        }

        // Finishing takes two passes. If the recorder is already idle, or a user stop brings no
        // result (null) to wait for, it is handed on at once. Otherwise the entity is parked in
        // mFinishTrainEntity, and onRecordingStopped calls this method again once the file is closed.
        RecorderView.RecordingState state = mRecorderView.cleanup();
        if (state == RecorderView.RecordingState.IDLE || finishTrainEntity == null) {
            // In timed modes a user stop discards the recorded file, while in FREE mode the file
            // is kept.
            if (isUserStop && mTrainTypeEntity.getSelectTrainTimeType() != ETrainTimeType.FREE) {
                if (mCurrentVideoFile != null && mCurrentVideoFile.exists()) {
                    mCurrentVideoFile.delete();
                    mCurrentVideoFile = null;
                }
            }
            super.onFinishTrain(finishTrainEntity);
        } else {
            mFinishTrainEntity = finishTrainEntity;
            // If a stop is already under way, no second stop is issued; the pending one will still
            // reach onRecordingStopped.
            if (state != RecorderView.RecordingState.STOPPING) {
                mRecorderView.stopRecording();
            }
        }
    }

    private void onRecordingStopped() {
        Logger.d(TAG, "停止录制");
        // A parked entity means this stop was requested by onFinishTrain, so the second finishing
        // pass runs now.
        if (mFinishTrainEntity != null) {
            onFinishTrain(mFinishTrainEntity);
        } else if (mCurrentVideoFile != null && !isUserStop) {
            showThumbnailAnim();
            mRemakeVideoTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onShowUpdate(TrainEntity updateEntity) {
        super.onShowUpdate(updateEntity);
        synchronized (mUpdateLock) {
            // Stays 0 for an entity type not listed below, which resets the count view to 0.
            int counts = 0;
            if (updateEntity instanceof RookieEntity) {
                RookieEntity rookieEntity = (RookieEntity) updateEntity;
                counts = rookieEntity.getCounts();

                mFrequencyView.setFloatValue(rookieEntity.getFrequency());
                mFluencyView.setIntValue(rookieEntity.getFluency());
            } else if (updateEntity instanceof AdvancedEntity) {
                AdvancedEntity advancedEntity = (AdvancedEntity) updateEntity;
                counts = advancedEntity.getCounts();

                // Only JUGGLE writes the rotate and drop views, which matches the views created in
                // setupValueViews.
                switch (updateEntity.getTrainType()) {
                    case JUGGLE:
                        mFrequencyView.setFloatValue(advancedEntity.getFrequency());
                        mRotateView.setFloatValue(advancedEntity.getSpinSpeed());
                        mFluencyView.setIntValue(advancedEntity.getFluency());
                        mDropView.setIntValue(advancedEntity.getBounceCounts());
                        break;
                    default:
                        mFrequencyView.setFloatValue(advancedEntity.getFrequency());
                        mFluencyView.setIntValue(advancedEntity.getFluency());
                        break;
                }
            } else if (updateEntity instanceof ExpertEntity) {
                ExpertEntity expertEntity = (ExpertEntity) updateEntity;
                counts = expertEntity.getCounts();

                mFrequencyView.setFloatValue(expertEntity.getFrequency());
                mFluencyView.setIntValue(expertEntity.getFluency());
            }
            mCountView.setIntValue(counts);
        }
    }

    protected void showRecordTip() {
        // Shows the long-press tip once per fragment and hides it after 3 s. The hide is posted to
        // mHandler because it runs on a background thread.
        if (isHasShowRecordTip) {
            return;
        }
        isHasShowRecordTip = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCancelRecordTipTv.setVisibility(View.GONE);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        mThread.start();
        mCancelRecordTipTv.setVisibility(View.VISIBLE);
        mCancelRecordTipTv.setText(R.string.long_click_record);
    }

    public void showCancelRecordTip() {
        if (isHasShowRecordCancelTip) {
            return;
        }
        isHasShowRecordCancelTip = true;
        // Interrupting the previous tip thread keeps its pending hide from cutting the cancel tip
        // short.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The hide is posted even after an interrupt, unlike in showRecordTip.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCancelRecordTipTv.setVisibility(View.GONE);
                    }
                });
            }
        });
        mThread.start();
        mCancelRecordTipTv.setVisibility(View.VISIBLE);
        mCancelRecordTipTv.setText(getResources().getString(R.string.video_cancel_record));
    }

    private Bitmap getCurrentVideoFrame() {
        // Returns the frame nearest to time 0 of the current file. It returns null when there is
        // no file or when MediaMetadataRetriever throws.
        if (mCurrentVideoFile == null || TextUtils.isEmpty(mCurrentVideoFile.getAbsolutePath())) {
            return null;
        }
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(String.valueOf(mCurrentVideoFile.getAbsoluteFile()));
            Bitmap bitmap;
            synchronized (this) {
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            }
            retriever.release();
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    protected void showThumbnailAnim() {
        // When no frame can be read, the image view keeps whatever bitmap it showed before.
        Bitmap thumbnailBitmap = getCurrentVideoFrame();
        if (thumbnailBitmap != null) {
            mVideoThumbnailImg.setImageBitmap(thumbnailBitmap);
        }
        if (mThumbnailScaleAnim == null) {
            // First stage: scales from 1 to 0.8 about the centre over 300 ms. fillAfter holds the
            // 0.8 size for the second stage. Both animations are created once and reused.
            mThumbnailScaleAnim = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mThumbnailScaleAnim.setDuration(300);
            mThumbnailScaleAnim.setFillAfter(true);
            mThumbnailScaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mThumbnailScaleAnim2 == null) {
                        // Second stage: shrinks from 0.8 to 0.1 over 200 ms, pivoting at 10%
                        // across and 90% down, so the image shrinks toward its lower-left corner.
                        mThumbnailScaleAnim2 = new ScaleAnimation(0.8f, 0.1f, 0.8f, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.9f);
                        mThumbnailScaleAnim2.setDuration(200);
                        mThumbnailScaleAnim2.setFillAfter(true);
                    }
                    mVideoThumbnailImg.startAnimation(mThumbnailScaleAnim2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mVideoThumbnailImg.startAnimation(mThumbnailScaleAnim);
        mVideoThumbnailImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateTime(long duration, boolean isEnd) {
        // Timed modes count down. For example, a 60 s type at 12500 ms elapsed shows 47500, and
        // the display never drops below 0. FREE mode counts up from the elapsed duration.
        if (mTrainTypeEntity.getSelectTrainTimeType() != ETrainTimeType.FREE) {
            long time = mTrainTypeEntity.getSelectTrainTimeType().second * 1000 - duration;
            long showTime = Math.max(time, 0);
            mTimeView.setValue(TimeUtil.stringToMMSS(showTime));
        } else {
            mTimeView.setValue(TimeUtil.stringToMMSS(duration));
        }
        // Stored so that onStartClick can give the camera button the remaining time on the next
        // start.
        mDuration = duration;
    }

    private void onClickChangeVideo() {
        // Each click flips the index and switches the recorder to the matching camera facing.
        if (mCurrentDeviceIndex == 0) {
            mCurrentDeviceIndex = 1;
        } else {
            mCurrentDeviceIndex = 0;
        }
        mRecorderView.setCamera(mCurrentDeviceIndex == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public File createSaveLocalVideoFile() {
        // The name is built from a random UUID with its dashes removed; it is created only while
        // mRecordFileName is empty.
        if (TextUtils.isEmpty(mRecordFileName)) {
            String uuid = UUID.randomUUID().toString();
            mRecordFileName = uuid.replace("-", "") + ".mp4";
        }
        File file;
        // Activity sessions and plain training save into different FileUtils directories, chosen
        // by whether activity train info is present.
        if (mTrainTypeEntity.getActivityTrainInfo() != null) {
            // 活动
            file = new File(FileUtils.getDirByType(4), mRecordFileName);
        } else {
            // 训练
            file = new File(FileUtils.getDirByType(3), mRecordFileName);
        }
        return file;
    }
}
