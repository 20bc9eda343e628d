// Stand-in for XPopup (not served on Maven Central): a popup across the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Unlike XPopup's, this popup cannot be dragged down to close.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupWidth() {
        return popupInfo != null && popupInfo.popupWidth > 0 ? popupInfo.popupWidth : LayoutParams.MATCH_PARENT;
    }
}
