/*
 * Reuses BaseSectionView unchanged for player info form rows, offering the code and XML
 * constructors so a row can be created either way.
 */
package com.bravalin.insait.modules.user.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bravalin.insaitjoyball.view.BaseSectionView;

/**
 * A row of the player info form: the app's section row (title, value, tip, image).
 */
public class PlayerInfoSectionView extends BaseSectionView {

    public PlayerInfoSectionView(Context context) {
        super(context);
    }

    public PlayerInfoSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
