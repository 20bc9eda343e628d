/*
 * Returns the activity to its normal state once a firmware upgrade succeeds.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import android.view.WindowManager
import com.bravalin.insaitjoyball.BaseApp

internal fun ShinDeviceActivity.onUpgradeSucceeded() {
    isUpgrading = false
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    showBaseFragment()
    // Without a version model, neither the stored firmware version nor the suite model is updated.
    versionModel?.let {
        BaseApp.getInstance().setFirmwareVersion(it.firmwareVersion)
        mSuiteModel?.let(::updateSuiteModel)
    }
}
