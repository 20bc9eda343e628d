/*
 * Binds the recorder layout: a FrameLayout root holding a top RelativeLayout, a bottom
 * LinearLayout, an overlay FrameLayout, a GLSurfaceView, a title TextView and a child typed as
 * plain View. bind resolves these six children in order, throws naming the first missing one, and
 * only stores the references; nothing here sets up the GLSurfaceView, so that is left to the code
 * using the binding. Both inflate overloads end in the same bind call.
 */
package com.bravalin.insaitjoyball.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewRecorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layoutRecorderTop;

  @NonNull
  public final LinearLayout layoutShareBottom;

  @NonNull
  public final FrameLayout recorderviewOverlay;

  @NonNull
  public final GLSurfaceView recorderviewSurfaceview;

  @NonNull
  public final TextView tvRecorderTitle;

  @NonNull
  public final View view;

  private ViewRecorderBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layoutRecorderTop, @NonNull LinearLayout layoutShareBottom,
      @NonNull FrameLayout recorderviewOverlay, @NonNull GLSurfaceView recorderviewSurfaceview,
      @NonNull TextView tvRecorderTitle, @NonNull View view) {
    this.rootView = rootView;
    this.layoutRecorderTop = layoutRecorderTop;
    this.layoutShareBottom = layoutShareBottom;
    this.recorderviewOverlay = recorderviewOverlay;
    this.recorderviewSurfaceview = recorderviewSurfaceview;
    this.tvRecorderTitle = tvRecorderTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecorderBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    // Order is top bar, share bar, overlay, surface view, title, then view; with the overlay and
    // title both missing, the message names recorderview_overlay.
    missingId: {
      id = R.id.layout_recorder_top;
      RelativeLayout layoutRecorderTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecorderTop == null) {
        break missingId;
      }

      id = R.id.layout_share_bottom;
      LinearLayout layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }

      id = R.id.recorderview_overlay;
      FrameLayout recorderviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (recorderviewOverlay == null) {
        break missingId;
      }

      id = R.id.recorderview_surfaceview;
      // The result is cast to GLSurfaceView on this assignment, so a view of another class with
      // this id throws ClassCastException.
      GLSurfaceView recorderviewSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (recorderviewSurfaceview == null) {
        break missingId;
      }

      id = R.id.tv_recorder_title;
      TextView tvRecorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any class with this id passes; only its absence fails.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element.
      return new ViewRecorderBinding((FrameLayout) rootView, layoutRecorderTop, layoutShareBottom,
          recorderviewOverlay, recorderviewSurfaceview, tvRecorderTitle, view);
    }
    // For example, a missing surface view gives "Missing required view with ID:
    // com.bravalin.insaitjoyball:id/recorderview_surfaceview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
