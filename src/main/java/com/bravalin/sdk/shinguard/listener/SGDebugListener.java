/*
 * Receives success flags for pairing, unpairing and stats cleaning on shin guards.
 */
package com.bravalin.sdk.shinguard.listener;

public interface SGDebugListener {
    void onShinGuardsPair(boolean success);

    void onShinGuardsUnpair(boolean success);

    void onShinGuardsStatsClean(boolean success);
}
