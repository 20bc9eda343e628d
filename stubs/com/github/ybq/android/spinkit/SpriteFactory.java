// Stand-in for Android-SpinKit (not served on Maven Central): makes the drawable for a style.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.FadingCircle;
import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {

    private SpriteFactory() {
    }

    public static Sprite create(Style style) {
        // Every style gives FadingCircle, unlike SpinKit's per-style sprites.
        switch (style) {
            case FADING_CIRCLE:
            default:
                return new FadingCircle();
        }
    }
}
