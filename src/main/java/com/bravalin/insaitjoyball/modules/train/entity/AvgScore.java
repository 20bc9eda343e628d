/*
 * A plain field holder; sumScore / sumCount gives the day's mean when sumCount isn't 0.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

/**
 * The score total and number of trainings of one day.
 */
public class AvgScore {
    public float sumScore;
    public int sumCount;
}
