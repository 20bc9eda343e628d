/*
 * Hosts a Flutter friend screen that starts at the route passed in the "route" extra and closes
 * itself when Flutter sends "goBack". startActivity builds that route from a page index.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.content.Intent

import io.flutter.plugin.common.MethodCall

class FlutterFriendActivity : BaseFlutterActivity() {

    override fun initialRoute(): String {
        // Without a "route" extra the friend page opens at page 0.
        return intent.getStringExtra("route") ?: "/dynamic/friend?initialPage=0"
   }

    override fun onMethodCall(call: MethodCall) {
        if (call.method == "goBack") {
            finish()
        } else {
            super.onMethodCall(call)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context, index: Int = 0) {
            val intent = Intent(context, FlutterFriendActivity::class.java)
            // For example, index 2 gives "/dynamic/friend?initialPage=2".
            intent.putExtra("route","/dynamic/friend?initialPage=$index")
            context.startActivity(intent)
        }
    }


}
