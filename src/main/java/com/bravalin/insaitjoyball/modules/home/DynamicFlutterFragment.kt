/*
 * Hosts the Flutter "/dynamic" route in a fragment and bridges it to native code over
 * mDataChannel. On the first resume it asks for location permission and starts LocationHelper when
 * no location is held yet; each location change then pushes the coordinates to Flutter. Every
 * resume reports profile completeness and sends a page refresh if needRefresh is set. Flutter
 * calls either toggle the host tab bar, open the send screen, or go to the parent handler.
 */
package com.bravalin.insaitjoyball.modules.home

import android.os.Bundle

import com.bravalin.insaitjoy.modules.train.helper.LocationHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity
import com.bravalin.insaitjoyball.modules.flutter.MyFlutterFragment
import com.bravalin.insaitjoyball.utils.PermissionUtil

import io.flutter.plugin.common.MethodCall

class DynamicFlutterFragment : MyFlutterFragment() {

    /**
     * Makes the permission request and location start run only on the first onResume.
     */
    private var isFirstLoad = true
    private lateinit var mLocationHelper: LocationHelper
    /**
     * onResume reads this and clears it, so one refresh is sent each time it is set to true.
     */
    var needRefresh = false

    override fun initialRoute(): String {
        return "/dynamic"
    }

    fun pageRefresh() {
        mDataChannel?.invokeMethod("pageRefresh", mapOf("routerName" to initialRoute()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLocationHelper = LocationHelper(requireActivity(), object : LocationHelper.LocationHelperCallback {
            override fun onWeatherChanged() {

            }

            override fun onLocationChanged() {
                updateLocationInfo()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            // A granted value of false or null leaves location tracking off.
            PermissionUtil.locationPermission(requireActivity()) { granted, _ ->
                if (granted == true) {
                    if (mLocationHelper.mapLocation == null) {
                        mLocationHelper.startLocation()
                    }
                }
            }
        }

        val userInfo = BaseApp.getInstance().userInfo
        // The profile counts as complete only when every field is present and shirtNumber is
        // nonzero; for example, shirtNumber 0 sends false.
        if (userInfo.birthday != null && userInfo.genderType != null && userInfo.regionId != null &&
            !userInfo.positions.isNullOrEmpty() && userInfo.homeTeam != null &&
            userInfo.shirtNumber != 0) {
            mDataChannel?.invokeMethod("userInfoComplete", mapOf("isComplete" to true))
        } else {
            mDataChannel?.invokeMethod("userInfoComplete", mapOf("isComplete" to false))
        }
        if (needRefresh) {
            needRefresh = false
            mDataChannel?.invokeMethod("pageRefresh", mapOf("routerName" to initialRoute()))
        }
    }

    override fun onMethodCall(call: MethodCall) {
        val method = call.method
        if (method == "tabBar") {
            // Expects a map with a Boolean under "hidden"; any other shape fails the cast.
            val args = call.arguments as HashMap<*, *>
            val hide = args["hidden"] as Boolean
            if (hide) {
                mainActivity.hideTabLayout()
            } else  {
                mainActivity.showTabLayout()
            }
        } else if (method == "sendDynamicPage") {
            FlutterDynamicSendActivity.redirectTo(requireActivity(), null, null)
        } else {
            super.onMethodCall(call)
        }
    }

    /**
     * Runs on each onLocationChanged callback; nothing is sent while mDataChannel is null.
     */
    private fun updateLocationInfo() {
        val mapLocation = mLocationHelper.mapLocation
        mDataChannel?.invokeMethod("location", mapOf(
            "latitude" to mapLocation.latitude,
            "longitude" to mapLocation.longitude
        ))
    }
}
