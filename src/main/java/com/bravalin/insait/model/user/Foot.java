/*
 * Lists the foot choices, each with a key and a Chinese display value, where NONE's value is
 * empty.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

public enum Foot {
    NONE("NONE", ""),
    ALL("ALL", "双脚"),
    LEFT("LEFT", "左脚"),
    RIGHT("RIGHT", "右脚");


    public String key;
    public String value;

    Foot(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Builds three labels in LEFT, ALL, RIGHT order and leaves out NONE.
     */
    public static String[] getFootLabels() {
        String[] labels = new String[values().length - 1];
        labels[0] = LEFT.value;
        labels[1] = ALL.value;
        labels[2] = RIGHT.value;

        return labels;
    }

    /**
     * Matches on the display value, so a null or unmatched label falls back to NONE, and so does
     * an empty label.
     */
    public static Foot getFootByLabel(Context context, String label) {
        for (Foot foot : values()) {
            if (foot.value.equals(label)) {
                return foot;
            }
        }

        return NONE;
    }

}
