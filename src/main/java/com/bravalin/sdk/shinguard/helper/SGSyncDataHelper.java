/*
 * Collects synced raw packets from the left and right shin guards, splits them into sessions by
 * tag packets, turns each session into a JoyShinGuardsStat and scores it. startSync resets state
 * and opens two file writers. processSyncData is then fed every packet per side: the whole stream
 * is appended to leftRawData or rightRawData; a tag packet opens or selects a session in
 * mSyncHashMap; other packets are appended to that side's current session; an end packet marks the
 * side done and writes its whole stream to file. Once both sides have ended, checkSyncResult
 * parses the sessions on a new thread and delivers them through BleSyncHelperCallback.
 * mergeTrainData and scoreCalculate fold several sessions into one and score it.
 */
package com.bravalin.sdk.shinguard.helper;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.bravalin.insaitlib.utils.CoroutineFileWriter;
import com.bravalin.insaitlib.utils.StorageHelper;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.algorithm.AlgorithmHelper;
import com.bravalin.sdk.shinguard.algorithm.ShinGuardStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SGSyncDataHelper {
    protected static String TAG = SGSyncDataHelper.class.getSimpleName();
    /**
     * Set by startSync and cleared by checkSyncResult or cleanData; while set, further startSync
     * calls do nothing.
     */
    protected boolean isSyncingData;
    protected Thread mSyncDownThread;
    protected CoroutineFileWriter mLeftWriter;
    protected CoroutineFileWriter mRightWriter;
    /**
     * Sessions are keyed by tag, and each entry holds both sides' bytes, so left and right data
     * are paired by matching tags.
     */
    protected HashMap<Integer, ShinGuardRawData> mSyncHashMap = new HashMap<>();
    protected byte[] leftRawData = new byte[0];
    protected byte[] rightRawData = new byte[0];
    /**
     * Both start at 0 and no entry is ever made for tag 0 unless a tag packet carries it, so data
     * arriving before the first tag packet is kept only in the whole-stream arrays.
     */
    private int curLeftDataTag;
    private int curRightDataTag;
    protected boolean isSyncDataEndL;
    protected boolean isSyncDataEndR;
    protected int mHeight;
    protected int mWeight;

    /**
     * 设置身体参数
     *
     * @param weight 体重
     * @param height 身高
     */
    public void setupSigns(int weight, int height) {
        this.mWeight = weight;
        this.mHeight = height;
    }

    /**
     * 同步失败
     */
    public void setFailSync() {
        syncResult(false, null);
    }

    private boolean isFileGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * 开始同步
     */
    public void startSync(String parentFolder) {
        if (isSyncingData) {
            return;
        }

        isSyncingData = true;
        mSyncHashMap = new HashMap<>();
        isSyncDataEndL = false;
        isSyncDataEndR = false;
        curLeftDataTag = 0;
        curRightDataTag = 0;

        long currentTime = System.currentTimeMillis();
        // Both files share one timestamp and differ only in the -left/-right suffix.
        String leftFilePath = StorageHelper.binaryFilePath(parentFolder, currentTime + "-left");
        String rightFilePath = StorageHelper.binaryFilePath(parentFolder, currentTime + "-right");

        mLeftWriter = new CoroutineFileWriter(leftFilePath, true);
        mRightWriter = new CoroutineFileWriter(rightFilePath, true);
        leftRawData = new byte[0];
        rightRawData = new byte[0];
    }

    /**
     * 处理之前同步到的数据
     *
     * @param bytes  数据内容
     * @param isLeft 是否左脚
     */
    public synchronized void processSyncData(byte[] bytes, boolean isLeft) {
        if (isLeft) {
            // The whole-stream array gets every packet, including tag and end packets, before any
            // marker check.
            leftRawData = byteMerger(leftRawData, bytes);
        } else {
            rightRawData = byteMerger(rightRawData, bytes);
        }

        // Only 20-byte packets can be end or tag markers; the end check runs first.
        if (bytes != null && bytes.length == 20) {
            if (checkSyncFinished(bytes)) {
                if (isLeft) {
                    isSyncDataEndL = true;
                } else {
                    isSyncDataEndR = true;
                }

                // When this is the second side to end, parsing starts on its own thread before
                // this side's file write is queued.
                checkSyncResult();

                if (isLeft) {
                    if (mLeftWriter != null) {
                        mLeftWriter.writeBytesAsync(leftRawData);
                    }
                } else {
                    if (mRightWriter != null) {
                        mRightWriter.writeBytesAsync(rightRawData);
                    }
                }
                return;
            }

            int tag = checkNewTag(bytes);
            if (tag != -1) {
                if (isLeft) {
                    curLeftDataTag = tag;
                } else {
                    curRightDataTag = tag;
                }

                // A repeated tag reuses its existing entry, so later data for that tag is appended
                // to it.
                if (!mSyncHashMap.containsKey(tag)) {
                    ShinGuardRawData shinGuardRawData = new ShinGuardRawData();
                    shinGuardRawData.tag = tag;
                    mSyncHashMap.put(tag, shinGuardRawData);
                }
                return;
            }
        }

        // Every other packet, including 20-byte ones that match neither marker, goes to the
        // current session of its side; it is dropped when no entry exists for that tag.
        if (isLeft) {
            ShinGuardRawData shinGuardRawData = mSyncHashMap.get(curLeftDataTag);
            if (shinGuardRawData != null) {
                shinGuardRawData.leftRawData = byteMerger(shinGuardRawData.leftRawData, bytes);
            }
        } else {
            ShinGuardRawData shinGuardRawData = mSyncHashMap.get(curRightDataTag);
            if (shinGuardRawData != null) {
                shinGuardRawData.rightRawData = byteMerger(shinGuardRawData.rightRawData, bytes);
            }
        }
    }

    /**
     * 检查是否同步完成，需要左右脚都包含结束标识
     */
    protected void checkSyncResult() {
        // The map is swapped for a fresh one before parsing, so the background thread works on the
        // finished sessions while new packets go into the new map. The callback runs on that new
        // thread.
        if (isSyncingData && isSyncDataEndL && isSyncDataEndR) {
            if (mSyncDownThread != null) {
                mSyncDownThread.interrupt();
                mSyncDownThread = null;
            }
            final HashMap<Integer, ShinGuardRawData> syncMap = mSyncHashMap;
            mSyncHashMap = new HashMap<>();
            isSyncDataEndL = false;
            isSyncDataEndR = false;
            new Thread(() -> {
                List<JoyShinGuardsStat> stats = parseSyncMap(syncMap);
                if (mBleSyncHelperCallback != null) {
                    mBleSyncHelperCallback.onShinResponseSync(true, stats);
                }
            }).start();
            isSyncingData = false;
        }
    }

    /**
     * 同步完成，解析数据
     */
    protected void parseShinGuardStat() { // 合并数据
        // Parses the current map on the calling thread, then syncResult reports it and clears the
        // map.
        syncResult(true, parseSyncMap(mSyncHashMap));
    }

    private List<JoyShinGuardsStat> parseSyncMap(HashMap<Integer, ShinGuardRawData> syncMap) {
        // 左右原始数据按tag合并计算
        List<JoyShinGuardsStat> stats = new ArrayList<>();
        for (ShinGuardRawData rawData : syncMap.values()) {
            // Only sessions whose stats show a positive total time are returned; their order
            // follows HashMap iteration, not tag order.
            if (rawData == null || rawData.leftRawData == null || rawData.rightRawData == null) {
                continue;
            }
            ShinGuardStats shinGuardStats = parseTrainData(rawData.leftRawData, rawData.rightRawData);
            if (shinGuardStats != null) {
                JoyShinGuardsStat joyShinGuardsStat = JoyShinGuardsStat.convertFromStats(shinGuardStats, mWeight, mHeight);
                if (joyShinGuardsStat.getTotalTime() > 0) {
                    stats.add(joyShinGuardsStat);
                }
            }
        }
        return stats;
    }

    /**
     * 解析同步回复的单组原始数据
     *
     * @param leftRawData  左腿板原始数据
     * @param rightRawData 右腿板原始数据
     * @return ShinGuardStats 单组数据
     */
    protected ShinGuardStats parseTrainData(byte[] leftRawData, byte[] rightRawData) {
        return AlgorithmHelper.finalizeSession(leftRawData, rightRawData);
    }

    /**
     * 多组数据合并成1组
     *
     * @param stats joystats
     * @return merge stats
     */
    protected JoyShinGuardsStat mergeTrainData(List<JoyShinGuardsStat> stats) {
        if (stats == null || stats.size() == 0) {
            return null;
        }

        // The first element is merged into in place, so the caller's list object is changed and
        // returned.
        JoyShinGuardsStat mainStat = stats.get(0);
        for (int i = 1; i < stats.size(); i++) {
            mainStat.mergeStats(stats.get(i));
        }

        // 合并组，计算总分
        scoreCalculate(mainStat);

        return mainStat;
    }

    /**
     * 计算各项得分
     *
     * @param stat 合并后的数据
     */
    protected void scoreCalculate(JoyShinGuardsStat stat) {
        // 算耐力分
        stat.setStaminaScore(scoreForStamina(stat.getDistance(), stat.getTotalTime()));

        // 算力量分
        stat.setStrengthScore(scoreForStrength(stat.getMaximumPower()));

        // 算爆发力分
        stat.setExplosivenessScore(scoreForExplosiveness(stat.getMaximumAcceleration()));

        // 算平衡分
        stat.setBalanceScore(scoreForBalance(stat.getLeftFootednessRatio(), stat.getRightFootednessRatio()));

        // 算速度分
        stat.setSpeedScore(scoreForSpeed(stat.getMaximumSpeed()));

        // 算综合得分
        //总得分 = 耐力分x 35% + 爆发力分 x 25% + 速度分 x 25% +力量分 x 5% + 平衡分 x 10%
        int total = (int) Math.round(stat.getStaminaScore() * 0.35 + stat.getSpeedScore() * 0.25 + stat.getExplosivenessScore() * 0.25 + stat.getStrengthScore() * 0.05 + stat.getBalanceScore() * 0.1);
        // Weights add up to 1.0. Example: stamina 80, speed 90, explosiveness 70, strength 60,
        // balance 99 gives 28 + 22.5 + 17.5 + 3 + 9.9 = 80.9, stored as 81.
        stat.setTotalScore(total);
    }

    /**
     * 算耐力得分
     * 得分 = 基础分 x 10% + 距离分 x 90%，最多99分
     */
    protected int scoreForStamina(int distance, int totalTime) {
        // 计算基础分
        double minutes = totalTime / 60.0;
        // totalTime is taken in seconds; zero or negative time or distance leaves the score at 0.
        double bf = 0d;
        if (minutes > 0) {
            double dpm = (double) distance / minutes;
            if (dpm > 0) {
                // 算持续因子
                double pf;
                // Buckets of 30 for minutes: below 30 gives 0.1, 30–59 gives 0.2, 60–89 gives 0.3,
                // 90–119 gives 0.7, and 120 or more gives 1.0.
                switch ((int) Math.floor(minutes / 30.0)) {
                    case 0:
                        pf = 0.1;
                        break;
                    case 1:
                        pf = 0.2;
                        break;
                    case 2:
                        pf = 0.3;
                        break;
                    case 3:
                        pf = 0.7;
                        break;
                    default:
                        pf = 1.0;
                        break;
                }

                double s;
                // The base score s rises with distance per minute in bands, each adding the
                // persistence bonus. Example: dpm 30 with pf 0.1 gives 1.2 + (30/45)² × 48 ≈
                // 22.53.
                if (dpm <= 45) {
                    s = 0 + (pf * 12) + Math.pow(dpm / 45.0, 2) * 48;
                } else if (dpm <= 65) {
                    s = 48 + (pf * 12) + (dpm - 45) * 15 / 20;
                } else if (dpm <= 85) {
                    s = 60 + (pf * 15) + (dpm - 65) * 10 / 20;
                } else if (dpm <= 105) {
                    s = 68 + (pf * 17) + (dpm - 85) * 10 / 20;
                } else {
                    s = 76 + (pf * 19) + (dpm - 105) * 5 / 20;
                    if (s > 99) {
                        s = 99;
                    }
                }

                // The result is s × 0.1 plus a distance score × 0.9. (distance - 8000) / 8000 is
                // integer division, so the distance score is 95 for 8000–15999 and 100 from 16000.
                // Example: distance 5000 and totalTime 2700 give minutes 45, dpm ≈ 111.1 and pf 0.2,
                // so s ≈ 81.33; the distance score is 80, so the result is round(8.13 + 72) = 80.
                bf = Math.min(99L, Math.round(s * 0.1 + (distance < 3000 ? (double) distance / 3000 * 70 : distance < 8000 ? 70 + ((double) (distance - 3000) / 5000 * 25) : Math.min(100, 95 + (distance - 8000) / 8000 * 5)) * 0.9));
            }
        }
        // bf is already rounded and capped at 99, so this only converts it to int.
        return (int) Math.round(bf);
    }

    /**
     * 算速度得分
     * 最大速度换算为 m/s：
     * 0-5：速度 x 5 + 50
     * 5-7：10Pow((sv - 5)/2,1.2) + 75
     * 7+：10Pow((min(sv, 9) - 7)/2,1.2) + 90
     * 最多99分
     *
     * @param maximumSpeed 最大速度
     */
    protected int scoreForSpeed(int maximumSpeed) {
        // A zero or negative speed scores 0.
        if (maximumSpeed <= 0) {
            return 0;
        }

        // 计算基础分
        double maxSpeedMps = maximumSpeed * 1000 / 3600.0;
        double bs, improve;
        if (maxSpeedMps < 5) {
            bs = maxSpeedMps * 25 / 5;
            improve = 50;
        } else if (maxSpeedMps <= 7) {
            bs = Math.pow((maxSpeedMps - 5) / 2, 1.2) * 10;
            improve = 75;
        } else {
            bs = Math.pow((Math.min(9, maxSpeedMps) - 7) / 2, 1.2) * 10;
            improve = 90;
        }
        double sp = bs + improve;
        return (int) Math.round(Math.min(sp, 99));
    }

    /**
     * 算力量得分
     * 得分 = 60 + Pow(最大功率/2800,1.2) x 40，最多只有99分
     * 参考值：2800
     */
    protected int scoreForStrength(int maximumPower) {
        double bf = 0;
        if (maximumPower > 0) {
            // Example: 1400 gives 60 + 0.5^1.2 × 40 ≈ 60 + 17.4 = 77; 2800 or more reaches 100 and
            // is capped at 99.
            bf = 60 + Math.pow((double) maximumPower / 2800.0, 1.2) * 40;
        }

        return Math.min((int) Math.round(bf), 99);
    }

    /**
     * 算爆发力得分
     * 得分 = 60 + Pow(最大加速度/6,1.2) x 40，最多只有0~99分
     * 参考值：6
     */
    protected int scoreForExplosiveness(double maxA) {
        double bf = 0;
        if (maxA > 0) {
            // Same curve with reference 6: maxA 3 gives 77 and maxA 6 gives 99.
            bf = 60 + Math.pow(maxA / 6.0, 1.2) * 40;
        }

        return Math.min((int) Math.round(bf), 99);
    }

    /**
     * 算平衡项得分
     * 得分 = Pow((最小百分比 * 100)/50.0,1.2) x 50 + 50，最多99分
     * 考虑偏向一侧，得分很低情况，例如左脚占比达99%
     */
    protected int scoreForBalance(double leftRatio, double rightRatio) {
        if (leftRatio == 0 && rightRatio == 0) {
            return 0;
        }
        // Ratios are fractions of 1. Example: smaller ratio 0.25 gives 50 + 0.5^1.2 × 50 ≈ 71.8 →
        // 72; 0.5 gives 100 → 99; one side at 0 and the other non-zero gives 50.
        double min = Math.min(leftRatio, rightRatio);
        //放大到满分是100
        double best = min * 100;
        double pf = 50d + Math.pow(best / 50.0d, 1.2) * 50;

        return Math.min((int) Math.round(pf), 99);
    }

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // A null first array yields a new empty array whatever bt2 holds; an empty or null bt2
        // returns bt1 itself, not a copy.
        if (bt1 == null) {
            return new byte[0];
        }
        if (bt2 == null || bt2.length == 0) {
            return bt1;
        }
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    protected void syncResult(boolean isSuccess, List<JoyShinGuardsStat> joyShinGuardsStats) {
        // Unlike checkSyncResult, this reports on the calling thread and then resets the sync
        // state.
        if (mSyncDownThread != null) {
            mSyncDownThread.interrupt();
            mSyncDownThread = null;
        }

        if (mBleSyncHelperCallback != null) {
            mBleSyncHelperCallback.onShinResponseSync(isSuccess, joyShinGuardsStats);
        }
        // 清理数据
        cleanData();
    }

    protected void cleanData() {
        isSyncDataEndL = false;
        isSyncDataEndR = false;
        isSyncingData = false;

        // The map is cleared in place; a map already handed to the parsing thread by
        // checkSyncResult is a different object and is not affected.
        mSyncHashMap.clear();
    }

    /**
     * 检查是否同步完成
     */
    protected boolean checkSyncFinished(byte[] value) {
        if (value == null || value.length != 20) {
            return false;
        }

        // 读取是否包含结束标记 10
        for (int i = 0; i < value.length - 2; i++) {
            if ((value[i] & 0xff) != 0x0A) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取新数据段的标签，不是标签包时返回 -1
     */
    protected int checkNewTag(byte[] value) {
        if (value == null || value.length != 20) {
            return -1;
        }

        // 读取是否包含新标签标记 A0
        for (int i = 0; i < value.length - 1; i++) {
            if ((value[i] & 0xff) != 0xA0) {
                return -1;
            }
        }

        return value[value.length - 1] & 0xff;
    }

    /***************************************************************************************/
    /**                                   BleSyncHelperCallback                            **/
    /***************************************************************************************/

    protected BleSyncHelperCallback mBleSyncHelperCallback;

    /**
     * The callback can be invoked from syncResult on the caller's thread or from the thread
     * started in checkSyncResult.
     */
    public void setBleSyncHelperCallback(BleSyncHelperCallback callback) {
        mBleSyncHelperCallback = callback;
    }

    public interface BleSyncHelperCallback {
        void onShinResponseSync(boolean isSuccess, List<JoyShinGuardsStat> joyShinGuardsStats);
    }

    /**
     * Both arrays start empty, so byteMerger can append to them directly.
     */
    protected static class ShinGuardRawData {
        public int tag;
        public byte[] leftRawData = new byte[0];
        public byte[] rightRawData = new byte[0];
    }
}
