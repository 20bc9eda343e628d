/*
 * Looks up resource ids by name at runtime with `Resources.getIdentifier` in the context's own
 * package, one method per resource type. Each method passes its type name as the second argument,
 * such as "layout" or "drawable". A name with no match of that type yields 0, so callers should
 * check for 0 before use.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;

public class ResIdUtil {
    public static int id(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    public static int anim(Context context, String animName) {
        return context.getResources().getIdentifier(animName, "anim", context.getPackageName());
    }

    public static int layout(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public static int drawable(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static int string(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, "string", context.getPackageName());
    }

    public static int raw(Context context, String rawName) {
        return context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
    }

    public static int style(Context context, String stylekName) {
        return context.getResources().getIdentifier(stylekName, "style", context.getPackageName());
    }
}
