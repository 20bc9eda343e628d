/*
 * Gives ViewPager pages a gallery look. Each page is shifted back toward the centre by half its
 * width per unit of position. Pages fade and shrink as they move off centre, flattening out at 0.5
 * alpha and 0.9 scale at one page away and beyond.
 */
package com.bravalin.insaitjoy.modules.achievement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer{
    private static final float MAX_SCALE = 0.9f;
    private static final float MAX_ALPHA = 0.5f;
    @Override
    public void transformPage(View view, float position) {

        float offSet = position * view.getWidth() / 2f;
        view.setTranslationX(-offSet);
        if (position < -1f) {
            view.setAlpha(MAX_ALPHA);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        } else if (position > 1f) {
            view.setAlpha(MAX_ALPHA);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        } else {
            if (position <= 0) {
                // Alpha rises linearly from 0.5 one page away to 1.0 at the centre; for example,
                // position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
                view.setAlpha(MAX_ALPHA + (position + 1) * MAX_ALPHA);
            } else {
                view.setAlpha(MAX_ALPHA + (1 - position) * MAX_ALPHA);
            }
            // Scale only dips below 1 very near the centre: position 0.05 gives 0.95, while 0.3 is
            // clamped to 0.9.
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
