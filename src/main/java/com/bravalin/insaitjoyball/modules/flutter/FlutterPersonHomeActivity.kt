/*
 * Hosts the Flutter personal home page and bridges its channel calls to native screens, popups and
 * sharing. The route is built from intent extras. The "personData" model is pushed to Flutter in
 * onStart whenever needReload is set. FlutterPersonHomeActivityEventReceiver refreshes that model
 * and sets needReload again, so the next onStart resends it. On the first resume, location
 * permission is requested and coordinates are sent to Flutter through the "location" call. A
 * "shareImage" call decodes the bytes, checks permission and network, then compresses, saves and
 * shares the image.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Handler

import com.bravalin.insaitjoy.modules.train.helper.LocationHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.ext.jsonToMap
import com.bravalin.insaitjoyball.modules.common.ShareHelper
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerActivity
import com.bravalin.insaitjoyball.modules.popup.PlayerPopularityPopup
import com.bravalin.insaitjoyball.modules.setting.MeDescriptionActivity
import com.bravalin.insaitjoyball.modules.setting.starcard.ShinStarCardEditActivity
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TelephoneUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.google.gson.Gson
import com.lxj.xpopup.XPopup

import io.flutter.plugin.common.MethodCall

class FlutterPersonHomeActivity : BaseFlutterActivity() {

    /**
     * Read from the "personData" extra in onCreate. While it is null, updateData, the description
     * page and the popularity popup all do nothing. The event receiver updates it in place.
     */
    var personHomeModel: FlutterPersonHomeModel? = null
    /**
     * Starts true so the first onStart sends the model. The event receiver sets it true again
     * after an info update.
     */
    var needReload = true
    /**
     * Keeps the location permission request to one successful check. It is cleared only when
     * action is empty.
     */
    private var isFirstLoad = true
    private var mShareHelper: ShareHelper? = null
    private var mShareImgPath: String? = null
    private val eventReceiver = FlutterPersonHomeActivityEventReceiver(this)
    private lateinit var mLocationHelper: LocationHelper

    /**
     * Holds the image decoded from Flutter's bytes. startShare replaces it with its compressed
     * form.
     */
    private var saveBitmap: Bitmap? = null

    private var initialPage = 0
    private var authorId: String? = null
    private var action: String? = null

    override fun initialRoute(): String {
        authorId = intent.getStringExtra("authorId")
        initialPage = intent.getIntExtra("initialPage", 0)
        action = intent.getStringExtra("action")
        // For example, with no authorId, userId_2 "u1", initialPage 1 and no action, the route is
        // "/personalPage?authorId=u1&visitorId=u1&initialPage=1&action=".
        return "/personalPage?authorId=${authorId ?: BaseApp.getInstance().userId_2}&visitorId=${BaseApp.getInstance().userId_2}&initialPage=$initialPage&action=${action ?: ""}"
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "shareImage" -> {
                // A missing "image" argument does nothing. If the bytes cannot be decoded,
                // saveBitmap becomes null and startShare shows the screenshot-failed tip.
                var data = call.argument<ByteArray>("image")
                data?.let {
                    saveBitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                    onClickShareBtn()
                }
            }
            "personalDescriptionPage" -> {
                personHomeModel?.let {
                    MeDescriptionActivity.redirectForResult(this, it.playerId, it.descriptionText)
                }
            }
            "personalSaPopularity" -> {
                showPopularityRank()
            }
            "editStarCardPage" -> {
                ShinStarCardEditActivity.redirectTo(this);
            }
            "goBack" -> {
                finish()
            }
            else -> {
                super.onMethodCall(call)
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        // API 33 and above use the typed getParcelableExtra; older versions cast the result of the
        // untyped call.
        personHomeModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("personData", FlutterPersonHomeModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("personData") as FlutterPersonHomeModel?
        }
        // Paired with unRegister in onDestroy.
        eventReceiver.register()

        mLocationHelper = LocationHelper(this, object : LocationHelper.LocationHelperCallback {
            override fun onWeatherChanged() {}

            override fun onLocationChanged() {
                updateLocationInfo()
            }

        })
    }

    private fun updateData() {
        personHomeModel?.let { it ->
            val json = Gson().toJson(it)
            // The model is serialised with Gson and turned into a map by jsonToMap, so the channel
            // receives structured arguments.
            mDataChannel?.invokeMethod("personHomePageInfo", json.jsonToMap())
        }
    }


    private fun updateLocationInfo() {

        val location = mLocationHelper.mapLocation

        mDataChannel?.invokeMethod(
            "location",
            mapOf("latitude" to location.latitude, "longitude" to location.longitude)
        )
    }

    override fun onResume() {
        super.onResume()
        // If the screen opens with an action, the first resume skips this step. onPause then
        // clears action, so a later resume asks for permission.
        if (isFirstLoad && action.isNullOrEmpty()) {
            isFirstLoad = false
            PermissionUtil.locationPermission(this) { granted, _ ->
                if (granted!!) {
                    // Starts locating only when no location has been obtained yet. Results arrive
                    // through onLocationChanged.
                    if (mLocationHelper.mapLocation == null) {
                        mLocationHelper.startLocation()
                    }
                }
            }
        }
    }

    override fun onFinish() {
        this@FlutterPersonHomeActivity.finish()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume. The flag is cleared before sending, so later starts resend
        // nothing until the receiver sets it again.
        if (needReload) {
            needReload = false
            updateData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing action lets the next onResume request location permission if it has not done so
        // yet.
        action = null;
    }

    override fun onDestroy() {
        super.onDestroy()
        eventReceiver.unRegister()
    }


    private fun showPopularityRank() {
        personHomeModel?.let { home ->
            val popularityRankPopup = PlayerPopularityPopup(this)
            popularityRankPopup.personModel = home
            popularityRankPopup.onCheerClick = {
                // 跳转到助威页
                FlutterCheerActivity.startActivity(this, personHomeModel!!.playerId, null)
            }
            // Uses a light translucent backdrop. The popup is destroyed on dismiss and cannot be
            // closed by touching outside it.
            XPopup.Builder(this).hasNavigationBar(false).shadowBgColor(Color.parseColor("#33000000"))
                .isDestroyOnDismiss(true).dismissOnTouchOutside(false).asCustom(popularityRankPopup).show()
        }
    }

    private fun onClickShareBtn() {
        // Denied or unknown permission ends the share silently.
        PermissionUtil.readImagePermission(this) { granted, _ ->
            if (granted == true) {
                startShare()
            }
        }
    }

    private fun startShare() {
        // The helper is created on first use and reused, with the same callback, for later shares.
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(this)
            mShareHelper?.setShareHelperCallback(mShareHelperCallback)
        }
        // Stops before showing the progress dialog when there is no network.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(this, R.string.error_no_network)
            return
        }
        TipHelper.showProgressDialog(this, R.string.tip_shotting, false)
        // After 500 ms, the stored bitmap is compressed and shared, or a warning is shown if
        // decoding produced null.
        Handler().postDelayed(fun() {
            if (saveBitmap != null) {
                saveBitmap = ImageTools.compressImage(saveBitmap!!)
                saveBitmap?.let {
                    shareImage(it)
                }
            } else {
                TipHelper.showWarnTip(this, R.string.tip_screenshot_failed)
            }
        }, 500)
    }

    private fun shareImage(saveBitmap: Bitmap) {
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(this)
            mShareHelper!!.setShareHelperCallback(mShareHelperCallback)
        }

        // The saved file's path is kept in mShareImgPath and handed to shareToMore.
        this.mShareImgPath = ImageTools.saveShareImage(this, saveBitmap)
        mShareHelper?.let {
            it.shareToMore(this, mShareImgPath)
        }
    }

    companion object {

        @JvmStatic
        fun startActivity(
            context: Context,
            authorId: String?,
            index: Int = 0,
            personModel: FlutterPersonHomeModel,
            action: String? = null
        ) {
            val intent = Intent(context, FlutterPersonHomeActivity::class.java)
            // authorId and action are added only when non-null, so initialRoute falls back to the
            // current user id and an empty action.
            if (authorId != null) {
                intent.putExtra("authorId", authorId)
            }
            intent.putExtra("initialPage", index)
            intent.putExtra("personData", personModel)
            if (null != action) {
                intent.putExtra("action", action)
            }
            context.startActivity(intent)
        }
    }
}
