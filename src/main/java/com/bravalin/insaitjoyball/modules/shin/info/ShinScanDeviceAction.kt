/*
 * Replaces the activity's device list with a scan result, then connects to the suite matching a
 * known left address.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import com.bravalin.sdk.shinguard.ShinSuiteModel

class ShinScanDeviceAction(
    private val activity: ShinDeviceActivity,
    private val deviceEntities: List<ShinSuiteModel>
) {

    fun run() {
        // The list is cleared first so it holds only this result, even an empty one.
        activity.mDeviceEntities.clear()
        activity.mDeviceEntities.addAll(deviceEntities)
        val leftAddress = activity.mLeftAddress
        if (leftAddress != null && deviceEntities.isNotEmpty()) {
            val suitModel = activity.getShinSuitModel(leftAddress)
            // If no suite matches, the scan is not stopped and no connection starts.
            if (suitModel != null) {
                activity.stopScanDevice()
                activity.startConnect(suitModel)
            }
        }
    }
}
