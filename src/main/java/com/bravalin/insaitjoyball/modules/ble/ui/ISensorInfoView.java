/*
 * Callbacks a presenter uses to push a ball's name, status, battery, versions, use time and
 * upgrade progress to the screen.
 */
package com.bravalin.insaitjoyball.modules.ble.ui;

/**
 * The ball info screen as SensorInfoPresenter drives it.
 */
public interface ISensorInfoView {

    void onShowSensorName(String sensorName);

    void onShowSensorStatus(int status);

    void onShowBattery(int percent);

    void onShowVersion(String firmwareVersion, String hardwareVersion);

    void onShowUseTime(int leftTime, int useTime);

    void onShowRequestUpgrade(boolean requested);

    void onUpgradeResult(boolean success);

    void onUpgrading();
}
