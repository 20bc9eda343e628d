/*
 * Callback pair the list owner implements; both methods get the tapped view and its position.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.view.View;

/**
 * Clicks on a recorded-video row and on its delete button; position is the adapter position.
 */
public abstract class VideoInfoListOnItemClickListener {

    public abstract void onItemClick(View itemView, int position);

    public abstract void onDeleteClick(View itemView, int position);
}
