/*
 * Each constant carries the string resource for its label, and getCurrent picks a constant from
 * the name saved in the default preferences.
 */
package com.bravalin.insait.model.common;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The languages the app can be shown in; the choice is stored under LOGIN_LANGUAGE by name.
 */
public enum LanguageType {
    China(R.string.language_china), English(R.string.language_english);

    public final int labelRes;

    LanguageType(int labelRes) {
        this.labelRes = labelRes;
    }

    public static List<LanguageType> toList() {
        // A fixed-size list of values() in declaration order: China, then English.
        return Arrays.asList(values());
    }

    /** The stored choice; Chinese when none is stored. */
    public static LanguageType getCurrent() {
        // Only the exact stored text English selects English; any other value, including a missing
        // one, gives China.
        return English.toString().equals(DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", "")) ? English : China;
    }
}
