/*
 * Sends analytics events and error reports as JSON strings over a Flutter BasicMessageChannel
 * named "log_message_channel", for the Dart side to handle. A single shared instance is reached
 * through getLogger. setup must receive a FlutterEngine before anything is delivered, because
 * every send goes through a nullable channel and is silently dropped while that channel is null.
 * switchUser pushes user and endpoint configuration, and each event helper builds a property map
 * for sendLogInfo, which adds a timestamp and wraps it.
 */
package com.bravalin.insaitjoyball

import android.util.Log
import com.bravalin.insait.httpclient.ApiBaseUrl
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec
import org.json.JSONObject

// Flutter 接口
class GGFlutterLogger private constructor() {

    companion object {
        /**
         * This is created eagerly with the companion object, and the private constructor keeps it
         * the only instance.
         */
        private val logger = GGFlutterLogger()

        @JvmStatic
        fun getLogger(): GGFlutterLogger {
            return logger
        }
    }

    /**
     * This stays null until setup runs; a later setup call replaces it with a channel on the new
     * engine.
     */
    private var messageChannel: BasicMessageChannel<String>? = null

    /**
     * 启动 FlutterEngine 配置
     */
    fun setup(flutterEngine: FlutterEngine) {
        // The Dart side must listen on the same channel name with a string codec, or the messages
        // will not be decoded there.
        messageChannel = BasicMessageChannel<String>(
            flutterEngine.dartExecutor.binaryMessenger,
            "log_message_channel",
            StringCodec.INSTANCE
        )
    }

    /**
     * 更换用户，参数：userId, orgId
     */
    fun switchUser(userId: String, orgId: String) {
        // The payload shape is {"type":"configInfo","userId","orgId","logBaseUrl"}, with the log
        // endpoint taken from ApiBaseUrl when this is called.
        val message = JSONObject()
        message.put("type", "configInfo")
        message.put("userId", userId)
        message.put("orgId", orgId)
        message.put("logBaseUrl", ApiBaseUrl.logBaseUrl())
        messageChannel?.send(message.toString())
    }

    /**
     * APP_ACTIVE_DAILY，不需要参数
     */
    fun sendAppActiveDaily() {
        val property = mutableMapOf<String, Any>()
        // This event carries no fields of its own, so its property ends up holding only the
        // timestamp added by sendLogInfo.
        sendLogInfo("APP_ACTIVE_DAILY", "", property)
    }

    /**
     * PAGE_ENTER，参数：pageId
     */
    fun sendPageEnter(pageId: String) {
        val property = mutableMapOf<String, Any>()
        property["pageId"] = pageId
        sendLogInfo("PAGE_ENTER", "", property)
    }

    /**
     * PAGE_LEAVE，参数：pageId, durationInMillSec
     */
    fun sendPageLeave(pageId: String, durationInMillSec: Long) {
        val property = mutableMapOf<String, Any>()
        property["pageId"] = pageId
        // The Long stays a JSON number, while the timestamp that sendLogInfo adds is a string.
        property["durationInMillSec"] = durationInMillSec
        sendLogInfo("PAGE_LEAVE", "", property)
    }

    /**
     * BTN_CLICK，参数：pageId, keyName, btnId
     */
    fun sendBtnClick(pageId: String, keyName: String, btnId: String) {
        val property = mutableMapOf<String, Any>()
        property["pageId"] = pageId
        // keyName goes into the top-level keyName field rather than the property map.
        property["btnId"] = btnId
        sendLogInfo("BTN_CLICK", keyName, property)
    }

    /**
     * 自定义 key 和参数名称，参数：key, keyName, property
     */
    fun sendLogInfo(key: String, keyName: String, property: Map<String, Any>) {
        // Copying leaves the caller's map untouched, and any caller-supplied "timestamp" key is
        // overwritten with the current epoch milliseconds as a string.
        val propertyWithTime = property.toMutableMap()
        propertyWithTime["timestamp"] = "${System.currentTimeMillis()}"

        val params = JSONObject()
        params.put("type", "logInfo")

        val data = JSONObject()
        //先设置key值
        data.put("key", key)
        //再设置keyName值
        data.put("keyName", keyName)
        //最后设置参数
        data.put("property", propertyWithTime?.let { JSONObject(it) })
        // The final shape is
        // {"type":"logInfo","data":{"key","keyName","property":{...,"timestamp"}}}.
        params.put("data", data)

        // The full payload is written to logcat at error level under tag "TAG" on every event.
        Log.e("TAG", "sendLogInfo: $params")
        messageChannel?.send(params.toString())
    }

    /**
     * 发送错误相关信息，参数：errorContent, property
     */
    fun sendLogError(errorContent: String, property: Map<String, Any>) {
        val propertyWithTime = property.toMutableMap()
        propertyWithTime["timestamp"] = "${System.currentTimeMillis()}"

        val params = JSONObject()
        params.put("type", "logError")
        val data = JSONObject()
        // Error text is cut to at most 3000 characters before sending, and the property map gets a
        // timestamp just as in sendLogInfo.
        data.put("errorContent", truncateString(3000, errorContent))
        data.put("property", propertyWithTime?.let { JSONObject(it) })
        params.put("data", data)

        messageChannel?.send(params.toString())
    }

    /**
     * Length counts UTF-16 chars, so a 3500-char string keeps its first 3000, and a string of
     * exactly maxLength is returned as is.
     */
    private fun truncateString(maxLength: Int, originalString: String): String {
        return if (originalString.length > maxLength) {
            originalString.substring(0, maxLength)
        } else {
            originalString
        }
    }
}
