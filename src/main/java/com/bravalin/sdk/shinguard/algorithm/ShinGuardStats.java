/*
 * Plain result holder that AlgorithmHelper.finalizeSession fills in place, with every field
 * starting at zero; totalTime counts whole seconds, rounded down.
 */
package com.bravalin.sdk.shinguard.algorithm;

/** Motion statistics of one training segment, computed by {@link AlgorithmHelper}. */
public class ShinGuardStats {
    public int stepCount;
    /** metres */
    public int distance;
    public int highSpeedDistance;
    public int sprintDistance;
    /** km/h */
    public int maximumSpeed;
    public int highSpeedCount;
    public int sprintCount;
    /** W */
    public int maximumPower;
    /** m/s² */
    public double maximumAcceleration;
    public int leftKicks;
    public int rightKicks;
    public int turnCount;
    public int jumpCount;
    /** decimetres */
    public double maximumJumpHeight;
    /** seconds */
    public int totalTime;
}
