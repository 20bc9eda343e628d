/*
 * Hosts the Flutter post-composing page and reports success back to the caller. Each redirectTo
 * overload puts its non-null arguments into the intent and starts the activity for a result with
 * DYNAMIC_SEND_CODE. initialRoute copies the extras into fields and, when a schedule is present,
 * re-serializes it into the route query. On the first onResume the image is pushed over the data
 * channel and location permission is requested. After that, LocationHelper callbacks push
 * coordinates to Flutter, and a goBack call ends the flow.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravalin.insaitjoy.modules.train.helper.LocationHelper
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import org.json.JSONArray
import org.json.JSONObject

class FlutterDynamicSendActivity : BaseFlutterActivity() {
    /**
     * These four are filled only in initialRoute, so onResume can send the image only after
     * initialRoute has run; each stays null when its extra is missing.
     */
    private var shareImage: ByteArray? = null
    private var schedule: String? = null
    private var trainId: String? = null
    private var content: String? = null
    private lateinit var mLocationHelper: LocationHelper

    /**
     * Keeps the image push and the permission request to the first onResume, not every return to
     * the foreground.
     */
    private var isFirstLoad = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLocationHelper = LocationHelper(this, object : LocationHelper.LocationHelperCallback {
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
            // Nothing is pushed without an image, and a missing trainId or content is sent as an
            // empty string rather than null.
            shareImage?.let {
                mDataChannel?.invokeMethod(
                    "dynamicImage", mapOf(
                        "image" to it,
                        "trainId" to (trainId ?: ""),
                        "content" to (content ?: "")
                    )
                )
            }
            PermissionUtil.locationPermission(this) { granted: Boolean, message: String ->
                run {
                    if (granted) {
                        // Locating starts only on a grant while the helper holds no location, so a
                        // denial means Flutter never gets a location call.
                        if (mLocationHelper.getMapLocation() == null) {
                            mLocationHelper.startLocation()
                        }
                    }
                }
            }
        }
    }

    override fun initialRoute(): String {

        intent?.let {
            shareImage = it.getByteArrayExtra("shareImage")
            schedule = it.getStringExtra("schedule")
            trainId = it.getStringExtra("trainId")
            content = it.getStringExtra("sendMessage")
        }

        // schedule must be a JSON object string, since JSONObject throws otherwise. The return
        // inside let leaves initialRoute, so the plain route below is used only without a
        // schedule.
        schedule?.let {
            return "/dynamic/send?schedule=${
                jsonObjectToMap(JSONObject(it)).let { it1 ->
                    Gson().toJson(
                        it1
                    )
                }
            }&needGoBack=true"
        }

        return "/dynamic/send?needGoBack=true"
    }

    /**
     * Recursively turns a JSONObject into plain maps and lists, so Gson serializes ordinary
     * collections instead of org.json classes. Example: {"a":[1,{"b":2}]} becomes map a -> list
     * [1, map b -> 2].
     */
    private fun jsonObjectToMap(jsonObject: JSONObject): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.get(key)
            when (value) {
                is JSONObject -> {
                    map[key] = jsonObjectToMap(value)
                }

                is JSONArray -> {
                    map[key] = jsonArrayToList(value)
                }

                else -> {
                    map[key] = value
                }
            }
        }
        return map
    }

    private fun jsonArrayToList(jsonArray: JSONArray): List<Any> {
        val list = mutableListOf<Any>()
        for (i in 0 until jsonArray.length()) {
            val value = jsonArray.get(i)
            when (value) {
                is JSONObject -> list.add(jsonObjectToMap(value))
                is JSONArray -> list.add(jsonArrayToList(value))
                else -> list.add(value)
            }
        }
        return list
    }


    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "goBack" -> {
                // A missing argument map or success key counts as failure, so no result is set and
                // the caller gets the default canceled result.
                val map = call.arguments as? HashMap<*, *>
                val success = map?.get("success") as Boolean? ?: false
                if (success) {
                    val i = Intent()
                    i.putExtra(DYNAMIC_SEND_SUCCESS, true)
                    setResult(RESULT_OK, i)
                }
                finish()
            }

            else -> {
                super.onMethodCall(call)
            }
        }
    }

    private fun updateLocationInfo() {
        val location = mLocationHelper.getMapLocation()
        // Nothing is sent while the helper has no location fix.
        location?.let {
            mDataChannel?.invokeMethod(
                "location", mapOf<Any, Double?>(
                    "latitude" to it.getLatitude(),
                    "longitude" to it.getLongitude()
                )
            )
        }
    }


    companion object {
        const val DYNAMIC_SEND_SUCCESS = "dynamic_send_success"
        const val DYNAMIC_SEND_CODE = 2345
        /**
         * Message variant: the text becomes the content pushed with the image on first resume, and
         * neither schedule nor trainId is set.
         */
        @JvmStatic
        fun redirectTo(
            ctx: Activity, shareImage: ByteArray? = null, sendMessage: String? = null
        ) {
            val i = Intent(ctx, FlutterDynamicSendActivity::class.java)
            shareImage?.let {
                i.putExtra("shareImage", it)
            }
            sendMessage?.let {
                i.putExtra("sendMessage", it)
            }
            ctx.startActivityForResult(i, DYNAMIC_SEND_CODE)
        }

        /**
         * Schedule variant: a given schedule becomes the route query, and trainId is sent with the
         * image on first resume.
         */
        @JvmStatic
        fun redirectTo(
            ctx: Activity, shareImage: ByteArray? = null, schedule: String? = null,
            trainId: String? = null
        ) {
            val i = Intent(ctx, FlutterDynamicSendActivity::class.java)
            shareImage?.let {
                i.putExtra("shareImage", it)
            }
            schedule?.let {
                i.putExtra("schedule", it)
            }
            trainId?.let {
                i.putExtra("trainId", it)
            }
            ctx.startActivityForResult(i, DYNAMIC_SEND_CODE)
        }
    }
}
