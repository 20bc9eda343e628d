/*
 * Sends the user to an installed map app for driving directions. openNavi shows a bottom list of
 * three map names. The tapped position goes to gotoGuide, which checks that app's package through
 * AppUtils. It then either launches the app through one of the open* methods or passes a Chinese
 * error text to the MessageInterface callback. Each open* method builds an app-specific URI, pins
 * the intent to that app's package and starts it. Gaode and Tencent receive the coordinates
 * unchanged, while openBaiDuNavi first runs them through gaoDeToBaidu.
 */
package com.bravalin.insaitlib.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import java.io.File
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtil {
    /**
     * 百度地图包名
     */
    const val PN_BAIDU_MAP = "com.baidu.BaiduMap"

    /**
     * 高德地图包名
     */
    const val PN_GAODE_MAP = "com.autonavi.minimap"

    /**
     * 腾讯地图包名
     */
    const val PN_TENCENT_MAP = "com.tencent.map"


    fun isGdMapInstalled(): Boolean {
        return isInstallPackage(PN_GAODE_MAP)
    }

    /**
     * 判断百度地图客户端是否安装
     * @return 安装了则返回true，否则返回false
     */
    fun isBaiduMapInstalled(): Boolean {
        return isInstallPackage(PN_BAIDU_MAP)
    }

    /**
     * 判断腾讯地图客户端是否安装
     * @return 安装了则返回true，否则返回false
     */
    fun isTencentMapInstalled(): Boolean {
        return isInstallPackage(PN_TENCENT_MAP)
    }

    /**
     * 判断是否安装了对应包名的应用
     * @param packageName 包名
     * @return 是否安装
     */
    private fun isInstallPackage(packageName: String): Boolean {
        // Answers by whether the path /data/data/<packageName> exists, without asking
        // PackageManager; gotoGuide does not use these helpers and calls AppUtils.isAppInstalled
        // instead.
        return File("/data/data/$packageName").exists()
    }


    /**
     * 百度ll坐标系转换为高德地图坐标系
     *
     * @param bd_lat (百度)纬度
     * @param bd_lon (百度)经度
     * @return [0] 经度，[1] 纬度
     */
    fun bdToGaoDe(bd_lat: Double, bd_lon: Double): DoubleArray {
        // Takes latitude first but returns longitude at index 0 and latitude at index 1, the
        // reverse of its parameter order.
        val gd_lon_lat = DoubleArray(2)
        val X_PI = 3.14159265358979324 * 3000.0 / 180.0
        // Removes the fixed offsets first, then converts to polar form, nudges radius and angle by
        // small sine and cosine terms, and converts back to x/y.
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        gd_lon_lat[0] = z * cos(theta)
        gd_lon_lat[1] = z * sin(theta)
        return gd_lon_lat
    }


    /**
     * 高德ll坐标系转换为百度地图坐标系
     *
     * @param lng 经度
     * @param lat 纬度
     */
    private fun gaoDeToBaidu(lng: Double, lat: Double): DoubleArray {
        // Mirrors bdToGaoDe: the sine and cosine terms have flipped signs, and the offsets are
        // added after the polar step rather than subtracted before it. Input is (lng, lat) and the
        // result is [lon, lat].
        val X_PI = 3.14159265358979324 * 3000.0 / 180.0
        val x = lng
        val y = lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        val tempLat = z * sin(theta)
        val tempLon = z * cos(theta)
        return doubleArrayOf(tempLon + 0.0065, tempLat + 0.006)
    }


    /**
     *  调起地图导航，用户选择对应的地图，进行导航操作
     * @param context 上下文
     * @param addressName 地址名称
     * @param longitude 经度
     * @param latitude 纬度
     * @param error 错误信息回调
     */
    @JvmStatic
    fun openNavi(
        context: Context,
        addressName: String,
        longitude: Double,
        latitude: Double,
        error: MessageInterface
    ) {
        // The order of these names must match gotoGuide: position 0 is Tencent, 1 is Baidu and any
        // other position is Gaode, so reordering here means changing its when branches too.
        val mapNames = arrayOf(
            "腾讯地图", "百度地图", "高德地图"
        )

        // isDestroyOnDismiss(true) tears the popup down after it closes, so each call builds a
        // fresh list; the title is null and the callback uses only the tapped position.
        XPopup.Builder(context).hasNavigationBar(false)
            .isDarkTheme(false)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .borderRadius(XPopupUtils.dp2px(context, 15f))
            .asBottomList(null, mapNames) { position, text ->
                gotoGuide(context, position, addressName, longitude, latitude, error)
            }
            .show()
    }

    /**
     * 去导航
     */
    private fun gotoGuide(
        mContext: Context, postion: Int, addressNanme: String,
        longitude: Double, latitude: Double, error: MessageInterface
    ) {
        // Every branch passes 0.0 as the start latitude, so the open* methods skip their origin
        // part and only the destination is sent. Example: tapping the second row gives position 1,
        // and if com.baidu.BaiduMap is not installed, error receives the Baidu message and nothing
        // is launched.
        when (postion) {
            0 ->if (AppUtils.isAppInstalled(PN_TENCENT_MAP))
                openTencentMap(mContext, 0.0, 0.0, null, latitude, longitude, addressNanme) else error.invoke("未安装腾讯地图")
            1 -> if (AppUtils.isAppInstalled(PN_BAIDU_MAP))
                openBaiDuNavi(mContext, 0.0, 0.0, null, latitude, longitude, addressNanme) else error.invoke("未安装百度地图")
            else -> if (AppUtils.isAppInstalled(PN_GAODE_MAP))
                openGaoDeNavi(mContext, 0.0, 0.0, null, latitude, longitude, addressNanme) else error.invoke("未安装高德地图")
        }
    }


    /**
     * 启动高德地图导航
     *
     * @param context
     * @param slat,起点纬度，可选
     * @param slon,起点经度，可选
     * @param sname，起点名称，可选
     * @param dlat，终点纬度，必选
     * @param dlon，终点经度，必选
     * @param dname，终点名称，必选
     */
    @JvmStatic
    fun openGaoDeNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        val uri = StringBuilder("amapuri://route/plan?sourceApplication=YOUR_APP_NAME")
        // A start latitude of exactly 0.0 means no start point, whatever slon holds. Example: slat
        // 0.0, dlat 30.5, dlon 114.3 and dname X append only
        // &dlat=30.5&dlon=114.3&dname=X&dev=0&t=0 after the sourceApplication parameter.
        if (slat != 0.0) {
            uri.append("&sname=").append(sname).append("&slat=").append(slat).append("&slon=")
                .append(slon)
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=")
            .append(dname).append("&dev=0&t=0")
        val intent = Intent(Intent.ACTION_VIEW)
        // Pinning the package keeps other apps from handling the URI; if that package is absent,
        // startActivity throws ActivityNotFoundException, which only gotoGuide's install check
        // guards against.
        intent.setPackage(PN_GAODE_MAP)
        intent.data = Uri.parse(uri.toString())
        context.startActivity(intent)
    }

    /**
     * 启动腾讯地图导航
     *
     * @param context
     * @param slat,起点纬度，可选
     * @param slon,起点经度，可选
     * @param sname，起点名称，可选
     * @param dlat,终点纬度，必选
     * @param dlon,终点经度，必选
     * @param dname,终点名称，必选
     */
    @JvmStatic
    fun openTencentMap(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        val uri = StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_APP_KEY")
        // Each point goes in as a single comma-joined pair, so fromcoord and tocoord take latitude
        // before longitude.
        if (slat != 0.0) {
            uri.append("&from=").append(sname).append("&fromcoord=").append(slat).append(",")
                .append(slon)
        }
        uri.append("&to=").append(dname).append("&tocoord=").append(dlat).append(",").append(dlon)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(PN_TENCENT_MAP)
        intent.data = Uri.parse(uri.toString())
        context.startActivity(intent)
    }

    /**
     * 启动百度地图导航
     *
     * @param context
     * @param slat,起点纬度，可选
     * @param slon,起点经度，可选
     * @param sname，起点名称，可选
     * @param dlat，终点纬度，必选
     * @param dlon，终点经度，必选
     * @param dname，终点名称，必选
     */
    @JvmStatic
    fun openBaiDuNavi(
        context: Context, slat: Double, slon: Double,
        sname: String?, dlat: Double, dlon: Double, dname: String
    ) {
        // Baidu receives converted coordinates: gaoDeToBaidu takes longitude first and returns
        // [lon, lat], so index 1 is read as latitude.
        val destPoint = gaoDeToBaidu(dlon, dlat)
        val destLat = destPoint[1]
        val destLng = destPoint[0]
        val uri = StringBuilder("baidumap://map/direction?mode=driving&")
        // The origin segment, including its name, is added only for a non-zero start latitude and
        // is converted the same way as the destination.
        if (slat != 0.0) {
            val startPoint = gaoDeToBaidu(slon, slat)
            val startLat = startPoint[1]
            val startLng = startPoint[0]
            uri.append("origin=latlng:").append(startLat).append(",").append(startLng)
                .append("|name:").append(sname)
        }
        uri.append("&destination=latlng:").append(destLat).append(",").append(destLng)
            .append("|name:").append(dname)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(PN_BAIDU_MAP)
        intent.data = Uri.parse(uri.toString())
        context.startActivity(intent)
    }
}
