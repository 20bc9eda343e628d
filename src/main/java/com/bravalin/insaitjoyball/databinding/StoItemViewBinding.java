/*
 * Binds the sto_item_view layout, giving typed access to a check image, an icon and a title under
 * a ConstraintLayout root. inflate builds the tree and calls bind. bind resolves three children by
 * ID and reuses the root itself as contentView. A missing child stops binding with a
 * NullPointerException naming the first one not found.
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

public final class StoItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImgView;

  /**
   * Always the same object as the root returned by getRoot(), since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView tvTitle;

  private StoItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImgView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView iconImageView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkImgView = checkImgView;
    this.contentView = contentView;
    this.iconImageView = iconImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the item root; a parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.sto_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoItemViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // Only three IDs are searched. contentView needs no lookup because
    // ViewBindings.findChildViewById searches below the root, so the root is taken by cast and can
    // never trigger the missing-view report.
    missingId: {
      id = R.id.checkImgView;
      ImageView checkImgView = ViewBindings.findChildViewById(rootView, id);
      if (checkImgView == null) {
        break missingId;
      }

      // The root layout doubles as the content view.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // By here the root has passed the cast above, so a root of another type throws
      // ClassCastException after checkImgView is found but before iconImageView or tv_title is
      // searched.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StoItemViewBinding((ConstraintLayout) rootView, checkImgView, contentView,
          iconImageView, tvTitle);
    }
    // id holds whichever of the three lookups failed; for example, a missing tv_title yields a
    // message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
