/*
 * Embeds the Flutter personal homepage in a fragment, and newInstance stores an optional personId
 * argument for initialRoute to read. A goBack call from Flutter finishes the hosting activity. Any
 * other method call is dropped here and never reaches the base class.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.os.Bundle
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.home.BaseFlutterFragment
import io.flutter.plugin.common.MethodCall

class FlutterDynamicPersonFragment : BaseFlutterFragment() {

    override fun initialRoute(): String {
        // authorId comes from the personId argument, else the current user as in
        // FlutterPersonHomeActivity; visitorId is always the current user.
        return "/dynamic/personalHomepage?authorId=${arguments?.getString("personId") ?: BaseApp.getInstance().userId_2}&visitorId=${BaseApp.getInstance().userId_2}"
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "goBack" -> {
                // requireActivity throws if the fragment is no longer attached when the call
                // arrives.
                requireActivity().finish()
            }
        }
    }

    companion object {
        fun newInstance(personId: String?): FlutterDynamicPersonFragment {
            return FlutterDynamicPersonFragment().apply {
                this.arguments = Bundle().apply {
                    personId?.let { putString("personId", it) }
                }
            }
        }
    }
}
