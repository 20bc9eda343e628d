/*
 * Wraps the item_medal layout in a holder that exposes its medal images, level text and root as
 * typed fields. inflate builds the tree and hands it to bind, which checks eight child ids in a
 * fixed order. bind builds the holder only if all of them are found.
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

public final class ItemMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids one to one, so renaming an id in item_medal changes both the
   * field here and its lookup in bind.
   */
  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgMedalLevel;

  @NonNull
  public final ImageView imgMedalLevel1;

  @NonNull
  public final ImageView imgMedalLevel2;

  @NonNull
  public final ImageView imgMedalLevel3;

  @NonNull
  public final ImageView imgMedalLevel4;

  @NonNull
  public final ImageView imgMedalLevel5;

  /**
   * This field is not a child lookup: bind fills it with the root itself, so it always references
   * the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final TextView tvMedalLevel;

  private ItemMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView8,
      @NonNull ImageView imgMedalLevel, @NonNull ImageView imgMedalLevel1,
      @NonNull ImageView imgMedalLevel2, @NonNull ImageView imgMedalLevel3,
      @NonNull ImageView imgMedalLevel4, @NonNull ImageView imgMedalLevel5,
      @NonNull ConstraintLayout linearLayout6, @NonNull TextView tvMedalLevel) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imgMedalLevel = imgMedalLevel;
    this.imgMedalLevel1 = imgMedalLevel1;
    this.imgMedalLevel2 = imgMedalLevel2;
    this.imgMedalLevel3 = imgMedalLevel3;
    this.imgMedalLevel4 = imgMedalLevel4;
    this.imgMedalLevel5 = imgMedalLevel5;
    this.linearLayout6 = linearLayout6;
    this.tvMedalLevel = tvMedalLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced without a
   * check. The parent also supplies the layout params during inflation.
   */
  @NonNull
  public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The lookups run in field order, and the first null one skips the rest. For example, if
    // img_medal_level3 is absent, the first three image lookups succeed and levels 4 and 5 and the
    // level text are never searched.
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_medal_level;
      ImageView imgMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalLevel == null) {
        break missingId;
      }

      id = R.id.img_medal_level1;
      ImageView imgMedalLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalLevel1 == null) {
        break missingId;
      }

      id = R.id.img_medal_level2;
      ImageView imgMedalLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalLevel2 == null) {
        break missingId;
      }

      id = R.id.img_medal_level3;
      ImageView imgMedalLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalLevel3 == null) {
        break missingId;
      }

      id = R.id.img_medal_level4;
      ImageView imgMedalLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalLevel4 == null) {
        break missingId;
      }

      id = R.id.img_medal_level5;
      ImageView imgMedalLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalLevel5 == null) {
        break missingId;
      }

      // The root is reused here without a lookup. The cast runs before tv_medal_level is checked,
      // so a root that is not a ConstraintLayout throws ClassCastException even when that text
      // view is also missing.
      ConstraintLayout linearLayout6 = (ConstraintLayout) rootView;

      id = R.id.tv_medal_level;
      TextView tvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      return new ItemMedalBinding((ConstraintLayout) rootView, imageView8, imgMedalLevel,
          imgMedalLevel1, imgMedalLevel2, imgMedalLevel3, imgMedalLevel4, imgMedalLevel5,
          linearLayout6, tvMedalLevel);
    }
    // Only the first missing id is reported, so fixing it may reveal a later one on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
