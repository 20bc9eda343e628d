/*
 * Names the buff kinds and turns a stored name back into one, case-sensitively, returning null for
 * an empty, null or unknown name.
 */
package com.bravalin.insait.model.user;

import android.text.TextUtils;

public enum BuffType {
    SHARE_BUFF,         // 分享加成
    CONTINUOUS_BUFF,    // 连续加成
    ;

    public static BuffType getBuffType(String buff) {
        if (!TextUtils.isEmpty(buff)) {
            for (BuffType type : values()) {
                if (type.toString().equals(buff)) {
                    return type;
                }
            }
        }
        return null;
    }
}
