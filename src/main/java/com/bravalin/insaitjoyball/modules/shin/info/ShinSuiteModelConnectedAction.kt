/*
 * Updates the activity once a suite connects. It shows the info fragment, marks the activity
 * connected, starts the ticker, and fills in the suite name and both devices' battery info.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import com.bravalin.insaitjoy.modules.ble.presenter.ShinInfoPresenter
import com.bravalin.sdk.shinguard.ShinSuiteModel

class ShinSuiteModelConnectedAction(
    private val activity: ShinDeviceActivity,
    private val suiteModel: ShinSuiteModel
) {

    fun run() {
        activity.showInfoFragment()
        activity.isConnected = true
        // Passes 5000 (5 * 1000 as a Long).
        activity.startTicker(5 * 1000L)
        // Checked after showInfoFragment, so the fields are set only if the info fragment is now
        // the content.
        if (activity.mContent == activity.infoFragment) {
            val leftInfo = ShinInfoPresenter.getBatteryInfo(suiteModel.leftDevice)
            val rightInfo = ShinInfoPresenter.getBatteryInfo(suiteModel.rightDevice)
            activity.infoFragment.changeDeviceInfo(suiteModel.name, leftInfo, rightInfo)
        }
    }
}
