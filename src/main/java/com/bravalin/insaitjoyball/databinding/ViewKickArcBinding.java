/*
 * Holds the RelativeLayout root of the view_kick_arc layout together with its CurveView and
 * MyriadProRegularTextView children, looked up by id. inflate builds the tree and hands it to
 * bind, which checks both ids before constructing the binding.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.CurveView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ViewKickArcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CurveView curveviewKickArcContent;

  @NonNull
  public final MyriadProRegularTextView tvKickArcTitle;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private ViewKickArcBinding(@NonNull RelativeLayout rootView,
      @NonNull CurveView curveviewKickArcContent,
      @NonNull MyriadProRegularTextView tvKickArcTitle) {
    this.rootView = rootView;
    this.curveviewKickArcContent = curveviewKickArcContent;
    this.tvKickArcTitle = tvKickArcTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKickArcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKickArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params match that container. If attachToParent is true
    // with a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_kick_arc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKickArcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The content view is checked before the title, so if both are missing the error names
      // curveview_kick_arc_content.
      id = R.id.curveview_kick_arc_content;
      CurveView curveviewKickArcContent = ViewBindings.findChildViewById(rootView, id);
      if (curveviewKickArcContent == null) {
        break missingId;
      }

      id = R.id.tv_kick_arc_title;
      MyriadProRegularTextView tvKickArcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKickArcTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ViewKickArcBinding((RelativeLayout) rootView, curveviewKickArcContent,
          tvKickArcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
