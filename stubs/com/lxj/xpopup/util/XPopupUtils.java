// Stand-in for XPopup (not served on Maven Central): the size helper the popups' callers use.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    private XPopupUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
