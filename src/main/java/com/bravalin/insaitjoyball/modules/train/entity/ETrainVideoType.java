/*
 * Converts a stored integer code into a filming mode; any unknown code falls back to no filming.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

/**
 * Whether a drill is filmed: NONE, or DELAY (recorded and played back after the drill).
 */
public enum ETrainVideoType {
    NONE(0), DELAY(1);

    public final int code;

    ETrainVideoType(int code) {
        this.code = code;
    }

    /** The type with that code; NONE for an unknown code. */
    public static ETrainVideoType getTrainVideoTypeByCode(int code) {
        for (ETrainVideoType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // For example, code 7 returns NONE, so a bad value never turns recording on.
        return NONE;
    }
}
