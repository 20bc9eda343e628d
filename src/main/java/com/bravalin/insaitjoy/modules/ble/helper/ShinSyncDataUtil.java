/*
 * Turns one shin-guard session summary into training-ability models, each holding capped raw
 * figures and a score of at most 99. Every assign method copies and caps the sensor values, then
 * maps one or two of them through a piecewise or power curve. It then multiplies by the age factor
 * from getAgeModulus and caps the result at 99, and all but assignSpeed pass it through
 * scoreCompensation. The methods are static and share no state, so they can run in any order on
 * the same stat.
 */
package com.bravalin.insaitjoy.modules.ble.helper;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.DexterityModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;

public class ShinSyncDataUtil {
    /**
     * The ternary chain is checked from the top, so 62 gives 1.25, 25 gives 1.03, 14 or 15 give
     * 1.03, and anything under 14 gives 1.00. Null or 0 becomes 18 and gives 1.00.
     */
    public static float getAgeModulus(Integer age) {
        if (age == null || age == 0) {
            age = 18;
        }
        return age >= 60 ? 1.25f : age >= 55 ? 1.21f : age >= 50 ? 1.17f : age >= 45 ? 1.13f : age >= 40 ? 1.10f :
                age >= 35 ? 1.07f : age >= 30 ? 1.05f : age >= 23 ? 1.03f : age >= 16 ? 1.00f :
                        age >= 14 ? 1.03f : 1.00f;
    }

    public static StaminaModel assignStamina(JoyShinGuardsStat stat, Integer age, int weight) {

        StaminaModel data = new StaminaModel();
        data.setRunningDistance(Math.min(stat.getDistance(), 99999));
        data.setHighSpeedRunningDistance(Math.min(stat.getHighSpeedDistance(), 99999));
        data.setSprintDistance(Math.min(stat.getSprintDistance(), 99999));
        data.setSteps(Math.min(stat.getStepCount(), 99999));

        data.setSprintCount(stat.getSprintCount());
        // Uses the raw distance, not the value capped above.
        data.setEnergyConsumption((int) Math.round(stat.getDistance() * weight * 0.001036));
        // === 体能得分计算 ===
        double mins = stat.getTotalTime() / 60.0;
        double meters = stat.getDistance();
        double speed = 0.0;
        double score = 0.0;
        // With zero time, speed and score are never set and keep the model's defaults; with zero
        // distance, the score is set to 0.
        if (mins > 0) {
            speed = stat.getDistance() / mins;
            if (speed > 0) {
                // 按运动时长每30分钟分段取系数
                int block = (int) Math.floor(mins / 30.0);
                double decay = 1.0;
                switch (block) {
                    case 0:
                        decay = 0.10;
                        break;
                    case 1:
                        decay = 0.20;
                        break;
                    case 2:
                        decay = 0.30;
                        break;
                    case 3:
                        decay = 0.70;
                        break;
                    default:
                        decay = 1.00;
                        break;
                }   // ==================速度指标得分==================
                double sPart;      // v 速度（米/分钟）
                // Continuing the example, 100 m/min falls in the 85–105 band: 7.5 + 68 + 17 × 0.30
                // = 80.6.
                if (speed <= 45) {
                    sPart = 48.0 * Math.pow(speed / 45.0, 2) + 12.0 * decay;
                } else if (speed <= 65) {
                    sPart = (speed - 45) * 15.0 / 20.0 + 48.0 + 12.0 * decay;
                } else if (speed <= 85) {
                    sPart = (speed - 65) * 10.0 / 20.0 + 60.0 + 15.0 * decay;
                } else if (speed <= 105) {
                    sPart = (speed - 85) * 10.0 / 20.0 + 68.0 + 17.0 * decay;
                } else {
                    sPart = Math.min(99.0, (speed - 105) * 5.0 / 20.0 + 76.0 + 19.0 * decay);
                }

    /* ===================== 距离得分 ===================== */
                double eBase;      // d 米
                // 6000 m lies in the middle band: (3000 / 5000) × 25 + 70 = 85, so ePart is 76.5.
                if (meters < 3000) {
                    eBase = meters / 3000.0 * 70.0;
                } else if (meters < 8000) {
                    eBase = (meters - 3000.0) / 5000.0 * 25.0 + 70.0;
                } else {
                    eBase = Math.min(100.0, (meters - 8000.0) / 8000.0 * 5.0 + 95.0);
                }
                double ePart = 0.9 * eBase;

                // Distance dominates, because speed adds only a tenth: 8.06 + 76.5 = 84.56, which
                // age 18 leaves as 85 after rounding.
                double baseScore = 0.1 * sPart + ePart;

                double modulus = getAgeModulus(age);
                baseScore = Math.min(99.0, baseScore * modulus);

                score = baseScore;
            }
            data.setSpeedInMPer((int) Math.round(speed));
            data.setScore(scoreCompensation(age, score));
        }

        return data;
    }

    /**
     * Unlike the other scores, this one skips scoreCompensation, and it stays unset when top speed
     * is zero.
     */
    public static SpeedModel assignSpeed(JoyShinGuardsStat stat, Integer age) {

        SpeedModel data = new SpeedModel();
        data.setMaxSpeed(Math.min(stat.getMaximumSpeed(), 36));

        if (data.getMaxSpeed() > 0) {
            // km/h → m/s
            double ms = (data.getMaxSpeed()*1000) / 3600.0;
            double score;

            // 9 km/h gives 2.5 m/s and 62.5, 18 km/h gives 5 m/s and 75, and 36 km/h gives 10 m/s,
            // which is clamped to 9 for 100 and then capped to 99.
            if (ms < 5.0) {
                score = 50.0 + 25.0 * ms / 5.0;
            } else if (ms <= 7.0) {
                // 5-7 → 75 + 10*((v-5)/2)^1.2
                score = 75.0 + 10.0 * Math.pow((ms - 5.0) / 2.0, 1.2);
            } else {
                // ≥7 → 90 + 10*((min(v,9)-7)/2)^1.2   上限 99
                score = 90.0 + 10.0 * Math.pow((Math.min(9.0, ms) - 7.0) / 2.0, 1.2);
            }

            double modulus = getAgeModulus(age);
            score = Math.min(score * modulus, 99.0);
            data.setScore((int) Math.round(score));
        }
        data.setHighSpeedRunningCount(stat.getHighSpeedCount());
        data.setSprintCount(stat.getSprintCount());

        return data;
    }

    public static StrengthModel assignStrength(JoyShinGuardsStat stat, Integer age) {

        StrengthModel data = new StrengthModel();

        data.setMaxKickPower(Math.min(stat.getMaximumPower(), 99999));

        if (data.getMaxKickPower() > 0) {
            // 非线性映射：S=60+40*((P/2800)^1.2)
            int score = (int) Math.round(60.0 + 40.0 * Math.pow(data.getMaxKickPower() / 2800.0, 1.2));

//    上限99.0
            float modulus = getAgeModulus(age);
            data.setScore(scoreCompensation(age, Math.min(score * modulus, 99.0f)));
        }
        return data;
    }

    public static ExplosivenessModel assignExplosive(JoyShinGuardsStat stat, Integer age) {

        ExplosivenessModel data = new ExplosivenessModel();

        data.setMaxAcceleration(Math.min(stat.getMaximumAcceleration() / 10.0, 99.9));
        data.setMaxJumpHeight(Math.min(stat.getMaximumJumpHeight(), 2.0));
        data.setJumpCount(Math.min(stat.getJumpCount(), 999));
        data.setSharpCount(Math.min(stat.getTurnCount(), 999));

        if (data.getMaxAcceleration() > 0) {
            // 非线性映射：S=60+40*((A/6)^1.2)
            int score = (int) Math.round(60.0 + 40.0 * Math.pow(data.getMaxAcceleration() / 6.0, 1.2));

            float modulus = getAgeModulus(age);
            data.setScore(scoreCompensation(age, Math.min(score * modulus, 99.0f)));
        }

        return data;
    }

    public static BalanceModel assignBalance(JoyShinGuardsStat stat, Integer age) {
        BalanceModel data = new BalanceModel();
        data.setLeftFootRatio(Math.min(1.0, stat.getLeftFootednessRatio()));
        data.setRightFootRatio(Math.min(1.0, stat.getRightFootednessRatio()));
        data.setLeftKicks(Math.max(0, stat.getLeftKicks()));
        data.setRightKicks(Math.max(0, stat.getRightKicks()));

        int score = 0;
        // Both ratios zero leave the score at 0. Otherwise the smaller ratio times 2 is raised to
        // 1.2, so 0.25 gives about 72, one zero ratio gives 50, and 0.5 or more gives 100, which
        // is then capped.
        if (data.getLeftFootRatio() != 0 || data.getRightFootRatio() != 0) {
            // S=50+50*((min(L,R)*100/50)^1.2)
            score = (int) Math.round(50 + 50 * Math.pow(Math.min(data.getLeftFootRatio(), data.getRightFootRatio()) * 100 / 50.0, 1.2));
        }

        float modulus = getAgeModulus(age);
        data.setScore(scoreCompensation(age, Math.min(score * modulus, 99.0f)));

        return data;
    }

    public static DexterityModel assignDexterity(JoyShinGuardsStat stat, int age) {

        DexterityModel data = new DexterityModel();
        data.setMaxJumpHeight(Math.min(stat.getMaximumJumpHeight(), 2.0));
        data.setJumpCount(Math.min(stat.getJumpCount(), 999));
        data.setSharpCount(Math.min(stat.getTurnCount(), 999));

        int score;

        // 按最大跳跃高度计分，16岁以上以0.5米为基准，其余以0.3米为基准
        if (age > 16) {
            score = (int) Math.round(data.getMaxJumpHeight() * 100.0 / 0.5);
        } else {
            score = (int) Math.round(data.getMaxJumpHeight() * 100.0 / 0.3);
        }
        data.setScore(scoreCompensation(age, Math.min(score * getAgeModulus(age), 99.0f)));
        return data;
    }

    /**
     * Only ages 1 to 13 with scores strictly between 50 and 90 are reshaped, as 40^(√(s−50)/√40) +
     * 50. So 60 becomes 56 and 70 becomes 64, while 90 stays 90, and every other score is just
     * rounded.
     */
    private static int scoreCompensation(Integer age, double score) {
        if (age != null && age > 0 && age < 14) {
            if (score > 50 && score < 90) {
                return (int) Math.round(Math.pow(40, Math.sqrt((score - 50)) / Math.sqrt(40)) + 50);
            }
        }
        return (int) Math.round(score);
    }
}
