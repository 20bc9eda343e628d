/*
 * Wraps the inflated view_share_video_sheet layout in a holder of its root LinearLayout and four
 * required children: one TextView and three LinearLayouts. Both inflate overloads build the
 * hierarchy and pass its root to bind. bind looks up each child id in a fixed order and calls the
 * private constructor only after every lookup succeeds. bind can also be called directly on a
 * hierarchy inflated elsewhere, with the same checks.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewShareVideoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectCancel;

  @NonNull
  public final LinearLayout videoShareDelete;

  @NonNull
  public final LinearLayout videoShareSave;

  @NonNull
  public final LinearLayout videoShareShare;

  private ViewShareVideoSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectCancel, @NonNull LinearLayout videoShareDelete,
      @NonNull LinearLayout videoShareSave, @NonNull LinearLayout videoShareShare) {
    this.rootView = rootView;
    this.selectCancel = selectCancel;
    this.videoShareDelete = videoShareDelete;
    this.videoShareSave = videoShareSave;
    this.videoShareShare = videoShareShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareVideoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container and
    // the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareVideoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate then returns the layout's own
    // root instead of the parent, and bind needs that root; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_share_video_sheet, parent, false);
    // Attaching goes through parent.addView, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareVideoSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_cancel;
      TextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      // The lookups stop at the first null, so later ids are not searched once one is missing.
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.video_share_delete;
      LinearLayout videoShareDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoShareDelete == null) {
        break missingId;
      }

      id = R.id.video_share_save;
      LinearLayout videoShareSave = ViewBindings.findChildViewById(rootView, id);
      if (videoShareSave == null) {
        break missingId;
      }

      id = R.id.video_share_share;
      LinearLayout videoShareShare = ViewBindings.findChildViewById(rootView, id);
      if (videoShareShare == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new ViewShareVideoSheetBinding((LinearLayout) rootView, selectCancel,
          videoShareDelete, videoShareSave, videoShareShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
