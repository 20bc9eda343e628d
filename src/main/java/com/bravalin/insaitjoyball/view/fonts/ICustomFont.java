/*
 * Declares the single setTypeface(Typeface) method, which the custom text views already inherit
 * from TextView.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.graphics.Typeface;

/**
 * A text view whose typeface Font can set.
 */
public interface ICustomFont {
    void setTypeface(Typeface typeface);
}
