/*
 * Shows the ball-upgrade tip when GuidePref still reports it as needed under GUIDE_KEY.
 * showGuideOrIgnore records the key, inflates view_sensor_upgrade and hands the view to
 * GuidePopup.
 */
package com.bravalin.insaitjoyball.modules.upgrade;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.guide.GuidePopup;
import com.bravalin.insaitjoyball.view.guide.GuidePref;
import com.bravalin.insaitjoyball.view.guide.GuideView;

/**
 * First-time tip shown when a ball firmware upgrade starts (keep the ball near the phone); a tap
 * closes it.
 */
public class UpgradeGuideView extends GuideView {
    private static final String GUIDE_KEY = "sensor_upgrade";

    public static void showGuideOrIgnore(Activity activity) {
        if (!GuidePref.checkNeedShowGuide(activity, GUIDE_KEY)) {
            return;
        }
        GuidePref.setNeedShowGuide(activity, GUIDE_KEY);
        // The cast holds only while the root of view_sensor_upgrade is an UpgradeGuideView, and
        // the two-argument constructor is the one that inflation calls.
        UpgradeGuideView guideView = (UpgradeGuideView) View.inflate(activity, R.layout.view_sensor_upgrade, null);
        // The view is passed as its own listener, which compiles because GuideView is a click
        // listener, so a tap anywhere on the tip reaches GuideView.
        guideView.setOnClickListener(guideView);
        GuidePopup.getIntance().showAtLocation(activity, true, guideView);
    }

    public UpgradeGuideView(Context context) {
        super(context);
    }

    public UpgradeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupViews() {
    }
}
