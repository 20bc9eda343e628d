/*
 * Reduces the raw samples of both guards to one ShinGuardStats in three passes. The first pass
 * counts steps and kicks per side and records the strongest horizontal acceleration. The second
 * turns steps per second into speed, distance and high-speed and sprint runs. The third walks both
 * sides together to count turns and jumps. Either side may be missing or shorter; the longer side
 * sets the session length. Thresholds are in mg, matching the sample units.
 */
package com.bravalin.sdk.shinguard.algorithm;

import com.bravalin.sdk.ble.util.BleShinConst;

/**
 * Turns the raw samples of both guards (layout in {@link BleShinConst}) into session statistics.
 * Steps are foot strikes (vertical acceleration rising through 1.5 g); speed per second comes from
 * the step rate and a step length that grows with it; kicks are horizontal peaks above 4 g;
 * jumps are both feet in free fall together, the height from the flight time; turns are 90° of
 * accumulated yaw.
 */
public class AlgorithmHelper {
    /**
     * A strike fires at 1500 mg and re-arms only below 500 mg, so one foot strike that stays high
     * for several samples counts once.
     */
    private static final int STRIKE_MG = 1500, STRIKE_RESET_MG = 500, KICK_MG = 4000, FALL_MG = -800;
    /**
     * Speeds are in m/s. LEG_MASS_KG feeds only the power estimate, and G converts mg to m/s².
     */
    private static final double HIGH_SPEED = 5.5, SPRINT_SPEED = 7.0, LEG_MASS_KG = 10, G = 9.81;

    /** Returns null when neither side holds a whole sample. */
    public static ShinGuardStats finalizeSession(byte[] leftRaw, byte[] rightRaw) {
        short[][] left = samples(leftRaw), right = samples(rightRaw);
        int n = Math.max(left.length, right.length);
        if (n == 0) {
            return null;
        }
        int rate = BleShinConst.SAMPLE_RATE;
        // Rounded up so a trailing partial second still has a step bucket; for n = 45 at 20 Hz
        // there are 3 buckets, while totalTime below is 45 / 20 = 2.
        int seconds = (n + rate - 1) / rate;
        int[] stepsPerSecond = new int[seconds];
        ShinGuardStats s = new ShinGuardStats();
        s.totalTime = n / rate;
        double maxKick = 0;
        for (int side = 0; side < 2; side++) {
            short[][] foot = side == 0 ? left : right;
            // Trace of the vertical axis 1600, 1700, 400, 1600: a step, no step because not
            // re-armed, re-arm, a step.
            boolean armed = true;
            // Starting one second back lets a kick at sample 0 pass the spacing test.
            int lastKick = -rate;
            for (int i = 0; i < foot.length; i++) {
                if (armed && foot[i][2] >= STRIKE_MG) {
                    armed = false;
                    s.stepCount++;
                    // Buckets add both feet's steps, so f below is steps per second for the whole
                    // player.
                    stepsPerSecond[i / rate]++;
                } else if (foot[i][2] < STRIKE_RESET_MG) {
                    armed = true;
                }
                double horizontal = Math.hypot(foot[i][0], foot[i][1]);
                // rate * 3 / 10 = 6 samples; the strict > means the next kick needs to be at least
                // 7 samples (0.35 s) later.
                if (horizontal >= KICK_MG && i - lastKick > rate * 3 / 10) {
                    lastKick = i;
                    if (side == 0) {
                        s.leftKicks++;
                    } else {
                        s.rightKicks++;
                    }
                }
                // Tracked over both sides and also below the kick threshold, but it only counts
                // towards power once it reaches KICK_MG.
                maxKick = Math.max(maxKick, horizontal);
            }
        }
        // P = F·v with F = m·a and v = a·dt over one sample
        double a = maxKick >= KICK_MG ? maxKick / 1000 * G : 0;
        // Example: maxKick 5000 mg gives a = 49.05 m/s², and 10 × 49.05² / 20 ≈ 1203 W.
        s.maximumPower = (int) Math.round(LEG_MASS_KG * a * a / rate);

        double distance = 0, highSpeed = 0, sprint = 0, maxSpeed = 0, previous = 0;
        boolean inHigh = false, inSprint = false;
        for (int sec = 0; sec < seconds; sec++) {
            int f = stepsPerSecond[sec];
            // Step length is 0.35 + 0.25f metres, capped at 2.2. For example, f = 4 gives 1.35 × 4
            // = 5.4 m/s and f = 5 gives 1.6 × 5 = 8.0 m/s.
            double v = f * Math.min(2.2, 0.35 + 0.25 * f);
            // Each bucket is one second, so a speed in m/s adds that many metres.
            distance += v;
            if (v >= HIGH_SPEED) {
                highSpeed += v;
                // A run is counted only when speed enters the band; inHigh and inSprint are
                // updated after both checks.
                if (!inHigh) {
                    s.highSpeedCount++;
                }
            }
            if (v >= SPRINT_SPEED) {
                sprint += v;
                if (!inSprint) {
                    s.sprintCount++;
                }
            }
            inHigh = v >= HIGH_SPEED;
            inSprint = v >= SPRINT_SPEED;
            maxSpeed = Math.max(maxSpeed, v);
            // Speed gain over one second, in m/s². The first bucket compares against 0, so
            // starting at speed counts in full.
            s.maximumAcceleration = Math.max(s.maximumAcceleration, v - previous);
            previous = v;
        }
        s.distance = (int) Math.round(distance);
        s.highSpeedDistance = (int) Math.round(highSpeed);
        s.sprintDistance = (int) Math.round(sprint);
        // m/s × 3.6 gives km/h; 8.0 m/s is 28.8 and rounds to 29.
        s.maximumSpeed = (int) Math.round(maxSpeed * 3.6);

        double heading = 0;
        int flight = 0;
        for (int i = 0; i < n; i++) {
            boolean l = i < left.length, r = i < right.length;
            // Averages the two sides where both have the sample; past the shorter side, the
            // remaining one is used alone.
            double yaw = l && r ? (left[i][3] + right[i][3]) / 2.0 : l ? left[i][3] : right[i][3];
            // Integrates deg/s over 1/rate s. Slow yaw under 30 deg/s or a reversal restarts the
            // sum, and signum(0) = 0 makes the first nonzero sample restart it too. At a steady
            // 100 deg/s, heading grows 5° per sample and reaches 90° after 18 samples.
            heading = Math.abs(yaw) < 30 || Math.signum(yaw) != Math.signum(heading) ? yaw / rate : heading + yaw / rate;
            if (Math.abs(heading) >= 90) {
                s.turnCount++;
                heading = 0;
            }
            // Free fall counts only where both sides have the sample and both read -800 mg or
            // lower.
            if (l && r && left[i][2] <= FALL_MG && right[i][2] <= FALL_MG) {
                flight++;
            } else {
                // At least 2 samples (0.1 s) are needed. Flight that is still running at the last
                // sample is never closed and not counted.
                if (flight >= 2) {
                    double t = (double) flight / rate;
                    s.jumpCount++;
                    // Rise time is t/2, so h = g(t/2)²/2 = gt²/8 metres, ×10 for decimetres; 10
                    // samples gives t = 0.5 s and about 3.07 dm.
                    s.maximumJumpHeight = Math.max(s.maximumJumpHeight, G * t * t / 8 * 10);
                }
                flight = 0;
            }
        }
        return s;
    }

    private static short[][] samples(byte[] raw) {
        int size = BleShinConst.SAMPLE_SIZE;
        // Integer division drops a trailing partial sample; null gives no samples.
        short[][] out = new short[raw == null ? 0 : raw.length / size][4];
        for (int i = 0; i < out.length; i++) {
            for (int k = 0; k < 4; k++) {
                int at = i * size + 2 * k;
                // The high byte is shifted without masking, so its sign carries through: bytes
                // 0x18, 0xFC give -1000.
                out[i][k] = (short) ((raw[at] & 0xff) | (raw[at + 1] << 8));
            }
        }
        return out;
    }
}
