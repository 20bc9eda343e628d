package com.bravalin.insaitjoyball.view.guide;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtil {
    /**
     * Both sizes are MATCH_PARENT. The window is non-focusable and not touchable outside; the
     * caller shows it over a view attached to a window (the detached content has no window token).
     */
    public static PopupWindow popupAtLoaction(final View contentView, int gravity, int x, int y, int animation, boolean showMask) {
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(animation);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // With showMask the background is fully transparent rather than absent.
        Drawable mask = showMask ?
                        new ColorDrawable(Color.TRANSPARENT) :
                        null;
        popupWindow.setBackgroundDrawable(mask);
        popupWindow.setContentView(contentView);
        popupWindow.setSplitTouchEnabled(false);
        // Disabling clipping lets the content extend past the screen bounds.
        popupWindow.setClippingEnabled(false);

        return popupWindow;
    }
}
