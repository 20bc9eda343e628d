/*
 * Converts between three drill lengths, their numeric codes and their display text. The two
 * lookups fall back differently: an unknown code gives HALF, while an unknown name gives null.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import java.util.Arrays;
import java.util.List;

/**
 * How long a drill runs: 30 s, 60 s, or free (no time limit). code is what intents and stored
 * settings carry; the constant name is what train records hold.
 */
public enum ETrainTimeType {
    /**
     * FREE carries second 0, so arithmetic on second alone can't tell it from a zero-length drill;
     * typeStringWithSecond checks the constant instead.
     */
    HALF(0, 30), MINUTE(1, 60), FREE(2, 0);

    public final int code;
    public final int second;

    ETrainTimeType(int code, int second) {
        this.code = code;
        this.second = second;
    }

    /** "30秒", "60秒", or "自由" for the free mode. */
    public String typeStringWithSecond() {
        return this == FREE ? "自由" : second + "秒";
    }

    public static List<ETrainTimeType> getAllTrainTypes() {
        return Arrays.asList(values());
    }

    /** The type with that code; HALF for an unknown code. */
    public static ETrainTimeType getTrainTimeTypeByCode(int code) {
        for (ETrainTimeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // An unknown code, for example 5, yields HALF, so a bad stored setting still gives a 30 s
        // drill.
        return HALF;
    }

    /** The type with that constant name; null for a null or unknown name. */
    public static ETrainTimeType getTrainTimeTypeByName(String name) {
        for (ETrainTimeType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        // name().equals(null) is false, so a null name also ends up here.
        return null;
    }
}
