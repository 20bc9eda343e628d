/*
 * Page transformer that dims and shrinks ViewPager pages as they move off centre, pulling
 * neighbours halfway in.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ALPHA = 0.5f;
    private static final float MAX_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Shifting by half the page width per position unit draws side pages toward the centre.
        page.setTranslationX(-position * page.getWidth() / 2);

        if (position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else {
            if (position <= 0) {
                // Alpha goes from 0.5 at position ±1 to 1 at 0; at 0.5 it is 0.75.
                page.setAlpha((1 - MAX_ALPHA) + (position + 1) * MAX_ALPHA);
            } else {
                page.setAlpha((1 - MAX_ALPHA) + (1 - position) * MAX_ALPHA);
            }

            // Scale is clamped at 0.9: position 0.05 gives 0.95, position 0.2 gives 0.9.
            float scaleFactor = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
