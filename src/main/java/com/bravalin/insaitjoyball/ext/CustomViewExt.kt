/*
 * Extension functions that set up RecyclerView and ViewPager2 containers, copy a view's on-screen
 * pixels into a bitmap, check location permission, and show the app's location and Bluetooth
 * prompts. The two Bluetooth dialogs go through showAlert, which keeps one tracked alert in
 * BaseApp's messageAlert field and dismisses the previous one before showing the next. Confirming
 * either Bluetooth dialog calls turnOnBluetooth, which launches the system enable request under
 * REQUEST_CODE_BLUETOOTH_ON; on Android 12 and newer it first goes through
 * PermissionUtil.bleScanPermission when BLUETOOTH_CONNECT is missing, and the outcome returns to
 * the activity's onActivityResult.
 */
package com.bravalin.insaitjoyball.ext

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.PermissionUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.utils.PermissionUtil

/**
 * 列表适配器
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    layoutManager = layoutManger
    // This declares that adapter updates never change the RecyclerView's own size, so the list's
    // bounds are not re-measured on item changes.
    setHasFixedSize(true)
    adapter = bindAdapter
    // Passing false stops the list from passing scroll deltas to a nested-scrolling parent, for
    // example when it sits inside another scrolling container.
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * Replaces any existing layout manager with a vertical LinearLayoutManager; each call appends
 * another decoration, so calling it twice on the same list adds the offsets together.
 */
fun RecyclerView.linearConfigure(horDec: Int, verDec: Int) {
    layoutManager = LinearLayoutManager(context)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Kotlin's indexed-set form of outRect.set(horDec, verDec, horDec, verDec): every item
            // gets horDec on left and right and verDec above and below, so with verDec = 8
            // neighbouring items sit 16 px apart and the list ends get 8 px.
            outRect[horDec, verDec, horDec] = verDec
        }
    })
}

fun FragmentActivity.shotView(view: View, window: Window, bitmapCallback: (Bitmap) -> Unit) {
    // The view must already be laid out, since createBitmap rejects a width or height of zero.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val locationOfViewInWindow = IntArray(2)
    // Window coordinates match the space PixelCopy uses for the window source rectangle; a
    // 1080x600 view at (0, 200) gives the rect (0, 200, 1080, 800).
    view.getLocationInWindow(locationOfViewInWindow)
    val x = locationOfViewInWindow[0]
    val y = locationOfViewInWindow[1]
    PixelCopy.request(
        window, Rect(x, y, x + view.width, y + view.height),
        bitmap,
        { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                // The callback runs on the main looper and only on success; on any other result
                // the caller gets no call.
                bitmapCallback(bitmap)
            }
        },
        Handler(Looper.getMainLooper())
    )
}


/**
 * 定位权限检查
 * return true:已授权；return false:未授权
 */
fun FragmentActivity.checkGPSPermission(): Boolean {
    var areGranted = false
    val isCoarseGranted = PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    val isFineGranted = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    // Either grant is enough, so approximate location alone counts as authorised.
    if (isCoarseGranted || isFineGranted) {
        areGranted = true
    }
    return areGranted
}

/**
 * 定位未开启弹窗提示
 */
fun Activity.alertOpenLocationService() {
    // This dialog is shown directly, not through showAlert, so it does not replace the tracked
    // messageAlert.
    val alert = MessageAlert(this)
    alert.showCancelableBtn(true)
    alert.setConfirmText(R.string.button_to_setting)
    alert.setCancelText(R.string.button_cancel)

    alert.setMessage(R.string.msg_dialog_location_service)
    alert.setTitle(R.string.alert_title_tip)
    alert.setConfirmListener { _, _ ->
        val intent = Intent()
        //根据不同情况跳转不同界面：这里是直接跳转到 GPS 设置界面
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        // The activity is started from the application context, which is not an Activity, so
        // NEW_TASK is required or startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.getInstance().startActivity(intent)
    }
    alert.show()
}

/**
 * Request code the host activity checks in onActivityResult to recognise the Bluetooth enable
 * result.
 */
const val REQUEST_CODE_BLUETOOTH_ON = 1313
fun Activity.showShinOpenBleDialog() {
    // The lambda passed to MessageAlert calls turnOnBluetooth; this dialog differs from
    // showBallOpenBleDialog only in its message.
    val alert = MessageAlert(this, { _, _ ->

        turnOnBluetooth()
    })
    alert.showCancelableBtn(false)
    alert.setIconImage(R.drawable.ic_bluetooth)
    alert.setMessage(R.string.connect_ble_turn_message_shin)
    showAlert(alert)
}

fun Activity.showBallOpenBleDialog() {
    val alert = MessageAlert(this, { _, _ -> turnOnBluetooth() })
    alert.showCancelableBtn(false)
    alert.setIconImage(R.drawable.ic_bluetooth)
    alert.setMessage(R.string.connect_ble_turn_message_ball)
    showAlert(alert)
}

/**
 * Keeps at most one tracked alert: the previous one is dismissed before the new one is stored and
 * shown, so repeated prompts do not stack.
 */
fun Activity.showAlert(alert: MessageAlert) {
    if (BaseApp.getInstance().messageAlert != null) {
        BaseApp.getInstance().messageAlert!!.dismiss()
    }
    BaseApp.getInstance().messageAlert = alert
    alert.show()
}

fun Activity.turnOnBluetooth() {
    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    // From API 31, BLUETOOTH_CONNECT is a runtime permission needed for ACTION_REQUEST_ENABLE; if
    // it is missing, the request launches only when every permission is granted, and a denial
    // leaves Bluetooth untouched with no further callback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        != PackageManager.PERMISSION_GRANTED
    ) {
        PermissionUtil.bleScanPermission(this) { isAllGranted, _ ->
                    if (isAllGranted) {
                        startActivityForResult(intent, REQUEST_CODE_BLUETOOTH_ON)
                    }
                }
    } else startActivityForResult(intent, REQUEST_CODE_BLUETOOTH_ON)//回调onActivityResult
}

fun ViewPager2.init(
    activity: FragmentActivity,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.setUserInputEnabled(isUserInputEnabled)
    // The adapter returns the pre-built fragments from the list rather than creating new ones, and
    // the activity hosts their lifecycle.
    this.adapter = object : FragmentStateAdapter(activity) {
        // The size is read from the list on every call, so changing the list afterwards still
        // needs an adapter notification.
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}

fun ViewPager2.init(
    fragment: Fragment,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.setUserInputEnabled(isUserInputEnabled)
    // Same setup as the activity version, but the host fragment owns the pages, so their lifecycle
    // follows that fragment.
    this.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}
