/*
 * Opens a Flutter screen at the popularity route and lets the Flutter side close it. startActivity
 * stores the route in the launch intent, and initialRoute reads it back.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.content.Intent

import io.flutter.plugin.common.MethodCall

class FlutterPopularityActivity : BaseFlutterActivity() {
    companion object {

        @JvmStatic
        fun startActivity( context: Context) {
            val intent = Intent(context, FlutterPopularityActivity::class.java)
            intent.putExtra("route", "/dynamic/popularity")
            context.startActivity(intent)
        }
    }

    override fun initialRoute(): String {
        // Falls back to the same path when the intent or its route extra is missing, such as when
        // the activity is started without startActivity.
        return intent?.getStringExtra("route") ?: "/dynamic/popularity"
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


}
