/*
 * A standard JZVideo player with only the constructors for code and for XML inflation, so layouts
 * can name it under this package.
 */
package com.bravalin.insaitjoyball.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The demo-video player of the training screens.
 */
public class VideoPlayView extends JZVideoPlayerStandard {

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
