/*
 * Callbacks a main view implements for shin-guard training updates and per-side battery changes.
 */
package com.bravalin.insaitjoy.modules;

import com.bravalin.insait.model.football.train.ShinTrainModel;

public interface IMainView {

    void onUpdateTrainData(ShinTrainModel model);

    void onBatteryChangeL(int battery, int type);

    void onBatteryChangeR(int battery, int type);
}
