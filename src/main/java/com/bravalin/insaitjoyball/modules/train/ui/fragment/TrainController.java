/*
 * Drives one timed training session with its background music and voice cues. startTrain arms a
 * CountDownTimer that ticks every 10 ms and reports elapsed time to the callback. Each tick also
 * queues a task on a thread pool. Under mPlayLock, that task fires one-shot cues at half time,
 * under about 10 s left, and under about 6 s left. onFinish releases the audio, clears isTraining
 * and reports the total. isTraining and the cue flags are shared between the timer callbacks and
 * the pool threads, so every change to them goes through mPlayLock.
 */
package com.bravalin.insaitjoyball.modules.train.ui.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.helper.TrainMusicHelper;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.utils.player.CountdownPlayer;
import com.bravalin.insaitjoyball.utils.player.TrainSoundPlayer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrainController {

    protected final String TAG = "TrainController";
    /**
     * Guards isTraining and the cue flags across the timer callbacks, the pool tasks and the start
     * and stop calls.
     */
    protected final Object mPlayLock = new Object();

    // 训练自定义类型
    protected TrainTypeEntity mTrainTypeEntity;

    // 训练次数逻辑类型
    protected TrainEntity mTrainEntity;

    /**
     * Taken from the train type at construction; playTrainTip turns values 1 to 3 into count
     * thresholds, and the sound players receive it as is.
     */
    protected int mTrainDifficulty;

    // 训练时长
    protected int mTrainTime;

    // 已训练时间
    protected long mMillisFinished;

    // 计时器
    protected CountDownTimer mCountDownTimer;

    /**
     * Set by startTrain and cleared by stopTrain or onFinish; stopBgMusic and the queued tick
     * tasks do nothing while it is false.
     */
    protected boolean isTraining;

    /**
     * Reset to false by runCountdown and set once when a threshold passes, so each cue plays at
     * most once per countdown.
     */
    protected boolean isPlayFinishCountdownTip;
    protected boolean isPlayFinishCountdown;
    protected boolean isPlayTrainTip;

    // 背景音乐
    private MediaPlayer mBgMusicMediaPlayer;
    protected TrainSoundPlayer mTrainSoundPlayer;
    protected CountdownPlayer mCountdownPlayer;
    protected TrainControllerCallback mTrainControllerCallback;

    /**
     * Tick tasks run here, off the thread that delivers the timer callbacks.
     */
    protected ExecutorService mExecutorService;
    protected Context mContext;

    public TrainController(Context context, TrainTypeEntity trainTypeEntity) {
        this.mContext = context;
        mExecutorService = Executors.newCachedThreadPool();

        this.mTrainTypeEntity = trainTypeEntity;
        this.mTrainDifficulty = trainTypeEntity.getTrainType().difficulty;
        initBgMusic();
    }

    public void reset() {
        // Rebuilds only the background player; the timer, flags and cue players are left as they
        // are.
        initBgMusic();
    }

    protected void initBgMusic() {
        // The mute setting is read on every call and defaults to not muted.
        boolean isMute = UserSpUtils.getInstance().getBoolean("is_close_sound", false);
        int musicRes = TrainMusicHelper.musicRawRes(mTrainTypeEntity.getTrainType(), mTrainTypeEntity.getSelectTrainTimeType());
        // A player is created only when sound is on and the helper gives a nonzero resource; it
        // loops only for the FREE time type.
        if (!isMute && musicRes != 0) {
            mBgMusicMediaPlayer = MediaPlayer.create(mContext, musicRes);
            mBgMusicMediaPlayer.setLooping(mTrainTypeEntity.getSelectTrainTimeType().code == ETrainTimeType.FREE.code);
            mBgMusicMediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    public void startTrain(int trainTime) {
        // Starts the session from zero seconds.
        startTrain(trainTime, 0);
    }

    /**
     * trainTime and startSeconds are in seconds, since both are multiplied by 1000. For example, 60
     * and 15 run the timer for 45000 ms, and progress starts at 15000.
     */
    public void startTrain(int trainTime, int startSeconds) {
        synchronized (mPlayLock) {
            // A second start during a session is ignored, so a second timer is never armed.
            if (isTraining) {
                Logger.e(TAG, "已经再训练倒计时了");
                return;
            } else {
                Logger.d(TAG, "启动训练倒计时");
            }
            isTraining = true;
            mTrainTime = trainTime;
            runCountdown(trainTime * 1000, startSeconds * 1000);
            // An existing player starts and seeks to the offset. If the player is null (muted, no
            // resource, or released by stopBgMusic), it is only rebuilt here and is not started by
            // this call.
            if (mBgMusicMediaPlayer != null) {
                mBgMusicMediaPlayer.start();
                mBgMusicMediaPlayer.seekTo(startSeconds * 1000);
            } else {
                initBgMusic();
            }
        }
    }

    public void resumeMediaPlayer() {
        // Pause mutes through volume 0 instead of stopping, so the timer and playback positions
        // keep running; resume restores full volume. Outside a session both do nothing.
        if (isTraining) {
            if (mBgMusicMediaPlayer != null) {
                mBgMusicMediaPlayer.setVolume(1.0f, 1.0f);
            }
            if (mTrainSoundPlayer != null) {
                mTrainSoundPlayer.resetVolume();
            }
            if (mCountdownPlayer != null) {
                mCountdownPlayer.resetVolume();
            }
        }
    }

    public void pauseMediaPlayer() {
        if (isTraining) {
            if (mBgMusicMediaPlayer != null) {
                mBgMusicMediaPlayer.setVolume(0, 0);
            }
            if (mTrainSoundPlayer != null) {
                mTrainSoundPlayer.setVolume(0);
            }
            if (mCountdownPlayer != null) {
                mCountdownPlayer.setVolume(0);
            }
        }
    }

    // 取消训练时不播放完成音效
    public synchronized void stopTrain(boolean isCancel) {
        // Only clears the flag and plays the finish sound when not cancelled; it does not cancel
        // the timer or music. stopBgMusic returns early once isTraining is false, so call it
        // before this.
        synchronized (mPlayLock) {
            Logger.d(TAG, "停止训练倒计时");
            if (mTrainSoundPlayer != null && !isCancel) {
                mTrainSoundPlayer.playFinishSound(mTrainDifficulty);
            }
            isTraining = false;
        }
    }

    public void stopBgMusic() {
        synchronized (mPlayLock) {
            // After stopTrain or onFinish has cleared the flag, this call does nothing.
            if (!isTraining) return;
            if (mTrainSoundPlayer != null) {
                mTrainSoundPlayer.stopCountdownSound();
            }
            if (mCountdownPlayer != null) {
                mCountdownPlayer.stopCountdownSound();
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            if (mBgMusicMediaPlayer != null) {
                try {
                    if (mBgMusicMediaPlayer.isPlaying()) {
                        mBgMusicMediaPlayer.stop();
                    }
                    // Nulling after release lets the next startTrain rebuild the player through
                    // initBgMusic.
                    mBgMusicMediaPlayer.release();
                    mBgMusicMediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setCountdownPlayer(CountdownPlayer countdownPlayer) {
        mCountdownPlayer = countdownPlayer;
    }

    public void setTrainSoundPlayer(TrainSoundPlayer trainSoundPlayer) {
        mTrainSoundPlayer = trainSoundPlayer;
    }

    public void setTrainControllerCallback(TrainControllerCallback trainControllerCallback) {
        this.mTrainControllerCallback = trainControllerCallback;
    }

    public void setTrainEntity(TrainEntity trainEntity) {
        mTrainEntity = trainEntity;
    }

    protected int getTrainCount() {
        // The count comes from the entity's subtype; a null entity or any other type yields 0.
        int count = 0;
        if (mTrainEntity instanceof RookieEntity) {
            count = ((RookieEntity) mTrainEntity).getCounts();
        } else if (mTrainEntity instanceof AdvancedEntity) {
            count = ((AdvancedEntity) mTrainEntity).getCounts();
        } else if (mTrainEntity instanceof ExpertEntity) {
            count = ((ExpertEntity) mTrainEntity).getCounts();
        }
        return count;
    }


    /**
     * timeMills is the full length and startMills the part already done; the timer runs only the
     * rest. For example, 60000 and 15000 run a 45000 ms timer, and the first tick reports about
     * 60000 - 45000 = 15000 finished.
     */
    protected void runCountdown(final long timeMills, long startMills) {
        isPlayFinishCountdownTip = false;
        isPlayFinishCountdown = false;
        isPlayTrainTip = false;
        // Half of the full length is compared with the time left on the timer. For example, with
        // 60000 and 15000 the tip plays once under 30000 ms remain.
        final long halfTime = timeMills / 2;
        mCountDownTimer = new CountDownTimer(timeMills - startMills, 10) {
            @Override
            public void onTick(final long millisUntilFinished) {
                mMillisFinished = timeMills - millisUntilFinished;
                if (mTrainControllerCallback != null) {
                    mTrainControllerCallback.onUpdateCountDown(mMillisFinished);
                }
                // Every 10 ms tick queues one task that works on this tick's remaining time, which
                // it captured.
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mPlayLock) {
                            // Tasks still queued after a stop see isTraining false and skip every
                            // cue.
                            if (!isTraining) return;
                            if (!isPlayTrainTip && millisUntilFinished < halfTime) {
                                isPlayTrainTip = true;
                                playTrainTip();
                            }
                            // The thresholds are milliseconds left on the timer; the first task
                            // under 10100 plays the finish-countdown tip, and the first under 6100
                            // starts a count of 5.
                            if (!isPlayFinishCountdownTip && millisUntilFinished < 10100) {
                                isPlayFinishCountdownTip = true;
                                if (mTrainSoundPlayer != null) {
                                    mTrainSoundPlayer.playFinishCountdownSound(mTrainDifficulty);
                                }
                            }
                            if (!isPlayFinishCountdown && millisUntilFinished < 6100) {
                                isPlayFinishCountdown = true;
                                if (mCountdownPlayer != null) {
                                    mCountdownPlayer.playCountdownSound(5, mTrainDifficulty);
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void onFinish() {
                synchronized (mPlayLock) {
                    // stopBgMusic runs while isTraining is still true, so it cancels and releases;
                    // Java locks are reentrant, so the nested mPlayLock does not block.
                    stopBgMusic();
                    isTraining = false;
                }
                if (mTrainControllerCallback != null) {
                    // Reports the full timeMills even when the session started part way through.
                    mTrainControllerCallback.onFinishCountDown(timeMills);
                }
            }
        }
                .start();
    }


    protected void playTrainTip() {
        if (mTrainSoundPlayer == null) return;
        // Difficulty 1 and any value outside 1 to 3 keep 30.
        int limitCount = 30;
        switch (mTrainDifficulty) {
            case 1:
                limitCount = 30;
                break;
            case 2:
                limitCount = 20;
                break;
            case 3:
                limitCount = 10;
                break;
        }

        // The MINUTE type doubles the limit; for example, difficulty 2 gives 20 * 2 = 40.
        if (mTrainTypeEntity.getSelectTrainTimeType() == ETrainTimeType.MINUTE) {
            limitCount *= 2;
        }
        // 按次数
        if (getTrainCount() > limitCount) {
            // A count above the limit plays the keep tip; otherwise the fighting tip plays. For
            // example, with MINUTE and difficulty 3 the limit is 20, so 25 gives keep and 20 gives
            // fighting.
            mTrainSoundPlayer.playKeepTip(mTrainDifficulty);
        } else {
            mTrainSoundPlayer.playFightingTip(mTrainDifficulty);
        }
    }

    public interface TrainControllerCallback {
        /**
         * Called on every tick, about every 10 ms, with elapsed milliseconds that include the
         * start offset.
         */
        void onUpdateCountDown(long millisFinished);

        void onFinishCountDown(long totalMillis);
    }

}
