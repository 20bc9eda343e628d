/*
 * Shows a guide view as a full-screen popup over an activity through one lazily created shared
 * instance. showAtLocation builds the window with PopupUtil. When the content is a GuideView, it
 * installs a callback so the view's click or dismiss closes that same window. The popup is
 * anchored to the activity's decor view at the top-left corner.
 */
package com.bravalin.insaitjoyball.view.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;

public class GuidePopup {
    public static GuidePopup mInstance;

    public static GuidePopup getIntance(){
        if(mInstance == null){
            mInstance = new GuidePopup();
        }

        return mInstance;
    }

    private GuidePopup(){
    }

    public void showAtLocation(Activity parent, boolean showMask, View contentView){
        if(contentView != null){
            try {
                PopupWindow popup = PopupUtil.popupAtLoaction(contentView, Gravity.NO_GRAVITY, 0, 0, R.style.AnimationFadeIntFadeOut, showMask);
                if(contentView instanceof GuideView){
                    final GuideView gv = (GuideView)contentView;
                    // The lambda captures this popup, so each shown guide closes only its own
                    // window.
                    gv.setCallback(() -> {
                        if(popup != null)
                            if(popup.isShowing())
                                popup.dismiss();
                    });
                }

                popup.showAtLocation(parent.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {
                // Any exception while building or showing the popup is logged as a warning, and no
                // guide appears.
                Logger.w("GuidePopup", "Failed to popup guide");
            }
        }
    }

}
