/*
 * Receives the outcome of marking a shin guard suite bound or unbound, with a success flag.
 */
package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.shinguard.ShinSuiteModel;

public interface SGBindListener {
    void onShinGuardsMarkBindStatus(ShinSuiteModel model, boolean success);

    void onShinGuardsMarkUnBindStatus(ShinSuiteModel model, boolean success);
}
