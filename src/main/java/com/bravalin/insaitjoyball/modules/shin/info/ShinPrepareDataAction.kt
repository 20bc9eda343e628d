/*
 * Begins data preparation by starting a device scan on the activity.
 */
package com.bravalin.insaitjoyball.modules.shin.info

class ShinPrepareDataAction(
    private val activity: ShinDeviceActivity
) {

    fun run() {
        activity.startScanDevice()
    }
}
