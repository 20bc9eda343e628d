/*
 * Renders a view into a new ARGB_8888 bitmap at its current laid-out size, either over white or
 * with transparency kept. Math.max(1, ...) keeps createBitmap from getting a zero size, so a view
 * that has not been laid out yet gives a 1x1 bitmap.
 */
package com.bravalin.insaitjoyball.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Screenshots of views.
 */
public class ShotUtil {

    /** Draws the view as laid out, over white. */
    public static Bitmap getViewBp(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The view is drawn on top of the white fill, so its transparent areas come out white.
        view.draw(canvas);
        return bitmap;
    }

    /** Draws the view as laid out, keeping its transparent parts. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
