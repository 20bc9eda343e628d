/*
 * Binds the ball_activity_share screen: a CardView content container, save and share buttons, and
 * an included title bar. Unlike a flat binding, the title bar is not kept as a plain view. bind
 * finds its include root and hands it to CommonInclBarBinding.bind, so the resulting field exposes
 * the bar's own children. That nested bind runs after the three other lookups and can throw its
 * own missing-view error.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class BallActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutShareDataContain;

  @NonNull
  public final LinearLayout linearBtnSave;

  @NonNull
  public final LinearLayout linearBtnShare;

  /**
   * A nested binding rather than a view, so callers reach the bar's back button, right icon and
   * title through titlebar.
   */
  @NonNull
  public final CommonInclBarBinding titlebar;

  private BallActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutShareDataContain, @NonNull LinearLayout linearBtnSave,
      @NonNull LinearLayout linearBtnShare, @NonNull CommonInclBarBinding titlebar) {
    this.rootView = rootView;
    this.layoutShareDataContain = layoutShareDataContain;
    this.linearBtnSave = linearBtnSave;
    this.linearBtnShare = linearBtnShare;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BallActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BallActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; a true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ball_activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BallActivityShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // The lookups run container, save, share, then title bar, and the first null decides which
      // name the exception carries.
      id = R.id.layout_share_data_contain;
      CardView layoutShareDataContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareDataContain == null) {
        break missingId;
      }

      id = R.id.linear_btn_save;
      LinearLayout linearBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnSave == null) {
        break missingId;
      }

      id = R.id.linear_btn_share;
      LinearLayout linearBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnShare == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because it is the root of an included layout, which the nested
      // binding then casts and searches.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // If a child inside the title bar is missing, CommonInclBarBinding.bind throws with that
      // child's ID. The outer id still holds R.id.titlebar and is never used for it. A title bar
      // root that is not a ConstraintLayout fails with ClassCastException there.
      CommonInclBarBinding binding_titlebar = CommonInclBarBinding.bind(titlebar);

      return new BallActivityShareBinding((ConstraintLayout) rootView, layoutShareDataContain,
          linearBtnSave, linearBtnShare, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
