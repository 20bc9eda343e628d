package com.bravalin.insaitjoyball.modules.shin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.utils.UserSpUtils

/**
 * Asks the player once to rate the app in the store, after a shin-guard sync succeeded.
 */
object ReviewManager {
    private const val KEY_SHIN_REVIEW_ASKED = "SHIN_REVIEW_ASKED"

    /** Set when a sync succeeded; checkReviewPrompt clears it. */
    var needShinReviewPrompt = false

    fun checkReviewPrompt(fragment: Fragment) {
        val activity = fragment.activity ?: return
        if (!needShinReviewPrompt || !fragment.isAdded) {
            return
        }
        needShinReviewPrompt = false
        if (UserSpUtils.getInstance().getBoolean(KEY_SHIN_REVIEW_ASKED, false)) {
            return
        }
        UserSpUtils.getInstance().putBoolean(KEY_SHIN_REVIEW_ASKED, true)
        val alert = MessageAlert(activity) { _, _ ->
            val uri = Uri.parse("market://details?id=${activity.packageName}")
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // No store app on the device: nothing to open.
            }
        }
        alert.setTitle("喜欢这款应用吗？")
        alert.setMessage("同步完成！去应用商店给我们一个评价吧。")
        alert.setConfirmText("去评价")
        alert.setCancelText("以后再说")
        alert.show()
    }
}
