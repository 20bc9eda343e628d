/*
 * Binds the shin_view_share_help layout: a ConstraintLayout root holding two TextViews, a
 * LinearLayout and a ShinComprehensiveScoreView. Each instance is built by bind, called directly
 * or through the inflate overloads. bind finds four children by id and reuses the root itself as
 * linearLayout5. A missing child stops the lookups at that point and raises a NullPointerException
 * naming its id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyball.R;

public final class ShinViewShareHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout linearLayout12;

  /**
   * Despite its name, this is the ConstraintLayout root, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final ShinComprehensiveScoreView viewScore;

  private ShinViewShareHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout linearLayout12, @NonNull ConstraintLayout linearLayout5,
      @NonNull TextView textDelete, @NonNull ShinComprehensiveScoreView viewScore) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.linearLayout12 = linearLayout12;
    this.linearLayout5 = linearLayout5;
    this.textDelete = textDelete;
    this.viewScore = viewScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewShareHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewShareHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The flag decides attaching, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.shin_view_share_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewShareHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the failing id to the message below.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      // Needs no lookup and leaves id unchanged. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before text_delete and view_score are checked.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.view_score;
      ShinComprehensiveScoreView viewScore = ViewBindings.findChildViewById(rootView, id);
      if (viewScore == null) {
        break missingId;
      }

      return new ShinViewShareHelpBinding((ConstraintLayout) rootView, btnOk, linearLayout12,
          linearLayout5, textDelete, viewScore);
    }
    // Only the four looked-up ids can appear here. For example, a layout without view_score
    // reports view_score after the other three matched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
