/*
 * Gives typed access to the views of the activity_shin_rule layout, so callers need no repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind can also be
 * called on a tree that already exists. It finds each required child by id, wraps the included top
 * bar in its own binding and builds the holder. Because a missing child throws instead, a returned
 * holder never has a null field.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityShinRuleBinding implements ViewBinding {
  /**
   * Root of the layout. It is private and reached only through getRoot, and bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final RelativeLayout gradeLayout;

  @NonNull
  public final RelativeLayout interpretationLayout;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutSettingIntroduction;

  /**
   * This holds the binding for the included top bar, not the bar's view, so the bar's own children
   * are reached through this object.
   */
  @NonNull
  public final CommonInclBarBinding layoutTopBar;

  @NonNull
  public final TextView tvSettingLanguage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityShinRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardLayout, @NonNull RelativeLayout gradeLayout,
      @NonNull RelativeLayout interpretationLayout, @NonNull LinearLayout layoutFirst,
      @NonNull RelativeLayout layoutSettingIntroduction,
      @NonNull CommonInclBarBinding layoutTopBar, @NonNull TextView tvSettingLanguage) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.gradeLayout = gradeLayout;
    this.interpretationLayout = interpretationLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSettingIntroduction = layoutSettingIntroduction;
    this.layoutTopBar = layoutTopBar;
    this.tvSettingLanguage = tvSettingLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // always false here and is done by the next step instead, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_shin_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinRuleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error code below, and id
    // still holds the id being looked up. Lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.cardLayout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.gradeLayout;
      RelativeLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.interpretationLayout;
      RelativeLayout interpretationLayout = ViewBindings.findChildViewById(rootView, id);
      if (interpretationLayout == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_setting_introduction;
      RelativeLayout layoutSettingIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingIntroduction == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The include is fetched as a plain View and wrapped only after its null check, so the
      // nested bind is never handed null.
      CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

      id = R.id.tv_setting_language;
      TextView tvSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, for
      // example a tree from another layout.
      return new ActivityShinRuleBinding((ConstraintLayout) rootView, cardLayout, gradeLayout,
          interpretationLayout, layoutFirst, layoutSettingIntroduction, binding_layoutTopBar,
          tvSettingLanguage);
    }
    // Reached only through break. For example, if cardLayout is found but gradeLayout is not, id
    // is R.id.gradeLayout, and the message ends with that id's name in the package:type/entry form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
