/*
 * Wraps one SoundPool so callers can preload clips under their own int keys and later play, pause,
 * resume or stop them by key. putSound maps a key to the pool's sound ID. Each play records the
 * returned stream ID under the same key, and pause, resume and stop act on that latest stream.
 * Playback volume comes from a ratio set in init, which setVolume and resetVolume can change.
 */
package com.bravalin.insaitjoyball.utils.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import java.util.HashMap;

/**
 * 音效player
 * 一个实例管理一类音效,通过putSound预加载,通过唯一标示播放/暂停/停止
 */

public class BaseSoundPlayer {
    protected static final String TAG = BaseSoundPlayer.class.getSimpleName();

    protected SoundPool mSoundPool;
    /**
     * Ratio passed as both the left and the right volume on every play; it starts at the default
     * ratio.
     */
    private float mSoundRatio;

    /**
     * Default ratio set in init and restored by resetVolume; it is never zero, because init swaps
     * 0 for 0.1.
     */
    private float mDefultSoundRatio;
    protected Context mContext;

    /**
     * 音效所对应的soundID；
     * key是唯一标示 value是id
     */
    private HashMap<Integer, Integer> mSoundMap;
    /**
     * 音效所播放后对应的streamID,用来控制暂停和播放,
     * key是唯一标示 value是id
     */
    private HashMap<Integer, Integer> mStreamIdMap;

    /**
     * At most 10 streams play at once, and the legacy STREAM_MUSIC type ties playback to the media
     * volume. init runs last, after both maps exist, and subclasses override it.
     */
    public BaseSoundPlayer(Context context) {
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(10);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        AudioAttributes attribute = attrBuilder.build();
        builder.setAudioAttributes(attribute);
        mSoundPool = builder.build();
        mSoundMap = new HashMap<>();
        mStreamIdMap = new HashMap<>();
        init(context);
    }

    protected void init(Context context) {
        float volumeRatio = getVolumeRatio(context);
        mDefultSoundRatio = volumeRatio;
        // A zero ratio would mute every play, so it is raised to 0.1. Since getVolumeRatio returns
        // 1, both ratios end up as 1.
        if (mDefultSoundRatio == 0f){
            volumeRatio = 0.1f;
        }
        mDefultSoundRatio = volumeRatio;
        mSoundRatio = volumeRatio;
    }

    /**
     * 播放前需要预加载的音效
     * @param context
     * @param number 音效标号，自定一个唯一的int值
     * @param source 音效的资源地址
     */
    public void putSound(Context context, int number, int source) {
        // SoundPool loads asynchronously, but the key maps to the returned sound ID at once.
        // Reusing a key replaces its sound ID.
        int id = mSoundPool.load(context, source ,1);
        mSoundMap.put(number,id);
    }

    /**
     * 直接播放
     * @param context
     * @param soundType
     * @param loop 循环次数,0为不循环
     */
    public void checkSettingToPlay(Context context, int soundType, int loop) {
        // A true is_close_sound preference skips every play without logging.
        if (UserSpUtils.getInstance().getBoolean("is_close_sound", false)) return;
        if (mSoundMap == null || mSoundMap.isEmpty()){
            Logger.e(TAG, "播放失败 mSoundMap=" + mSoundMap + " soundType" + soundType);
            return;
        }
        Integer id = mSoundMap.get(soundType);//soundid
        if (id == null){
            Logger.e(TAG,"id不存在" + soundType);
            return;
        }
        // Uses priority 1 and rate 1f; loop 0 plays once and -1 loops until stopped.
        int streamId = mSoundPool.play(id, mSoundRatio, mSoundRatio, 1, loop, 1f);
        // Overwrites the previous stream ID for this key, so pause, resume and stop reach only the
        // most recent playback.
        mStreamIdMap.put(soundType,streamId);
    }


    /**
     * 控制音量
     */
    public void setVolume(float ratio){
        // Applies to later plays only; streams already playing keep the volume they started with.
        mSoundRatio = ratio;
    }

    public void resetVolume(){
        mSoundRatio = mDefultSoundRatio;
    }

    /**
     * 继续播放
     */
    protected void resume(int soundType) {
        // A key that was never played has no stream ID and is ignored; pause and stop work the
        // same way.
        if (mSoundPool != null){
            Integer streamId = mStreamIdMap.get(soundType);
            if (streamId == null){
                return;
            }
            mSoundPool.resume(streamId);
        }
    }

    protected void pause(int soundType) {
        if (mSoundPool != null){
            Integer streamId = mStreamIdMap.get(soundType);
            if (streamId == null){
                return;
            }
            mSoundPool.pause(streamId);
        }
    }

    protected void stop(int soundType) {
        if (mSoundPool != null){
            Integer streamId = mStreamIdMap.get(soundType);
            if (streamId == null){
                return;
            }
            mSoundPool.stop(streamId);
        }
    }

    /**
     * 音量比例,目前固定为1
     * @param context
     * @return
     */
    private float getVolumeRatio(Context context) {
        return 1f;
    }

}
