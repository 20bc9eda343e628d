package com.bravalin.insaitjoyball.view.guide;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtil {
    /**
     * The -1 sizes are MATCH_PARENT. The window is shown before it is returned, non-focusable and
     * not touchable outside.
     */
    public static PopupWindow popupAtLoaction(final View contentView, int gravity, int x, int y, int animation, boolean showMask) {
        PopupWindow popupWindow = new PopupWindow(-1, -1);
        popupWindow.setAnimationStyle(animation);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // With showMask the background is fully transparent rather than absent.
        Drawable mask = showMask ?
                        new ColorDrawable(0x00000000) :
                        null;
        popupWindow.setBackgroundDrawable(mask);
        popupWindow.setContentView(contentView);
        popupWindow.setSplitTouchEnabled(false);
        // Disabling clipping lets the content extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(contentView.getRootView(), gravity, x, y);

        return popupWindow;
    }
}
