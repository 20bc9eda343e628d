/*
 * Binds the item_team_list layout to a SimpleDraweeView icon and a name TextView under a
 * ConstraintLayout root, resolving both once by id so callers skip repeated lookups. inflate
 * always defers to bind, which returns a binding only when both views exist and otherwise throws.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

public final class ItemTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so images are loaded through it, for example with setImageURI,
   * rather than as a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView imgItemIcon;

  @NonNull
  public final TextView tvItemName;

  private ItemTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgItemIcon, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.imgItemIcon = imgItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only shapes LayoutParams, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up first, so if both ids are missing the icon's id is the one reported.
    missingId: {
      id = R.id.img_item_icon;
      SimpleDraweeView imgItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new ItemTeamListBinding((ConstraintLayout) rootView, imgItemIcon, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
