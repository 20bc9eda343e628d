// Stand-in for Android-SpinKit (not served on Maven Central): twelve dots on a ring, fading one after another.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FadingCircle extends Sprite {

    private static final int DOTS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float size = Math.min(bounds.width(), bounds.height());
        float dotRadius = size / 14f;
        float ringRadius = size / 2f - dotRadius;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        for (int i = 0; i < DOTS; i++) {
            // the dot the animation has reached is brightest, the ones behind it fade out
            float behind = (fraction * DOTS - i + DOTS) % DOTS;
            float level = 1f - behind / DOTS;
            paint.setColor(getColor());
            paint.setAlpha((int) (getAlpha() * level));
            double angle = Math.toRadians(i * 360.0 / DOTS - 90);
            canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                    cy + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
        }
    }
}
