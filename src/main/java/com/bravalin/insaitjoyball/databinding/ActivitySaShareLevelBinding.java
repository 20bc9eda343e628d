/*
 * Wraps the activity_sa_share_level layout, which has the same shape as activity_sa_share. Here
 * the card is a ViewShareExperienceBinding instead of the achievement one, next to a
 * CommonInclBarBinding title bar. bind locates both included roots by id, binds each through its
 * own class and builds the holder; inflate creates the tree and then binds it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivitySaShareLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Card binding of type ViewShareExperienceBinding; its inner views are accessed through it.
   */
  @NonNull
  public final ViewShareExperienceBinding cardView;

  @NonNull
  public final CommonInclBarBinding titlebar;

  private ActivitySaShareLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewShareExperienceBinding cardView, @NonNull CommonInclBarBinding titlebar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaShareLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaShareLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; attaching is done by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sa_share_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaShareLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that a break leaves it naming the view that was missing.
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // Failures inside the card come from ViewShareExperienceBinding.bind, before the titlebar
      // lookup runs.
      ViewShareExperienceBinding binding_cardView = ViewShareExperienceBinding.bind(cardView);

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_titlebar = CommonInclBarBinding.bind(titlebar);

      return new ActivitySaShareLevelBinding((ConstraintLayout) rootView, binding_cardView,
          binding_titlebar);
    }
    // Reached only by a break; the numeric id becomes its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
