/*
 * Finishes a successful rename and ends the edit. It closes the dialog that onChangeName opened,
 * clears isWriting and stores the new name on the app-wide suit model.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.sdk.ble.SensorManager

class ShinRenameResultAction(
    private val activity: ShinDeviceActivity,
    private val newName: String
) {

    fun run() {
        TipHelper.dismissProgressDialog()
        activity.isWriting = false
        val shinSuitModel = BaseApp.getInstance().shinSuitModel
        shinSuitModel.name = newName
        // Writes the changed model back through the setter.
        BaseApp.getInstance().shinSuitModel = shinSuitModel
        activity.infoFragment.changeName(newName)
        activity.infoFragment.dismissEdit()
        // Drops all sensor links once the name is stored, as onCancelEdit does.
        SensorManager.getInstance().disconnectFromAllSensors()
    }
}
