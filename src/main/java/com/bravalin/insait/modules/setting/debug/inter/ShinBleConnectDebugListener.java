/*
 * Receives the outcome of each shin-guard debug command; most report a success flag, while
 * onCleanStatFinish carries none.
 */
package com.bravalin.insait.modules.setting.debug.inter;

/** Results of the debug commands sent to one shin guard. */
public interface ShinBleConnectDebugListener {
    void onBindingSuccess(boolean success);

    void onUnbindingSuccess(boolean success);

    void onPairSuccess(boolean success);

    void onCleanPairSuccess(boolean success);

    void onCleanStatFinish();

    void onCloseStepSuccess(boolean success);

    void onEnableStepSuccess(boolean success);
}
