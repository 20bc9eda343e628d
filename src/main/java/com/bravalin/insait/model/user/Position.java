/*
 * Lists playing positions, each paired with a code string and a string resource for its label.
 * getLabel reads that label through the given Context, and getPosition turns a stored constant
 * name back into a value.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

import com.bravalin.insaitjoyball.R;

public enum Position {
    CF("CF", R.string.position_cf),   // 中锋
    LW("LW", R.string.position_lw),   // 左边锋
    RW("RW", R.string.position_rw),   // 右边锋
    SS("SS", R.string.position_ss),   // 影子前锋
    AMF("AMF", R.string.position_amf),   // 前腰
    LMF("LMF", R.string.position_lmf),   // 左前卫
    CMF("CMF", R.string.position_cmf),   // 中前卫
    RMF("RMF", R.string.position_rmf),   // 右前卫
    DMF("DMF", R.string.position_dmf),   // 后腰
    LB("LB", R.string.position_lb),   // 左后卫
    RB("RB", R.string.position_rb),   // 右后卫
    CB("CB", R.string.position_cb),   // 中后卫（清道夫）
    GK("GK", R.string.position_gk),   // 门将
    ;

    private String position;
    private int labelRes;

    Position(String position, int labelRes) {
        this.position = position;
        this.labelRes = labelRes;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }

    /**
     * Matches the constant name exactly and case-sensitively, so "amf" or null gives null, not a
     * default.
     */
    public static Position getPosition(String str) {
        for (Position position : values()) {
            if (position.toString().equals(str)) {
                return position;
            }
        }
        return null;
    }
}
