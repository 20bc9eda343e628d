/*
 * Applies the outcome of a connection attempt to the activity. It always dismisses the progress
 * dialog and clears isConnecting. Success hands the model on, and failure unwinds the edit and
 * reset state.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.sdk.shinguard.ShinSuiteModel

class ShinDeviceConnectAction(
    private val isConnect: Boolean,
    private val activity: ShinDeviceActivity,
    private val model: ShinSuiteModel
) {

    fun run() {
        TipHelper.dismissProgressDialog()
        if (isConnect) {
            activity.onSuiteModelConnected(model)
        } else {
            activity.showNotConnected()
            // dismissEdit runs only while the info fragment is the shown content.
            if (activity.mContent == activity.infoFragment) {
                activity.infoFragment.dismissEdit()
            }
            activity.isResetting = false
            activity.removeTicker()
        }
        activity.isConnecting = false
    }
}
