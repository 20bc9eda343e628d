/*
 * Three web view modes. getType matches a string against the constant names case-sensitively and
 * falls back to NORMAL for null, empty or unmatched input.
 */
package com.bravalin.insait.jpush

import android.text.TextUtils

enum class WebViewType {

    NORMAL,
    FULL_SCREEN,
    NEED_NAVBAR;


    companion object {
        @JvmStatic
        fun getType(type: String?): WebViewType {
            return if (TextUtils.isEmpty(type)) {
                NORMAL
            } else {
                try {
                    WebViewType.valueOf(type!!)
                } catch (e: Exception) {
                    NORMAL
                }
            }
        }
    }
}
