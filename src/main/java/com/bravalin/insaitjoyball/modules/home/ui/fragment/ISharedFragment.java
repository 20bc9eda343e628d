/*
 * Lets a caller get the shared view from any fragment without knowing the fragment's class.
 */
package com.bravalin.insaitjoyball.modules.home.ui.fragment;

import android.view.View;

/**
 * A fragment whose view moves to the next fragment as a shared element.
 */
public interface ISharedFragment {

    View getSharedElement();
}
