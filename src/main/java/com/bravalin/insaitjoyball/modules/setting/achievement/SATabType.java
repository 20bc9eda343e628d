/*
 * Achievement tab categories, passed between screens by constant name.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement;

public enum SATabType {
    MEDAL,
    MILESTONE,
    STYLE,
    MOMENT,
    EURO_CUP,
    MONTHLY,
    EXPERIENCE_LEVEL,
    ANNUAL_SUMMARY_2021;
}
