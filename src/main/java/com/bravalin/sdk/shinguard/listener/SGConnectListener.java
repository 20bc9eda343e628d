/*
 * Receives connection events for a shin guard suite: connected, failed to connect and
 * disconnected, each with the suite involved.
 */
package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.shinguard.ShinSuiteModel;

public interface SGConnectListener {
    void onShinGuardsConnected(ShinSuiteModel model);

    void onShinGuardsFailedToConnect(ShinSuiteModel model);

    void onShinGuardsDisconnected(ShinSuiteModel model);
}
