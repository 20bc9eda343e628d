/*
 * Binds the view_shin_connect_type layout, a ConstraintLayout root holding two ImageViews and one
 * TextView. inflate builds the hierarchy and passes it to bind. bind checks img_connect_type, then
 * img_loading, then tv_type_title, and builds the holder only if all three exist.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewShinConnectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgConnectType;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final TextView tvTypeTitle;

  private ViewShinConnectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgConnectType, @NonNull ImageView imgLoading,
      @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.imgConnectType = imgConnectType;
    this.imgLoading = imgLoading;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind; addView then attaches it
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_shin_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinConnectTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its search, so on a break id names the missing view; for example,
    // no img_loading means tv_type_title is never searched and the message ends in
    // :id/img_loading.
    missingId: {
      id = R.id.img_connect_type;
      ImageView imgConnectType = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectType == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ViewShinConnectTypeBinding((ConstraintLayout) rootView, imgConnectType, imgLoading,
          tvTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails as NullPointerException at bind time instead of producing a holder
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
