/*
 * Binds the view_list_videoinfo_item layout, whose root is a ButtonFrameLayout holding an
 * ImageButton, a Fresco SimpleDraweeView and three TextViews. inflate builds the tree from the
 * resource and passes it to bind. bind finds the five children in a fixed order and only then
 * constructs the binding. getRoot returns the root typed as ButtonFrameLayout, so callers need no
 * cast.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class ViewListVideoinfoItemBinding implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  @NonNull
  public final ImageButton btnVideoinfoDelete;

  @NonNull
  public final SimpleDraweeView imgListVideoinfoThumbnail;

  @NonNull
  public final TextView tvVideoinfoDuration;

  @NonNull
  public final TextView tvVideoinfoTime;

  @NonNull
  public final TextView tvVideoinfoType;

  /**
   * Only bind calls this. The three TextView parameters share a type, so their order here must
   * match the order in which bind passes them.
   */
  private ViewListVideoinfoItemBinding(@NonNull ButtonFrameLayout rootView,
      @NonNull ImageButton btnVideoinfoDelete, @NonNull SimpleDraweeView imgListVideoinfoThumbnail,
      @NonNull TextView tvVideoinfoDuration, @NonNull TextView tvVideoinfoTime,
      @NonNull TextView tvVideoinfoType) {
    this.rootView = rootView;
    this.btnVideoinfoDelete = btnVideoinfoDelete;
    this.imgListVideoinfoThumbnail = imgListVideoinfoThumbnail;
    this.tvVideoinfoDuration = tvVideoinfoDuration;
    this.tvVideoinfoTime = tvVideoinfoTime;
    this.tvVideoinfoType = tvVideoinfoType;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListVideoinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListVideoinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fresco must be initialized before this runs, because SimpleDraweeView checks for it when
    // constructed. parent, if given, only shapes the root's layout params until the addView below.
    View root = inflater.inflate(R.layout.view_list_videoinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListVideoinfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both the button and the thumbnail are missing,
      // only btn_videoinfo_delete is named.
      id = R.id.btn_videoinfo_delete;
      ImageButton btnVideoinfoDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoinfoDelete == null) {
        break missingId;
      }

      id = R.id.img_list_videoinfo_thumbnail;
      SimpleDraweeView imgListVideoinfoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgListVideoinfoThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_videoinfo_duration;
      TextView tvVideoinfoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoinfoDuration == null) {
        break missingId;
      }

      id = R.id.tv_videoinfo_time;
      TextView tvVideoinfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoinfoTime == null) {
        break missingId;
      }

      id = R.id.tv_videoinfo_type;
      TextView tvVideoinfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoinfoType == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ButtonFrameLayout. Otherwise
      // ClassCastException is thrown even though all five children were found.
      return new ViewListVideoinfoItemBinding((ButtonFrameLayout) rootView, btnVideoinfoDelete,
          imgListVideoinfoThumbnail, tvVideoinfoDuration, tvVideoinfoTime, tvVideoinfoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
