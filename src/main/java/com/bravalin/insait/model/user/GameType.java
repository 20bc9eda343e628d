/*
 * Lists game types, each with the type string returned by getType and a string resource for its
 * label. Labels are read through a Context, so label lookups depend on the resources loaded at the
 * time.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

import com.bravalin.insaitjoyball.R;

public enum GameType {
    Train("Train", R.string.game_type_train),
    T5("T5", R.string.game_type_5),
    T7("T7", R.string.game_type_7),
    T8("T8", R.string.game_type_8),
    T11("T11", R.string.game_type_11),
    ;

    private String type;
    private int labelRes;

    GameType(String type, int labelRes) {
        this.type = type;
        this.labelRes = labelRes;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }

    public String getType() {
        return this.type;
    }

    /**
     * Index i matches values()[i], so a picker position maps straight back to a constant.
     */
    public static String[] getGameTypeLabels(Context context) {
        String[] labels = new String[values().length];
        labels[0] = Train.getLabel(context);
        labels[1] = T5.getLabel(context);
        labels[2] = T7.getLabel(context);
        labels[3] = T8.getLabel(context);
        labels[4] = T11.getLabel(context);
        return labels;
    }

    /**
     * Compares against the resolved labels, so a label in another language fails to match, and an
     * unmatched or null label falls back to T5 rather than null.
     */
    public static GameType getGameTypeByLabel(Context context, String label) {
        GameType[] types = values();
        for (int i = 0; i < types.length; i++) {
            if (context.getResources().getString(types[i].labelRes).equals(label)) {
                return types[i];
            }
        }

        return GameType.T5;
    }

}
