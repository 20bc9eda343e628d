/*
 * Binds the dialog_grade_intro layout: a close button and a top image inside a ConstraintLayout
 * root, which is also exposed as linearLayout9. inflate builds the view tree and passes its root
 * to bind. bind looks up both children and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogGradeIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageView imgTop;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout9;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private DialogGradeIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull ImageView imgTop, @NonNull ConstraintLayout linearLayout9) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imgTop = imgTop;
    this.linearLayout9 = linearLayout9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating; the root is added to parent by this method only
   * when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static DialogGradeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grade_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up closeBtn and then img_top, stopping at the first that returns null. The root must be
   * a ConstraintLayout or the casts fail with ClassCastException.
   */
  @NonNull
  public static DialogGradeIntroBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      ConstraintLayout linearLayout9 = (ConstraintLayout) rootView;

      return new DialogGradeIntroBinding((ConstraintLayout) rootView, closeBtn, imgTop,
          linearLayout9);
    }
    // id holds the value set just before the failed lookup, so the message names exactly one
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
