/*
 * Wraps the activity_sa_share layout, whose two required children are themselves included layouts.
 * One is a share card held as a ViewShareAchievementBinding; the other is a title bar held as a
 * CommonInclBarBinding. bind finds each included root by id and delegates to that layout's own
 * bind; inflate creates the tree first.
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

public final class ActivitySaShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included card; the views inside it are reached through this object.
   */
  @NonNull
  public final ViewShareAchievementBinding cardView;

  @NonNull
  public final CommonInclBarBinding titlebar;

  private ActivitySaShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewShareAchievementBinding cardView, @NonNull CommonInclBarBinding titlebar) {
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
  public static ActivitySaShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sa_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // Delegates to the card's own bind, which reports any view missing inside the card before
      // titlebar is checked.
      ViewShareAchievementBinding binding_cardView = ViewShareAchievementBinding.bind(cardView);

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_titlebar = CommonInclBarBinding.bind(titlebar);

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException once both includes are bound.
      return new ActivitySaShareBinding((ConstraintLayout) rootView, binding_cardView,
          binding_titlebar);
    }
    // id names the lookup that failed, turned into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
