/*
 * Tabs a badge belongs to; they steer share-card layout and text.
 */
package com.bravalin.insaitjoy.modules.achievement;

public enum SATabType {
    MILESTONE,
    STYLE,
    MOMENT,
    EURO_CUP,
    MONTHLY,
    EXPERIENCE_LEVEL,
    ANNUAL_SUMMARY_2021,
}
