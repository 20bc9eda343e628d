/*
 * Collects app-wide helpers: a process-wide application reference and main-thread coroutine scope,
 * number formatting, JSON conversion, and small keyboard, date, toast and bitmap utilities. The
 * number formatters come in pairs. worthFormat and dotFormat shorten large values by dividing by
 * 10^8 with 亿 or 10^4 with 万. Their Span variants reuse that text and resize only its last
 * character, the unit. Most functions keep no state of their own; getWebUrl, getStringById and
 * showPersonHome read the BaseApp singleton.
 */
package com.bravalin.insaitjoyball.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.modules.flutter.FlutterPersonHomeActivity
import com.bravalin.insaitjoyball.modules.flutter.FlutterPersonHomeHelper
import com.bravalin.insaitjoyball.utils.TipHelper
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

val AppContext = BaseApp.getInstance()

/**
 * The val above already makes a JVM getter named getAppContext, so this function needs a different
 * JVM name to avoid a signature clash; getMainScope is renamed for the same reason.
 */
@JvmName("appContextOf") fun getAppContext() = AppContext

val mainScope = CoroutineScope(Dispatchers.Main)

@JvmName("mainScopeOf") fun getMainScope() = mainScope

val EngineGroup = "flutter engineGroup"

val Flutter_Cache = "cache engine"

val Flutter_Popup_Cache = "popup cache engine"

/**
 * Yields 32 hex characters, because the four dashes of the standard UUID form are removed.
 */
fun uuid(): String = UUID.randomUUID().toString().replace("-", "")

fun showTopToast(message: String) {
    // Shows a short toast 40dp below the top edge, with white text on the given drawable
    // background.
    ToastUtils.make()
        .setGravity(Gravity.TOP, 0, SizeUtils.dp2px(40F))
        .setBgResource(R.drawable.bg_radius8_1f90e2)
        .setTextColor(Color.WHITE)
        .setDurationIsLong(false).show(message)
}

fun Float.format(pattern: String): String {
    // A fraction under 0.01 counts as whole: 2.004f prints "2". Otherwise pattern formats the
    // value.
    return if ((this * 100).toInt() % 100 == 0) {
        String.format("%.0f", this)
    } else {
        String.format(pattern, this)
    }
}

fun Double.worthFormat():String{
    // The digit count of the rounded value picks the unit. For 123456, six digits is more than
    // five, so 12.3456 is formatted with 万. Values of up to five digits come back unscaled.
    val d = roundToLong()
    val str = d.toString()
    val absoluteUnit = when {
        str.length >= 9 -> {
            Pair("亿", d/10.0.pow(8))
        }
        str.length > 5 -> {
            Pair("万", d/10.0.pow(4))
        }
        else -> {
            return str
        }
    }
    // number of integer digits left after scaling by the unit
    return when (str.length - (if (str.length >= 9) 8 else 4)) {
        // Only 亿 reaches this case, since 万 needs at least six digits. For 123456789, 1.23456789
        // prints as "1.235亿", so short integer parts get more decimals and the text stays about
        // the same length.
        1 -> {
            val formatNumber = String.format("%.3f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
        2 -> {
            val formatNumber = String.format("%.2f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
        3 -> {
            val formatNumber = String.format("%.1f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
        else -> {
            // Four or more integer digits keep no decimals, so 123456789012 gives "1235亿".
            val formatNumber = String.format("%.0f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
    }
}

fun Double.worthFormatSpan(unitSize:Int = 0):SpannableString{
    val text = worthFormat()
    // The length test uses the same threshold as worthFormat, so the span is added only when the
    // text ends in a unit character.
    val roundedDigits = roundToInt().toString()
    val spannableString = SpannableString(text)
    // unitSize is in dip, because the span's second argument is true; the default 0 leaves the
    // text unstyled.
    if(roundedDigits.length > 5 && unitSize > 0){
        spannableString.setSpan(
            AbsoluteSizeSpan(unitSize,true),
            text.length - 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

fun worthFormatSpan(value: Number, unitSize: Int = 0) = value.toDouble().worthFormatSpan(unitSize)

fun Double.dotFormat(dotLength: Int = 1): String {
    val d = roundToLong()
    val str = d.toString()
    val absoluteUnit = when {
        str.length >= 9 -> {
            Pair("亿", d/10.0.pow(8))
        }
        // Unlike worthFormat, five digits are enough here: 12345 with dotLength 1 gives "1.2万".
        str.length >= 5 -> {
            Pair("万", d/10.0.pow(4))
        }
        else -> {
            return str
        }
    }
    // dotLength 1 to 3 sets the number of decimals, and any other value gives none. String.format
    // uses the default locale, so the decimal separator can differ by device.
    return when (dotLength) {
        1 -> {
            val formatNumber = String.format("%.1f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
        2 -> {
            val formatNumber = String.format("%.2f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
        3 -> {
            val formatNumber = String.format("%.3f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
        else -> {
            val formatNumber = String.format("%.0f", absoluteUnit.second)
            "${formatNumber}${absoluteUnit.first}"
        }
    }
}

fun Double.dotFormatSpan(dotLength: Int = 1,unitSize:Int = 0) : SpannableString{
    val text = dotFormat(dotLength)
    val roundedDigits = roundToInt().toString()
    val spannableString = SpannableString(text)
    // This matches dotFormat's five-digit threshold, so the last character styled is the unit.
    if(roundedDigits.length >= 5 && unitSize > 0){
        spannableString.setSpan(
            AbsoluteSizeSpan(unitSize,true),
            text.length - 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

fun dotFormatSpan(value: Number, dotLength: Int = 1, unitSize: Int = 0) = value.toDouble().dotFormatSpan(dotLength, unitSize)

/**
 * The receiver is not used or changed; a new rectangle with a linear gradient from startColor to
 * endColor is returned, or null if building it throws.
 */
fun GradientDrawable.init(startColor:Int,endColor:Int,direction: GradientDrawable.Orientation): GradientDrawable? {
    try {
        val colors= intArrayOf(startColor,endColor)
        val gradientDrawable= GradientDrawable()
        gradientDrawable.shape= GradientDrawable.RECTANGLE
        gradientDrawable.colors= colors
        gradientDrawable.gradientType= GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation= direction
        return gradientDrawable
    }catch (e: Exception){
        return null
    }
}

/**
 * Returns 0.0 for a missing key or an explicit JSON null; other values go through Gson's asDouble.
 */
fun JsonObject.getAsDouble(key: String): Double = if (this.has(key) && !this.get(key).isJsonNull) this.get(
    key
).asDouble else 0.0

fun hideSoftKeyboard(activity: Activity?) {
    // Does nothing without an activity or a focused view, because the window token comes from the
    // focused view.
    activity ?: return
    val v = activity.currentFocus
    if (v != null) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun isSameDay(firstTime:Long,secondTime:Long) : Boolean{
    // Compares the dates as formatted strings, so two times on the same calendar day match
    // whatever their hour.
    return com.blankj.utilcode.util.TimeUtils.millis2String(firstTime,"yyyy-MM-dd") == com.blankj.utilcode.util.TimeUtils.millis2String(secondTime,"yyyy-MM-dd")
}

fun isSameYear(firstTime:Long,secondTime:Long) : Boolean{
    return com.blankj.utilcode.util.TimeUtils.millis2String(firstTime,"yyyy") == com.blankj.utilcode.util.TimeUtils.millis2String(secondTime,"yyyy")
}

fun getStringById(@StringRes stringResId:Int): String {
    return AppContext.resources.getString(stringResId)
}

fun getWebUrl(pageName:String) : String?{
    val entryUrl = BaseApp.getInstance().saActivity?.entryUrl
    // With no entry URL there is no link. Otherwise entryUrl E, page "rank" and activity id 7 give
    // "E/rank?id=7&playerId=<userId>", and a missing activity id becomes 0.
    return if(entryUrl.isNullOrEmpty()) {
        null
    }else{
        String.format("%s/%s?id=%d&playerId=%s",entryUrl,pageName, BaseApp.getInstance().saActivity?.id?:0,BaseApp.getInstance().userInfo.userId)
    }
}

fun bitmapToBase64(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 80 has no effect. NO_WRAP below keeps the Base64 text
    // on one line.
    bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)
    val string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
    Log.e("TAG", "bitmapToBase64: ${string.length}" )
    return string
}

fun String.jsonToMap() : Map<String, Any?> {
    // Throws JSONException if the string is not a JSON object.
    return JSONObject(this).toMap()
}

fun JSONObject.toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()
    keys().forEach {
        // Only nested objects are converted, recursively. Arrays stay JSONArray values, and JSON
        // null stays JSONObject.NULL.
        when (val value = get(it)) {
            is JSONObject -> map[it] = value.toMap()
            else -> map[it] = get(it)
        }

    }
    return map
}

fun Context.showPersonHome(userId: String, page:Int = 0,action:String? = null) {
    // The progress dialog opens before the fetch. The callback either opens the person home with
    // the fetched model or shows a retry warning.
    TipHelper.showProgressDialog(this)
    FlutterPersonHomeHelper(this).fetchPersonModel(userId) { personModel, success ->
        if (success) {
            FlutterPersonHomeActivity.startActivity(this, userId, page, personModel,action)
        } else {
            TipHelper.showWarnTip(this, "数据请求失败，请重试")
        }
    }
}
