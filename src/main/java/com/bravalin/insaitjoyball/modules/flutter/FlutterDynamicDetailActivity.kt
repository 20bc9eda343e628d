/*
 * Hosts the Flutter dynamic detail page. startActivity builds the whole route with dynamicId in
 * its query and stores it as the route extra. initialRoute returns that route, or dynamicId=0 when
 * the extra is absent. A goBack call from Flutter closes the activity, and every other call goes
 * to the base handler.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.flutter.plugin.common.MethodCall

class FlutterDynamicDetailActivity : BaseFlutterActivity() {

    override fun initialRoute(): String {
        return intent.getStringExtra("route") ?: "/dynamic/detail?dynamicId=0"
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "goBack" -> {
                finish()
            }

            else -> {
                super.onMethodCall(call)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, dynamicId: String) {
            val intent = Intent(context, FlutterDynamicDetailActivity::class.java)
            intent.putExtra("route", "/dynamic/detail?dynamicId=${dynamicId}")
            context.startActivity(intent)
        }
    }
}
