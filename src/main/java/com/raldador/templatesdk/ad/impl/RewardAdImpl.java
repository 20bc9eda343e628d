/*
 * Shows a rewarded ad by storing the caller's activity and listener, placing itself in
 * RewardActivity's static slot and starting that activity. showInContainer installs renderer
 * callbacks that forward to the listener. When rendering is ready, they set the logo, mute and
 * close images from drawables looked up by name, picking the mute icon from the static muteState
 * shared by every instance. A Mute interaction toggles that state and its icon, and progress ticks
 * count down 15 seconds and then grant the reward once. onClose notifies the listener and finishes
 * the activity given to showInContainer.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldador.templatesdk.ad.api.RewardAd2;
import com.raldador.templatesdk.re.core.Logger2;

public class RewardAdImpl implements RewardAd2 {

    public final AdRenderer adManager;

    private RewardAdListener2 listener;

    /**
     * Set by show to the launching activity; inside showInContainer the callbacks use that
     * method's activity parameter, which shadows this field.
     */
    public Activity activity;

    /**
     * Static, so it is shared by all instances and carries over from one ad to the next; 1 selects
     * icon_shengyin, and any other value selects icon_jingyin.
     */
    public static int muteState = 0;

    public RewardAdImpl(AdRenderer adManager) {
        this.adManager = adManager;
    }

    @Override
    public void show(Activity act, RewardAdListener2 listener2) {
        activity = act;
        listener = listener2;

        // A later show replaces the ad stored in this static slot.
        RewardActivity.currentAd = this;
        Intent intent = new Intent(act, RewardActivity.class);

                act.startActivity(intent);
    }

    @Override
    public void showInContainer(ViewGroup adContainer, Activity activity) {

        Logger2.debug("showAd");

        adManager.setActionListener(new AdRenderer.ActionListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onReady() {
                // The listener is told first; the image setup that follows logs its failures
                // rather than reporting them.
                listener.onReady();

                Logger2.info("onRenderSuccess");

                ImageView Container= findView("adContainer", ImageView.class);
                Logger2.info("container: "+Container);

                ImageView logo = findView("logo", ImageView.class);

                Logger2.info("logo: "+logo);

                if(logo != null)
                {
                    try
                    {
                        String logoName = "nmadssp_logo_ad";

                        // The drawable is resolved by name in the host app's package at runtime;
                        // getIdentifier returns 0 when the name is not found.
                        int draw = activity.getApplication().getApplicationContext().getResources().getIdentifier(logoName, "drawable",
                                activity.getPackageName());
                        logo.setImageResource(draw);
                    }
                    catch (Exception e)
                    {
                        Logger2.error("logo set image error: "+e);
                    }

                }

                ImageView mute = findView("mute", ImageView.class);

                Logger2.info("mute is null? = "+(mute==null));

                if(mute != null)
                {
                    try
                    {
                        // The icon follows the current shared state, so a new ad opens with
                        // whatever the previous one left.
                        switch (muteState)
                        {
                            case 1:
                                int draw = activity.getApplication().getApplicationContext().getResources().getIdentifier("icon_shengyin", "drawable",
                                        activity.getPackageName());
                                mute.setImageResource(draw);
                                break;

                            // case 0 and default share this branch, so any value other than 1
                            // shows the muted icon.
                            case 0:
                            default:
                                draw = activity.getApplication().getApplicationContext().getResources().getIdentifier("icon_jingyin", "drawable",
                                        activity.getPackageName());
                                mute.setImageResource(draw);
                                break;
                        }

                    }
                    catch (Exception e)
                    {
                        Logger2.error("logo set image error: "+e);
                    }

                }

                ImageView close = findView("close", ImageView.class);


                Logger2.info("close is null? = "+(close==null));

                if(close != null)
                {
                    try
                    {
                        String logoName = "nmadssp_close";

                        int draw = activity.getApplication().getApplicationContext().getResources().getIdentifier(logoName, "drawable",
                                activity.getPackageName());
                        close.setImageResource(draw);

                    }
                    catch (Exception e)
                    {
                        Logger2.error("close set image error: "+e);
                    }

                }
            }

            @Override
            public void onShown() {
                listener.onShown();
            }

            @Override
            public void onExposed() {
                listener.onExposed();
            }

            @Override
            public void onClose() {
                // After notifying, this finishes the activity passed to showInContainer.
                listener.onClose();
                activity.finish();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onInteraction(AdUserInteraction userInteraction) {
                // Close only notifies the listener and does not finish the activity, Mute toggles
                // the icon and state, and all other interactions are ignored.
                switch (userInteraction) {
                    case Close:
                        listener.onClose();
                        break;
                    case Mute:
                        ImageView mute = findView("mute", ImageView.class);

                        Logger2.info("mute is null? = "+(mute==null));

                        if(mute != null)
                        {
                            try
                            {
                                int draw;
                                // Flips between 1 and 0 and sets the matching icon; muteState
                                // changes only if the lookup and setImageResource complete without
                                // throwing.
                                if(muteState == 1)
                                {
                                    draw = activity.getApplicationContext().getResources().getIdentifier("icon_jingyin", "drawable",
                                            activity.getPackageName());
                                    mute.setImageResource(draw);
                                    muteState = 0;
                                }
                                else
                                {
                                    draw = activity.getApplicationContext().getResources().getIdentifier("icon_shengyin", "drawable",
                                            activity.getPackageName());
                                    mute.setImageResource(draw);
                                    muteState = 1;
                                }

                            }
                            catch (Exception e)
                            {
                                Logger2.error("logo set image error: "+e);
                            }

                        }
                        break;
                }
            }

            // Starts at Integer.MIN_VALUE so the first tick always passes the 15000 ms gate.
            private int lastProgressMillis = Integer.MIN_VALUE;

            @Override
            public void onProgress(int progressMillis) {
                // The reward is granted once 15 seconds have been shown
                int totalMillis = 1000 * 15;
                // Ticks after the first one that reaches 15000 ms are ignored, and the reported
                // remaining time never goes negative.
                if (progressMillis <= totalMillis || lastProgressMillis < totalMillis) {
                    // Unlike the elapsed time it receives, the listener's onProgress gets
                    // remaining milliseconds. Ticks 14000, 16000 and 17000 report 1000, then 0
                    // with the reward, then nothing.
                    int remainMillis = Math.max(0, totalMillis - progressMillis);
                    listener.onProgress(remainMillis);
                    // The reward fires on the first tick that reaches or passes 15000. It is
                    // reported both to the listener and as the template event rewardVerify.
                    if (progressMillis >= totalMillis) {
                        listener.onRewardVerify();
                        adManager.getTemplate().fireEvent("rewardVerify");
                    }
                }
                lastProgressMillis = progressMillis;
            }
        });
        // Sized the same way as the interstitial, from the container's current width and height,
        // which are both 0 before layout.
        adManager.show(adContainer, com.seldenix.ssp.ad.af.h.a(com.seldenix.ssp.ad.af.a.b(adContainer.getContext(), adContainer.getWidth()),
                com.seldenix.ssp.ad.af.a.b(adContainer.getContext(), adContainer.getHeight())), activity, true);
    }

    @Override
    public <T extends View> T findView(String key, Class<T> viewClass) {
        return adManager.findView(key, viewClass);
    }

    @Override
    public void setPlacementId(String placementId) {
        adManager.setPlacementId(placementId);
    }
}
