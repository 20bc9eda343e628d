/*
 * Hosts a Flutter worth sheet for one player. initialRoute reads the player id that newInstance
 * stored and falls back to the current user's id. onMethodCall handles going back and opening that
 * player's home page, and passes every other call to the base class.
 */
package com.bravalin.insaitjoyball.modules.flutter.fragment

import android.os.Bundle

import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.modules.flutter.MyFlutterFragment

import io.flutter.plugin.common.MethodCall

class FlutterWorthFlowFragment : MyFlutterFragment() {

    var goBackCall: (() -> Unit)? = null

    private var playerId = BaseApp.getInstance().userId_2

    override fun initialRoute(): String {
        playerId = arguments?.getString("playerId") ?: BaseApp.getInstance().userId_2
        // For example, playerId "42" gives "/worth/sheet?playerId=42".
        return "/worth/sheet?playerId=$playerId"
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "goBack" -> {
                goBackCall?.invoke()
            }
            "starCardPage" -> {
                // Opens the home page of the playerId resolved in initialRoute.
                this.requireActivity().showPersonHome(playerId, 1)
            }
            else -> {
                super.onMethodCall(call)
            }
        }
    }

    companion object {
        fun newInstance(playerId: String): FlutterWorthFlowFragment {
            val fragment = FlutterWorthFlowFragment()
            val bundle = Bundle()
            bundle.putString("playerId", playerId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
