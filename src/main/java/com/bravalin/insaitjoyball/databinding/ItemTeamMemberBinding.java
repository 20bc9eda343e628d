/*
 * Binds the item_team_member layout, one member row with a Button, three ImageViews, a
 * SimpleDraweeView avatar and two TextViews, to final fields for direct access. The inflate
 * overloads inflate the layout and then run bind, which is also the entry point for an already
 * inflated root. bind resolves seven children by id in a fixed order and only then casts the root
 * and constructs the binding. The first id that fails ends the method with a NullPointerException
 * naming it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

public final class ItemTeamMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference is stored; click listeners must be attached by callers.
   */
  @NonNull
  public final Button btnBinding;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final ImageView imgHeaderHost;

  @NonNull
  public final ImageView imgShinguard;

  @NonNull
  public final SimpleDraweeView sivMemberIcon;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvShinName;

  /**
   * Arguments must follow the field order exactly; several share the type ImageView or TextView,
   * so swapping two would still compile but bind the wrong views.
   */
  private ItemTeamMemberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBinding,
      @NonNull ImageView imgAdmin, @NonNull ImageView imgHeaderHost, @NonNull ImageView imgShinguard,
      @NonNull SimpleDraweeView sivMemberIcon, @NonNull TextView tvMemberName,
      @NonNull TextView tvShinName) {
    this.rootView = rootView;
    this.btnBinding = btnBinding;
    this.imgAdmin = imgAdmin;
    this.imgHeaderHost = imgHeaderHost;
    this.imgShinguard = imgShinguard;
    this.sivMemberIcon = sivMemberIcon;
    this.tvMemberName = tvMemberName;
    this.tvShinName = tvShinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies LayoutParams; attaching is a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the seven searches, so a break leaves the id of the first missing
    // view, in the order button, admin, host, shinguard, icon, name, shin name.
    missingId: {
      id = R.id.btn_binding;
      Button btnBinding = ViewBindings.findChildViewById(rootView, id);
      if (btnBinding == null) {
        break missingId;
      }

      id = R.id.img_admin;
      ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmin == null) {
        break missingId;
      }

      id = R.id.img_header_host;
      ImageView imgHeaderHost = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderHost == null) {
        break missingId;
      }

      id = R.id.img_shinguard;
      ImageView imgShinguard = ViewBindings.findChildViewById(rootView, id);
      if (imgShinguard == null) {
        break missingId;
      }

      id = R.id.siv_member_icon;
      SimpleDraweeView sivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberIcon == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_shin_name;
      TextView tvShinName = ViewBindings.findChildViewById(rootView, id);
      if (tvShinName == null) {
        break missingId;
      }

      return new ItemTeamMemberBinding((ConstraintLayout) rootView, btnBinding, imgAdmin,
          imgHeaderHost, imgShinguard, sivMemberIcon, tvMemberName, tvShinName);
    }
    // getResourceName turns the int id into its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
