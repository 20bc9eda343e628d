/*
 * Static helpers that load a typeface from the assets fonts folder and apply it to an ICustomFont
 * target. The attribute overload reads the font name from the CustomFont styleable and passes it
 * to the string overload, which does the loading. setDefaultFont passes the fixed OpenSans file
 * name. Each helper returns true only when the typeface both loaded and was applied.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.bravalin.insaitjoyball.R;

public class Font {
    private static final String TAG = "Font";
    private static final String DEFAULT_FONT = "OpenSans-Regular.ttf";

    public static boolean setDefaultFont(Context context, ICustomFont textView) {
        return setCustomFont(context, textView, DEFAULT_FONT);
    }

    public static boolean setCustomFont(Context context, ICustomFont textView, AttributeSet attrs) {
        boolean result;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        // A missing attribute gives null here, which string concatenation turns into the asset
        // path "fonts/null".
        String customFont = ta.getString(R.styleable.CustomFont_customFont);
        result = setCustomFont(context, textView, customFont);
        ta.recycle();
        return result;
    }

    public static boolean setCustomFont(Context context, ICustomFont textView, String customFont) {
        Typeface tf;

        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont);
        } catch (Exception e) {
            Log.e(TAG, "Failed to get typeface: " + e.getMessage());
            return false;
        }

        textView.setTypeface(tf);

        return true;
    }
}
