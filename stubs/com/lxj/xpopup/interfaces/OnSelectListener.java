// Stand-in for XPopup (not served on Maven Central): called with the row a list popup's user taps.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
