// Stand-in for Android-SpinKit (not served on Maven Central): an indeterminate progress view showing a Sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // Always FADING_CIRCLE; the XML style attribute that SpinKit reads is ignored.
        setIndeterminateDrawable(SpriteFactory.create(Style.FADING_CIRCLE));
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (d instanceof Sprite && getVisibility() == VISIBLE) {
            ((Sprite) d).start();
        }
    }
}
