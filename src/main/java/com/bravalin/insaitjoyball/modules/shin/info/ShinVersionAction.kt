/*
 * Answers a version result by asking the activity to confirm an app upgrade.
 */
package com.bravalin.insaitjoyball.modules.shin.info

class ShinVersionAction(
    private val activity: ShinDeviceActivity
) {

    fun run() {
        activity.confirmAppUpgradeDialog()
    }
}
