/*
 * Text view that loads the HarmonyOS Sans Bold font from the app's assets and applies it. Only the
 * two-argument constructor, the one used by layout inflation, applies the font.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HarmonyBoldTextView extends AppCompatTextView {
    public HarmonyBoldTextView(Context context) {
        super(context);
    }

    public HarmonyBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HarmonyBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates a new Typeface from the assets on every call.
     */
    public void init(Context context){
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HarmonyOS_Sans_Bold.ttf"));
    }
}
