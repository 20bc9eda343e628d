/*
 * Binds an item_training_program_list layout rooted at a LinearLayout, exposing that root also as
 * layoutItemRoot alongside four descendants found by ID. inflate produces the tree and always goes
 * through bind. bind checks the four IDs in order, throwing for the first one without a view, and
 * constructs the binding only when all are present.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.MyriadProBoldTextView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ItemTrainingProgramListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrainProgramBg;

  @NonNull
  public final ImageView imgTrainProgramIcon;

  /**
   * Refers to the root itself, the same object getRoot returns, not to a separate child view.
   */
  @NonNull
  public final LinearLayout layoutItemRoot;

  @NonNull
  public final MyriadProRegularTextView tvTrainProgramIntroduce;

  @NonNull
  public final MyriadProBoldTextView tvTrainProgramTitle;

  private ItemTrainingProgramListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTrainProgramBg, @NonNull ImageView imgTrainProgramIcon,
      @NonNull LinearLayout layoutItemRoot,
      @NonNull MyriadProRegularTextView tvTrainProgramIntroduce,
      @NonNull MyriadProBoldTextView tvTrainProgramTitle) {
    this.rootView = rootView;
    this.imgTrainProgramBg = imgTrainProgramBg;
    this.imgTrainProgramIcon = imgTrainProgramIcon;
    this.layoutItemRoot = layoutItemRoot;
    this.tvTrainProgramIntroduce = tvTrainProgramIntroduce;
    this.tvTrainProgramTitle = tvTrainProgramTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingProgramListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. For example, if img_train_program_icon is absent, id
    // is R.id.img_train_program_icon at the break and the title and introduce views are never
    // searched.
    missingId: {
      id = R.id.img_train_program_bg;
      ImageView imgTrainProgramBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainProgramBg == null) {
        break missingId;
      }

      id = R.id.img_train_program_icon;
      ImageView imgTrainProgramIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainProgramIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID, so it cannot trigger the missing-view path.
      // A non-LinearLayout root throws ClassCastException here, after the two image lookups have
      // passed.
      LinearLayout layoutItemRoot = (LinearLayout) rootView;

      id = R.id.tv_train_program_introduce;
      MyriadProRegularTextView tvTrainProgramIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainProgramIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_train_program_title;
      MyriadProBoldTextView tvTrainProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainProgramTitle == null) {
        break missingId;
      }

      return new ItemTrainingProgramListBinding((LinearLayout) rootView, imgTrainProgramBg,
          imgTrainProgramIcon, layoutItemRoot, tvTrainProgramIntroduce, tvTrainProgramTitle);
    }
    // Builds the exception message from the resource name of the ID left in id when the labeled
    // block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
