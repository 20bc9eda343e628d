/*
 * Routes the info fragment's rename, edit, reset and upgrade requests to the device activity. Edit
 * and reset set their activity flag first. They act only when the activity's isConnected, the
 * presenter and its check on mSuiteModel all report a connection. Otherwise they start a scan and
 * leave the flag set.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import com.bravalin.insaitjoy.modules.ble.presenter.ShinInfoPresenter
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.sdk.ble.SensorManager
import kotlinx.coroutines.launch

class ShinDeviceActivityInfoListener(
    private val activity: ShinDeviceActivity,
    private val fragment: ShinInfoFragment
) : ShinInfoFragment.ShinInfoListener {

    override fun onChangeName(name: String) {
        // mShinPresenter must be a non-null ShinInfoPresenter here, or the cast throws.
        val shinPresenter = activity.mShinPresenter as ShinInfoPresenter
        shinPresenter.sendWriteName(name)
        // Both ShinRenameResultAction and ShinDeviceConnectAction dismiss this dialog.
        TipHelper.showProgressDialog(activity)
    }

    override fun onStartEdit() {
        mainScope.launch {
            activity.isWriting = true
            val currentShinPresenter = activity.mShinPresenter
            if (activity.isConnected
                && currentShinPresenter != null
                && currentShinPresenter.isConnected(activity.mSuiteModel)
            ) {
                fragment.showTitleDialog()
                activity.removeTicker()
            } else {
                // Without a live connection a scan starts instead, and isWriting stays true.
                activity.startScanDevice()
            }
        }
    }

    override fun onCancelEdit() {
        // Clears the flag that onStartEdit set, then drops every sensor link.
        activity.isWriting = false
        SensorManager.getInstance().disconnectFromAllSensors()
    }

    override fun onResetDevice() {
        mainScope.launch {
            activity.isResetting = true
            val currentShinPresenter = activity.mShinPresenter
            if (activity.isConnected
                && currentShinPresenter != null
                && currentShinPresenter.isConnected(activity.mSuiteModel)
            ) {
                activity.toResetDevice()
                activity.removeTicker()
            } else {
                activity.startScanDevice()
            }
        }
    }

    override fun onStartUpgrade() {
        mainScope.launch {
            activity.removeTicker()
            activity.showUpgradeTip()
        }
    }
}
