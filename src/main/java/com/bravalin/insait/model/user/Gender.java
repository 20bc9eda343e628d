/*
 * Maps each gender between three forms: a constant-name key from getKey, a tag such as "Male" used
 * for lookup, and a label from a string resource. Static helpers build the picker labels and
 * convert tags, labels and constants back and forth.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

import com.bravalin.insaitjoyball.R;

public enum Gender {
    UNKNOWN("Not specified", R.string.gender_unknown),
    MALE("Male", R.string.gender_male),
    FEMALE("Female", R.string.gender_female),
    ;

    protected int labelRes;
    private String tag;

    Gender(String tag, int labelRes) {
        this.tag = tag;
        this.labelRes = labelRes;
    }

    public String getKey() {
        if (this == MALE) {
            return "MALE";
        } else if (this == FEMALE) {
            return "FEMALE";
        }

        return "UNKNOWN";
    }

    public String getTag() {
        return tag;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }

    /**
     * Omits UNKNOWN, so index 0 is MALE and 1 is FEMALE, while getTypeIndex gives MALE as 1.
     */
    public static String[] getGenderLabels(Context context) {
        String[] labels = new String[values().length - 1];
        labels[0] = MALE.getLabel(context);
        labels[1] = FEMALE.getLabel(context);
        return labels;
    }

    /**
     * Returns the declaration index, for example 2 for FEMALE. A null argument matches nothing and
     * gets 0, which is UNKNOWN's index.
     */
    public static int getTypeIndex(Gender gender) {
        Gender[] genders = values();
        for (int i = 0; i < genders.length; i++) {
            if (gender == genders[i]) {
                return i;
            }
        }
        return 0;
    }


    /**
     * The match is case-insensitive and tag must not be null. For example, "MALE" lowers to "male"
     * and matches MALE, and anything unmatched gives UNKNOWN.
     */
    public static Gender getGenderByTag(String tag) {
        Gender[] genders = values();
        tag = tag.toLowerCase();

        for (int i = 0; i < genders.length; i++) {
            if (genders[i].getTag().toLowerCase().equals(tag)) {
                return genders[i];
            }
        }
        return Gender.UNKNOWN;
    }

    /**
     * A label matching none of the resolved strings gives UNKNOWN.
     */
    public static Gender getGenderByLabel(Context context, String label) {
        for (Gender gender : values()) {
            if (context.getResources().getString(gender.labelRes).equals(label)) {
                return gender;
            }
        }
        return Gender.UNKNOWN;
    }

}
