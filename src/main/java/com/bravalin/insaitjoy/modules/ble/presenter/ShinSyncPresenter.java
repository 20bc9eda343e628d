/*
 * Turns a shin-guard stat sync into a scored, stored training record. sendStartSync stores the
 * training id and asks ShinGuardManager for stats under the key "<user id>/<training id>". The
 * results arrive in onShinGuardsStatSyncData. It merges every returned record into the first one,
 * fills in the five single scores and their weighted total, and builds a ShinTrainModel. That
 * model is saved through ShinResultDbHelper and handed to the registered callback. sendStartSync
 * has to run before the results arrive, because the saved model takes its id from mTrainId.
 */
package com.bravalin.insaitjoy.modules.ble.presenter;

import android.app.Activity;
import android.util.Log;

import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.ble.helper.ShinSyncDataUtil;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinGuardManager;

import java.util.List;

public class ShinSyncPresenter extends ShinBleConnectPresenter {
    protected static String TAG = ShinSyncPresenter.class.getSimpleName();

    public interface BleSyncHelperCallback{
        void onShinResponseSync(boolean success, ShinTrainModel shinTrainModel);
    }

    protected Activity mActivity;
    protected BleSyncHelperCallback mBleSyncHelperCallback;
    protected ShinResultDbHelper mShinResultDbHelper;
    protected boolean isSyncingData;

    protected SensorManager mSensorManager;

    public ShinSyncPresenter(Activity activity, IBleConnectListener iBleConnectListener){
        super(activity, iBleConnectListener);
        mActivity = activity;
        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
        mSensorManager = SensorManager.getInstance();
    }
    public void setBleSyncHelperCallback(BleSyncHelperCallback bleSyncHelperCallback){
        mBleSyncHelperCallback = bleSyncHelperCallback;
    }

    public boolean isSyncing(){
        return isSyncingData;
    }

    public static final int TIME_OUT = 30;

    private String mTrainId;

    public void sendStartSync(String trainId){
        // analysisTrainData reads this later as the model id; it stays null if results arrive
        // without a call here first.
        mTrainId = trainId;
        String sn = BaseApp.getInstance().getUserId_2() + "/" + trainId;
        ShinGuardManager.getInstance().syncStatData(sn);
    }

    public void shutdownDevices(){
        ShinGuardManager.getInstance().turnoff();
    }

    /**
     * The callback runs 1000 ms later on mHandler. Its model is null when no records arrived or
     * the merged total time is 5 or less. Device data is cleared only on success, unless the
     * "shinguard_data_clear" preference is false (it defaults to true).
     */
    @Override
    public void onShinGuardsStatSyncData(boolean success, List<JoyShinGuardsStat> datas) {
        // A null or empty list gives a null stat, and analysisTrainData turns that into a null
        // model, so the callback still fires, carrying no model.
        JoyShinGuardsStat trainData = mergeTrainData(datas);
        // analysisTrainData has already written the record to the database by this point, before
        // the delayed callback is delivered.
        ShinTrainModel shinTrainModel = analysisTrainData(trainData);
        if(mBleSyncHelperCallback != null){
            mHandler.postDelayed(() -> mBleSyncHelperCallback.onShinResponseSync(success, shinTrainModel), 1000);
        }
        // The clear request goes out right away, without waiting for the delayed callback.
        boolean isClearData = DefaultSpUtils.getInstance().getBoolean("shinguard_data_clear", true);
        if(success && isClearData)
            ShinGuardManager.getInstance().cleanStatData();
    }

    /**
     * The first record is the accumulator: each later record is merged into it through mergeStats,
     * so the caller's first list element is changed in place and returned. Scores are computed
     * once, on the merged result.
     */
    protected JoyShinGuardsStat mergeTrainData(List<JoyShinGuardsStat> statList){
        if(statList == null || statList.size() == 0) return null;
        JoyShinGuardsStat stat = null;
        for(int i=0; i< statList.size(); ++i){
            if(i == 0)
                stat = statList.get(0);
            else
                stat.mergeStats(statList.get(i));
        }
        this.scoreCalculate(stat);
        return stat;
    }

    /**
     * Computes the single scores and the weighted total score of the merged stats.
     * @param stat
     */
    protected void scoreCalculate(JoyShinGuardsStat stat){
        stat.setStaminaScore(scoreForStamina(stat.getDistance(), stat.getTotalTime()));
        stat.setStrengthScore(scoreForStrength(stat.getMaximumPower()));
        stat.setExplosivenessScore(scoreForExplosiveness(stat.getMaximumAcceleration()));
        stat.setBalanceScore(scoreForBalance(stat.getLeftFootednessRatio(), stat.getRightFootednessRatio()));
        stat.setSpeedScore(scoreForSpeed(stat.getMaximumSpeed()));

        // The weights add up to 1.0. Example: stamina 80, speed 90, explosiveness 70, strength 60
        // and balance 50 give 28 + 22.5 + 17.5 + 3 + 5 = 76.
        double score = stat.getStaminaScore() * 0.35 + stat.getSpeedScore() * 0.25 + stat.getExplosivenessScore() * 0.25
                + stat.getStrengthScore() * 0.05 + stat.getBalanceScore() * 0.1;
        stat.setTotalScore((int) Math.round(score));
    }

    /**
     * totalTime is divided by 60 to get minutes, and the pace is distance per minute. The result
     * is 10% pace score plus 90% distance score, capped at 99, and 0 when time or distance is not
     * positive. Example: distance 4000 and totalTime 3600 give 60 minutes, a pace of about 66.7,
     * coefficient 0.3, a pace score of about 65.3 and a distance score of 75, so round(6.5 + 67.5)
     * = 74.
     */
    protected int scoreForStamina(int distance, int totalTime){
        double score = 0;
        double total_minutes = totalTime / 60d;
        double speed_perm = 0;
        if(total_minutes > 0 && distance > 0){
            speed_perm = distance / total_minutes;
            if(speed_perm > 0){
                double speedCoe = 0 ,distanceScore = 0, speedScore = 0;
                // coefficient depends on the duration in steps of 30
                int index = (int) Math.floor(total_minutes / 30);
                switch (index){
                    case 0:
                        speedCoe = 0.1;  break;
                    case 1:
                        speedCoe = 0.2; break;
                    case 2:
                        speedCoe = 0.3; break;
                    case 3:
                        speedCoe = 0.7; break;
                    default:
                        speedCoe = 1; break;
                }
                // Below a pace of 45 the pace score grows with the square of the pace; the higher
                // bands add linear steps and a larger duration bonus.
                if(speed_perm <= 45){
                    speedScore = 48 * Math.pow(speed_perm / 45, 2) + 12 * speedCoe;
                }else if(speed_perm <= 65){//45-65
                    speedScore = 48 + 15 * ((speed_perm - 45) / 20) + 12 * speedCoe;
                }else if(speed_perm <= 85){//65-85
                    speedScore = 60 + 10 * ((speed_perm - 65) / 20) + 15 * speedCoe;
                }else if(speed_perm <= 105){//85-105
                    speedScore = 68 + 10 * ((speed_perm - 85) / 20) + 17 * speedCoe;
                }else{
                    speedScore = 76 + 5 * ((speed_perm - 105) / 20) + 19 * speedCoe;
                    speedScore = Math.min(99, speedScore);
                }

                // A distance below 3000 scales linearly up to 70, and 3000 to 8000 rises from 70
                // to 95. Beyond that the score starts at 95 and is capped at 100.
                if(distance < 3000){
                    distanceScore = 70 * (distance / 3000.0);
                }else if(distance < 8000){
                    distanceScore = 70 + 25 * ((distance - 3000) / 5000.0);
                }else{
                    distanceScore = Math.min(100, 5 * ((distance - 8000) / 8000) + 95);
                }
                score = Math.round(speedScore * 0.1 + distanceScore * 0.9);
                score = Math.min(99, score);
            }
        }
        return (int) Math.round(score);
    }
    /**
     * @param maxSpeedKph
     * @return
     */
    protected int scoreForSpeed(int maxSpeedKph){
        int speed = 0;
        if(maxSpeedKph > 0){
            // Non-positive input scores 0; otherwise km/h is converted to m/s. Example: 25 km/h is
            // about 6.94 m/s, in the 5–7 band, so 10 * 0.97^1.2 + 75 ≈ 84.7, which rounds to 85.
            double x = maxSpeedKph * 1000 / 3600.0;
            double rawSpeed;
            if(x < 5){
                double k =25/5.0;
                rawSpeed = k * x + 50;
            }else if(x <= 7){
                rawSpeed = 10 * Math.pow((x - 5)/2, 1.2) +  75;
            }else{
                // Speeds above 9 m/s (32.4 km/h) score as 9 m/s, which gives 100 before the cap to
                // 99.
                double temp_x = Math.min(9.0,x);
                rawSpeed = 10 * Math.pow((temp_x - 7) / 2, 1.2) + 90;
            }
            speed = (int) Math.round(Math.min(rawSpeed, 99.0));
        }
        return speed;
    }

    protected int scoreForStrength(int power){
        int strength = 0;
        if(power > 0){
            // 2800 is the power that reaches 100 before the cap. Example: power 1400 gives 60 + 40
            // * 0.5^1.2 ≈ 77.4, which rounds to 77. Non-positive power scores 0.
            strength = (int) Math.round(60 + 40 * (Math.pow(power / 2800.0, 1.2)));
        }
        strength = Math.min(99, strength);
        return strength;
    }
    protected int scoreForExplosiveness(double acceleration){
        int explosiveness = 0;
        if(acceleration > 0){
            // This uses the same curve as strength, with 6 as the reference acceleration;
            // acceleration 3 gives 77.
            explosiveness = (int) Math.round(60 + 40 * (Math.pow(acceleration / 6D, 1.2)));
        }
        explosiveness = Math.min(99, explosiveness);
        return explosiveness;
    }

    protected int scoreForBalance(double footednessLeftPercent, double footednessRightPercent){
        int balance = 0;
        if(! (footednessLeftPercent == 0 && footednessRightPercent == 0)){
            // Only the weaker foot counts, and the ratios act as fractions. An even 0.5/0.5 split
            // reaches 100 and is capped to 99, while 0.25/0.75 gives 50 + 50 * 0.5^1.2 ≈ 72.
            balance = (int) Math.round(50 + 50 * Math.pow(Math.min(footednessLeftPercent, footednessRightPercent) * 100.0 / 50.0 , 1.2));
            balance = Math.min(99, balance);
        }
        return balance;
    }
    protected ShinTrainModel analysisTrainData(JoyShinGuardsStat joyShinGuardsStat){
        // Records of 5 seconds or less are discarded: no model is built and nothing is saved.
        if(joyShinGuardsStat == null || joyShinGuardsStat.getTotalTime() <= 5) return null;
        int age = TimeUtil.getBirthdayToAge(BaseApp.getInstance().getBirthday());
        Logger.d( TAG,  "\u5e74\u9f84\uff1a" + age);
        long timeNow=System.currentTimeMillis();
         ShinTrainModel shinTrainModel = new ShinTrainModel();
        shinTrainModel.setId(mTrainId);
        shinTrainModel.setCreateTime(timeNow);
        shinTrainModel.setPlayerId(BaseApp.getInstance().getUserId_2());
            // The time span is anchored at the moment of analysis: the start is now, and the end
            // is now plus the merged total seconds.
            long startTimeLong = timeNow;
            long endTimeLong = timeNow + joyShinGuardsStat.getTotalTime() * 1000L;
            endTimeLong = Math.max(endTimeLong, 0);
            shinTrainModel.setStartTime(startTimeLong);
            shinTrainModel.setEndTime(endTimeLong);

        Performance shinPerformance = new Performance();
        // The Performance values use the age computed from the stored birthday, while the overall
        // score below uses the age from the user info object.
        shinPerformance.setStamina(ShinSyncDataUtil.assignStamina(joyShinGuardsStat, age, BaseApp.getInstance().getPlayerWeight()));
        shinPerformance.setSpeed(ShinSyncDataUtil.assignSpeed(joyShinGuardsStat, age));
        shinPerformance.setStrength(ShinSyncDataUtil.assignStrength(joyShinGuardsStat, age));
        shinPerformance.setExplosiveness(ShinSyncDataUtil.assignExplosive(joyShinGuardsStat, age));
        shinPerformance.setBalance(ShinSyncDataUtil.assignBalance(joyShinGuardsStat, age));
        shinPerformance.setDexterity(ShinSyncDataUtil.assignDexterity(joyShinGuardsStat, age));

        shinTrainModel.setScore(shinPerformance.getScore(BaseApp.getInstance().getUserInfo().getAge()));
        shinTrainModel.setPerformance(shinPerformance);

        mShinResultDbHelper.insertByTrainModel(shinTrainModel, false);
        Log.e(TAG, "analysisTrainData: " + shinTrainModel.toString());
        return shinTrainModel;
    }
}
