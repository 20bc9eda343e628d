/*
 * Plays spoken countdown cues (ready, the numbers 1 to 5, and go) from one of three sound sets
 * chosen by difficulty 1, 2 or 3. createInstance builds the player on the application context and
 * preloads the set for a difficulty. Each play call then maps difficulty plus cue to a key in
 * BaseSoundPlayer. playCountdownSound drives a timed chain on the main-thread Handler that plays
 * one number per second, from the given count down to 1. The isStopPlay flag, guarded by the
 * instance lock, lets stopCountdownSound end that chain.
 */
package com.bravalin.insaitjoyball.utils.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.Logger;

import java.util.Random;

public class CountdownPlayer extends BaseSoundPlayer {
    public static final String TAG = CountdownPlayer.class.getSimpleName();

    /**
     * Keys 101–107 hold the difficulty 1 sounds, 201–207 difficulty 2 and 301–307 difficulty 3, so
     * all three sets can sit in the pool together without clashing.
     */
    private final int R_NUMBER_1 = 101;
    private final int R_NUMBER_2 = 102;
    private final int R_NUMBER_3 = 103;
    private final int R_NUMBER_4 = 104;
    private final int R_NUMBER_5 = 105;
    private final int R_READY = 106;
    private final int R_GO = 107;

    private final int A_NUMBER_1 = 201;
    private final int A_NUMBER_2 = 202;
    private final int A_NUMBER_3 = 203;
    private final int A_NUMBER_4 = 204;
    private final int A_NUMBER_5 = 205;
    private final int A_READY = 206;
    private final int A_GO = 207;

    private final int E_NUMBER_1 = 301;
    private final int E_NUMBER_2 = 302;
    private final int E_NUMBER_3 = 303;
    private final int E_NUMBER_4 = 304;
    private final int E_NUMBER_5 = 305;
    private final int E_READY = 306;
    private final int E_GO = 307;



    /**
     * Separate from the base class field; the init override sets it while the base constructor
     * runs.
     */
    private Context mContext;
    /**
     * Starts at 0, so the first load for difficulty 1, 2 or 3 always goes ahead.
     */
    private int mLoadSourceDifficulty;
    private boolean mLoadEnglish;
    private Random mRandom;
    private Handler mHandler;
    /**
     * Read under the instance lock; when it is true, runCountdownSound posts no further number.
     */
    private boolean isStopPlay;//是否停止播放倒数声 默认false
    /**
     * Number spoken by the next timed callback; it drops by one after each callback.
     */
    private int mSoundCount;//剩余播放次数

    /**
     * The login language and locale are read only for logging; the sound set depends on the
     * difficulty alone.
     */
    public static CountdownPlayer createInstance(int loadSourceDifficulty){
        Logger.d(TAG,"创建CountdownPlayer");
        CountdownPlayer countdownPlayer = new CountdownPlayer(BaseApp.getInstance());
        String loginLanguage = DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", "");
        Logger.d("", "isChinese = " + loginLanguage + " english string = " + LanguageType.English.toString());
        Logger.d(TAG, "isChinese = " + DeviceUtil.isChineseLocale());
        countdownPlayer.loadByDifficulty(loadSourceDifficulty);
        return countdownPlayer;
    }

    @Override
    public void init(Context context) {
        // Runs from the base constructor, before this class's constructor body. mContext has no
        // field initializer, so the value assigned here survives.
        super.init(context);
        this.mContext = context;
    }

    public CountdownPlayer(Context context) {
        super(context);
        mRandom = new Random();
        // Callbacks run on the main thread, so each number plays there and mSoundCount changes
        // there.
        mHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * 加载与该难度相关的声音
     *
     * @param difficulty
     */
    public void loadByDifficulty(int difficulty) {
        // Only skips reloading the same difficulty. Switching to another difficulty loads its set
        // next to the earlier set, which stays in the pool. Values other than 1, 2 and 3 load
        // nothing.
        if (mLoadSourceDifficulty == difficulty){
            Logger.d(TAG,"已经加载资源了 difficulty = " + difficulty);
            return;
        }
        mLoadSourceDifficulty = difficulty;
        Logger.d(TAG,"loadByDifficulty  difficulty = " + difficulty);
        switch (difficulty){
            case 1:
                putSound(mContext,R_READY, R.raw.r_ready);
                putSound(mContext,R_GO, R.raw.r_go);
                putSound(mContext,R_NUMBER_1, R.raw.r_number_1_c);
                putSound(mContext,R_NUMBER_2, R.raw.r_number_2_c);
                putSound(mContext,R_NUMBER_3, R.raw.r_number_3_c);
                putSound(mContext,R_NUMBER_4, R.raw.r_number_4_c);
                putSound(mContext,R_NUMBER_5, R.raw.r_number_5_c);
                break;
            case 2:
                putSound(mContext,A_READY, R.raw.a_ready);
                putSound(mContext,A_GO, R.raw.a_go);
                putSound(mContext,A_NUMBER_1, R.raw.a_number_1_c);
                putSound(mContext,A_NUMBER_2, R.raw.a_number_2_c);
                putSound(mContext,A_NUMBER_3, R.raw.a_number_3_c);
                putSound(mContext,A_NUMBER_4, R.raw.a_number_4_c);
                putSound(mContext,A_NUMBER_5, R.raw.a_number_5_c);
                break;
            case 3:
                putSound(mContext,E_READY, R.raw.e_ready);
                putSound(mContext,E_GO, R.raw.e_go);
                putSound(mContext,E_NUMBER_1, R.raw.e_number_1_c);
                putSound(mContext,E_NUMBER_2, R.raw.e_number_2_c);
                putSound(mContext,E_NUMBER_3, R.raw.e_number_3_c);
                putSound(mContext,E_NUMBER_4, R.raw.e_number_4_c);
                putSound(mContext,E_NUMBER_5, R.raw.e_number_5_c);
                break;

        }

    }


    /**
     * 释放资源
     */
    public void release(){
        Logger.d(TAG,"释放CountdownPlayer");
        // Frees the pool that holds every set loaded so far.
        mSoundPool.release();
        Logger.d(TAG,"释放结束CountdownPlayer");
    }

    /**
     * 播放ready的声音
     * @param difficulty
     */
    public void playReadySound(int difficulty) {
        synchronized (this){
            // Clears any earlier stop request so a countdown chain can run again; the ready sound
            // itself plays whatever the flag says.
            isStopPlay = false;
        }
        playReady(difficulty);
    }

    /**
     * 播放训练开始的声音
     */
    public void playStartSound(int difficulty) {
        synchronized (this){
            isStopPlay = false;
        }
        playStart(difficulty);
    }

    /**
     * 停止播放
     */
    public void stopCountdownSound() {
        synchronized (this){
            // Only blocks the next post. A number already posted still plays once, and the chain
            // ends when that callback calls runCountdownSound.
            isStopPlay = true;
        }
    }

    /**
     * 根据倒数的倒数播放倒数的声音
     * @param count
     * @param difficulty
     */
    public void playCountdownSound(int count, int difficulty) {
        Logger.d(TAG,"playCountdownSound downCount = " + count +
                " difficulty = " + difficulty);
        synchronized (this){
            // Drops any chain still pending from an earlier call, so two countdowns never
            // interleave.
            mHandler.removeCallbacksAndMessages(null);
            mSoundCount = count;
            isStopPlay = false;
            runCountdownSound(difficulty);
        }
    }

    /**
     * Posts one callback 1 s later. The callback plays mSoundCount, posts again while the count is
     * above 1, then decrements. For count 3: at 1 s it plays 3, at 2 s it plays 2, and at 3 s it
     * plays 1 and stops.
     */
    private void runCountdownSound(int difficulty) {
        synchronized (this){
            if (isStopPlay){
                //如果选择停止 则直接返回，不再进行下一步
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Counts above 5 play nothing but keep posting, so count 7 stays silent for
                    // two seconds before 5. A count of 0 or below plays nothing and ends the
                    // chain.
                    switch (mSoundCount){
                        case 5:
                            playSoundNum5(difficulty);
                            break;
                        case 4:
                            playSoundNum4(difficulty);
                            break;
                        case 3:
                            playSoundNum3(difficulty);
                            break;
                        case 2:
                            playSoundNum2(difficulty);
                            break;
                        case 1:
                            playSoundNum1(difficulty);
                            break;
                    }
                    // Posting before the decrement still works, because the next callback runs a
                    // second later, after mSoundCount has dropped.
                    if (mSoundCount > 1){//1不重复调用自己
                        runCountdownSound(difficulty);
                    }
                    mSoundCount--;
                }
            },1000);
        }
    }

    /**
     * Maps the difficulty to its ready key, and any other difficulty plays nothing; playStart and
     * the playSoundNum methods use the same mapping.
     */
    private void playReady(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_READY,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_READY,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_READY,0);
                break;
        }
    }

    private void playStart(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_GO,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_GO,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_GO,0);
                break;
        }
    }

    private void playSoundNum1(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_NUMBER_1,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_NUMBER_1,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_NUMBER_1,0);
                break;
        }
    }

    private void playSoundNum2(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_NUMBER_2,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_NUMBER_2,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_NUMBER_2,0);
                break;
        }
    }

    private void playSoundNum3(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_NUMBER_3,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_NUMBER_3,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_NUMBER_3,0);
                break;
        }
    }

    private void playSoundNum4(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_NUMBER_4,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_NUMBER_4,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_NUMBER_4,0);
                break;
        }
    }

    private void playSoundNum5(int difficulty) {
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_NUMBER_5,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_NUMBER_5,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_NUMBER_5,0);
                break;
        }
    }

}
