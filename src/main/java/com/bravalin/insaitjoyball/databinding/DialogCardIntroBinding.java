/*
 * Binds the dialog_card_intro layout, a ConstraintLayout root holding a close button and a top
 * image. Either inflate overload ends in bind, which finds both children by id. If either is
 * missing it throws with that id instead of returning a partial binding.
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

public final class DialogCardIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageView imgTop;

  /**
   * The root itself, filled by bind from the cast root view; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout9;

  /**
   * Private; only bind calls it, after both lookups have returned non-null views.
   */
  private DialogCardIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull ImageView imgTop,
      @NonNull ConstraintLayout linearLayout9) {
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
  public static DialogCardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent is used only for layout params. The root is then added
   * to parent only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static DialogCardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_card_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * closeBtn is checked before img_top, so if both are missing only closeBtn is reported. A root
   * that is not a ConstraintLayout makes the casts throw ClassCastException.
   */
  @NonNull
  public static DialogCardIntroBinding bind(@NonNull View rootView) {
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

      return new DialogCardIntroBinding((ConstraintLayout) rootView, closeBtn, imgTop,
          linearLayout9);
    }
    // Only reached through a break; id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
