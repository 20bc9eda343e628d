/*
 * Subclasses the Nordic DfuBaseService so the library carries out the transfer that UpgradeManager
 * starts through DfuServiceInitiator. Its notification opens MainActivity, and library debug
 * logging is off.
 */
package com.bravalin.insaitjoyball.modules.upgrade;

import android.app.Activity;

import com.bravalin.insaitjoyball.MainActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The Nordic DFU service that writes a firmware zip to the ball or a shin guard.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return MainActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }
}
