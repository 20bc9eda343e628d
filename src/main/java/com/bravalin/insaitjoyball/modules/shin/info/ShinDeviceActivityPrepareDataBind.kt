/*
 * Starts device binding only while the device fragment is the current content.
 */
package com.bravalin.insaitjoyball.modules.shin.info

internal fun ShinDeviceActivity.bindDeviceIfShown() {
    if (mContent == deviceFragment) {
        deviceFragment.toBindDevice()
    }
}
