/*
 * Shows the Flutter worth sheet route in a transparent activity at the bottom that fills the
 * screen, opened through startActivity with a player id. onMethodCall sends Flutter calls to
 * native actions, and any unknown method goes to the base class.
 */
package com.bravalin.insaitjoyball.modules.flutter.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.modules.flutter.BaseFlutterActivity
import io.flutter.plugin.common.MethodCall

class FlutterWorthFlowActivity : BaseFlutterActivity() {
    var playerId: String = BaseApp.getInstance().userId_2
    override fun initialRoute(): String {
        playerId = intent.getStringExtra("playerId") ?: BaseApp.getInstance().userId_2
        // Example: playerId "p1" gives "/worth/sheet?playerId=p1". When the extra is missing,
        // userId_2 is used.
        return "/worth/sheet?playerId=$playerId"
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, playerId: String) {
            val intent = Intent(context, FlutterWorthFlowActivity::class.java).apply {
                putExtra("playerId", playerId)
                putExtra("background_mode", "transparent")
            }
            context.startActivity(intent)
        }
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "goBack" -> finish()
            "starCardPage"-> showPersonHome(playerId, 1)
            "rankPage" -> redirectToWebUrl("rank", "showSummary=1")
            else -> super.onMethodCall(call)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sizing matches the cheer activity, but FLAG_LAYOUT_NO_LIMITS is not set, so the
        // window stays within the screen's layout limits.
        window?.run {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ScreenUtils.getScreenWidth()
                height = ScreenUtils.getScreenHeight()
            }
        }
    }
}
