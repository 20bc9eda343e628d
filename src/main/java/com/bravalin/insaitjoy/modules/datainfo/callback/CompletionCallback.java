/*
 * Declares a no-argument callback that is invoked once some work has completed.
 */
package com.bravalin.insaitjoy.modules.datainfo.callback;

/**
 * 回调
 */
public interface CompletionCallback {

    void onCompletion();
}
