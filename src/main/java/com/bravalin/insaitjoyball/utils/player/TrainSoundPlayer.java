/*
 * Plays training prompts from one of three sets chosen by difficulty 1, 2 or 3: a finish-soon
 * warning, a finish sound and encouragement tips. createInstance preloads the set for a
 * difficulty. Each play method turns difficulty plus prompt into a key in BaseSoundPlayer. Keep
 * tips are picked at random from a difficulty's tips. Fighting tips use one fixed tip per
 * difficulty, reached through index 10 in the tip methods.
 */
package com.bravalin.insaitjoyball.utils.player;

import android.content.Context;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;

import java.util.Random;

/**
 * 训练音效player
 */

public class TrainSoundPlayer extends BaseSoundPlayer {
    protected static final String TAG = TrainSoundPlayer.class.getSimpleName();

    /**
     * Keys 1–5, 11–16 and 21–24 keep the three difficulty sets apart in the shared pool; the sets
     * differ in how many tips they hold.
     */
    private final int R_FINISH_COUNTDOWN = 1;
    private final int R_FINISH_C = 2;
    private final int R_TIP_1 = 3;
    private final int R_TIP_2 = 4;
    private final int R_TIP_3 = 5;

    private final int A_FINISH_COUNTDOWN = 11;
    private final int A_FINISH_C = 12;
    private final int A_TIP_1 = 13;
    private final int A_TIP_2 = 14;
    private final int A_TIP_3 = 15;
    private final int A_TIP_4 = 16;

    private final int E_FINISH_COUNTDOWN = 21;
    private final int E_FINISH_C = 22;
    private final int E_TIP_1 = 23;
    private final int E_TIP_2 = 24;

    /**
     * Shadows the base class field; the init override sets it while the base constructor runs,
     * before mRandom is created.
     */
    private Context mContext;
    protected int mLoadSourceDifficulty;
    protected Random mRandom;

    public static TrainSoundPlayer createInstance(int loadSourceDifficulty){
        Logger.d(TAG,"创建TrainSoundPlayer createInstance()");
        TrainSoundPlayer trainSoundPlayer = new TrainSoundPlayer(BaseApp.getInstance());
        trainSoundPlayer.loadByDifficulty(loadSourceDifficulty);
        return trainSoundPlayer;
    }

    public TrainSoundPlayer(Context context) {
        super(context);
        mRandom = new Random();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
    }

    /**
     * 加载与该难度相关的声音
     *
     * @param difficulty
     */
    public void loadByDifficulty(int difficulty) {
        // mLoadSourceDifficulty starts at 0, so the first call loads. A repeat of the same
        // difficulty returns, and a different difficulty adds its set to the pool.
        if (mLoadSourceDifficulty == difficulty){
            return;
        }
        mLoadSourceDifficulty = difficulty;
        Logger.d(TAG,"loadByDifficulty difficulty = " + difficulty);
        if (difficulty == 1){
            putSound(mContext,R_FINISH_COUNTDOWN, R.raw.r_finish_countdown_tip_c);
            putSound(mContext,R_FINISH_C, R.raw.r_finish_c);
            putSound(mContext,R_TIP_1, R.raw.r_tip_1);
            putSound(mContext,R_TIP_2, R.raw.r_tip_2);
            putSound(mContext,R_TIP_3, R.raw.r_tip_3);
        }else if (difficulty == 2){
            putSound(mContext,A_FINISH_COUNTDOWN, R.raw.a_finish_countdown_tip_c);
            putSound(mContext,A_FINISH_C, R.raw.a_finish_c);
            putSound(mContext,A_TIP_1, R.raw.a_tip_1);
            putSound(mContext,A_TIP_2, R.raw.a_tip_2);
            putSound(mContext,A_TIP_3, R.raw.a_tip_3);
            putSound(mContext,A_TIP_4, R.raw.a_tip_4);
        }else if (difficulty == 3){
            putSound(mContext,E_FINISH_COUNTDOWN, R.raw.e_finish_countdown_tip_c);
            putSound(mContext,E_FINISH_C, R.raw.e_finish_c);
            putSound(mContext,E_TIP_1, R.raw.e_tip_1);
            putSound(mContext,E_TIP_2, R.raw.e_tip_2);
        }
    }


    /**
     * 释放资源
     */
    public void release(){
        Logger.d(TAG,"释放TrainSoundPlayer");
        mSoundPool.release();
        Logger.d(TAG,"释放结束TrainSoundPlayer");
    }

    /**
     * 播放训练即将结束的提示声
     */
    public void playFinishCountdownSound(int difficulty) {
        Logger.d(TAG,"playFinishCountdownSound difficulty = " + difficulty);
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_FINISH_COUNTDOWN,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_FINISH_COUNTDOWN,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_FINISH_COUNTDOWN,0);
                break;
        }
    }


    /**
     * 播放维持难度的提示声
     */
    public void playKeepTip(int difficulty) {
        Logger.d(TAG,"playKeepTip difficulty = " + difficulty);
        switch (difficulty){
            case 1:
                // Math.abs of a remainder by 2 gives 0 or 1, even for negative nextInt values, and
                // selects tip 1 or tip 3; tip 2 is left for playFightingTip.
                playRookieTip(Math.abs(mRandom.nextInt() % (4 - 2)));
                break;
            case 2:
                // A remainder by 3 gives 0 to 2, which selects tips 1, 2 and 4; tip 3 is left for
                // playFightingTip.
                playAdvanceTip(Math.abs(mRandom.nextInt() % (3)));
                break;
            case 3:
                // A remainder by 2 gives 0 or 1, which selects either expert tip.
                playExpertTip(Math.abs(mRandom.nextInt() % (2)));
                break;
        }
    }

    /**
     * 播放挑战难度的提示
     */
    public void playFightingTip(int difficulty) {
        Logger.d(TAG,"playFightingTip difficulty = " + difficulty);
        // Index 10 selects the fixed fighting tip. Difficulty 3 has no case here, so it plays
        // nothing.
        switch (difficulty){
            case 1:
                playRookieTip(10);
                break;
            case 2:
                playAdvanceTip(10);
                break;
        }
    }

    /**
     * 播放训练结束提示声
     */
    public void playFinishSound(int difficulty) {
        Logger.d(TAG,"playFinishSound difficulty = " + difficulty);
        switch (difficulty){
            case 1:
                checkSettingToPlay(mContext,R_FINISH_C,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_FINISH_C,0);
                break;
            case 3:
                checkSettingToPlay(mContext,E_FINISH_C,0);
                break;
        }
    }

    /**
     * Indexes 0 and 1 come from playKeepTip and 10 from playFightingTip; any other index plays
     * nothing.
     */
    protected void playRookieTip(int index) {
        Logger.d(TAG,"playRookieTip index = " + index);
        switch (index){
            case 0:
                checkSettingToPlay(mContext,R_TIP_1,0);
                break;
            case 1:
                checkSettingToPlay(mContext,R_TIP_3,0);
                break;
            case 10:
                checkSettingToPlay(mContext,R_TIP_2,0);
                break;
        }
    }

    protected void playAdvanceTip(int index) {
        Logger.d(TAG,"playAdvanceTip index = " + index);
        switch (index){
            case 0:
                checkSettingToPlay(mContext,A_TIP_1,0);
                break;
            case 1:
                checkSettingToPlay(mContext,A_TIP_2,0);
                break;
            case 2:
                checkSettingToPlay(mContext,A_TIP_4,0);
                break;
            case 10:
                checkSettingToPlay(mContext,A_TIP_3,0);
                break;
        }
    }

    protected void playExpertTip(int index) {
        Logger.d(TAG,"playExpertTip index = " + index);
        switch (index){
            case 0:
                checkSettingToPlay(mContext,E_TIP_1,0);
                break;
            case 1:
                checkSettingToPlay(mContext,E_TIP_2,0);
                break;
        }
    }



    /**
     * 暂停/停止
     */
    public void stopCountdownSound() {
        stopSound();
    }

    /**
     * Stops the latest stream of every finish-countdown and tip key across all difficulties. The
     * finish sounds are not in this list, and keys never played are skipped by stop.
     */
    protected void stopSound(){
        stop(R_FINISH_COUNTDOWN);
        stop(R_TIP_1);
        stop(R_TIP_2);
        stop(R_TIP_3);

        stop(A_FINISH_COUNTDOWN);
        stop(A_TIP_1);
        stop(A_TIP_2);
        stop(A_TIP_3);
        stop(A_TIP_4);

        stop(E_FINISH_COUNTDOWN);
        stop(E_TIP_1);
        stop(E_TIP_2);
    }


}
