/*
 * Callback contract for shin guard device results: stat clearing, battery changes, firmware and
 * hardware version reads, renaming, user id reads and stat syncs, reported with success flags,
 * suit models or data.
 */
package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public interface SGHandleListener {
    void onShinGuardsStatsClean(boolean isSuccess);

    void onShinGuardsBatteryStatusChanged(ShinSuiteModel shinSuiteModel);

    void onShinGuardsFirmwareVersionRead(ShinSuiteModel shinSuiteModel, String firmwareVersion);

    void onShinGuardsNameChanged(boolean isSuccess);

    void onShinGuardsHardwareVersionRead(ShinSuiteModel shinSuiteModel, String hardwareVersion);

    void onUserIdRead(String deviceUserID);

    void onShinGuardsStatSyncData(boolean isSuccess, List<JoyShinGuardsStat> list);
}
