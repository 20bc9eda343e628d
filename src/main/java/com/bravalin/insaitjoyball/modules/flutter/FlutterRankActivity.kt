/*
 * Shows the Flutter screen at a fixed shin guard rank route. A goBack call from Flutter finishes
 * the activity, and every other call goes to the base class handler.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.flutter.plugin.common.MethodCall

class FlutterRankActivity  : BaseFlutterActivity() {
    companion object {

        @JvmStatic
        fun startActivity( context: Context) {
            val intent = Intent(context, FlutterRankActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initialRoute(): String {
        return "/shinGuardRank"
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method)  {
            "goBack" -> {
                finish()
            }
            else -> {
                super.onMethodCall(call)
            }
        }
    }

    /**
     * Only delegates, so creation behaves exactly as in the base class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
