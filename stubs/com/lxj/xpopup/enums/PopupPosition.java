// Stand-in for XPopup (not served on Maven Central): where a positioned popup sits on the screen.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
