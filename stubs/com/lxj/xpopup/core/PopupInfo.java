// Stand-in for XPopup (not served on Maven Central): the settings a Builder hands to its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isLightStatusBar = false;
    public boolean hasNavigationBar = true;
    public int shadowBgColor = 0x7F000000;
    public Boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDarkTheme = false;
    public float borderRadius = 0f;
    public int popupWidth = 0;
    public PopupPosition popupPosition = null;
}
