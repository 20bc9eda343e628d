/*
 * Binds the shin_view_attribute_explosiveness layout: one ShinShareAttributeTopView and four
 * ShinAttributeView children, held under a LinearLayout root. Every instance comes from bind,
 * called either directly or through one of the inflate overloads. Those overloads inflate the
 * layout detached and then optionally add the root to a parent. bind resolves the five IDs in a
 * fixed order, stops at the first one it cannot find, and reports that ID's resource name in a
 * NullPointerException.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyball.R;

public final class ShinViewAttributeExplosivenessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final ShinAttributeView savDexterityJumpCount;

  @NonNull
  public final ShinAttributeView savDexterityMaxJumpHeight;

  @NonNull
  public final ShinAttributeView savDexteritySharpJumpCount;

  @NonNull
  public final ShinAttributeView savExplosivenessMaxAcceleration;

  /**
   * Private. bind calls it only after all five lookups have returned non-null views.
   */
  private ShinViewAttributeExplosivenessBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull ShinAttributeView savDexterityJumpCount,
      @NonNull ShinAttributeView savDexterityMaxJumpHeight,
      @NonNull ShinAttributeView savDexteritySharpJumpCount,
      @NonNull ShinAttributeView savExplosivenessMaxAcceleration) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.savDexterityJumpCount = savDexterityJumpCount;
    this.savDexterityMaxJumpHeight = savDexterityMaxJumpHeight;
    this.savDexteritySharpJumpCount = savDexteritySharpJumpCount;
    this.savExplosivenessMaxAcceleration = savExplosivenessMaxAcceleration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeExplosivenessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeExplosivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params at inflation. Attaching is left to
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shin_view_attribute_explosiveness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeExplosivenessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still holding that view's ID, and the
    // remaining lookups are skipped. For example, if layout_attribute_top is missing, id stays
    // R.id.layout_attribute_top and none of the four ShinAttributeView lookups run.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.sav_dexterity_jumpCount;
      ShinAttributeView savDexterityJumpCount = ViewBindings.findChildViewById(rootView, id);
      if (savDexterityJumpCount == null) {
        break missingId;
      }

      id = R.id.sav_dexterity_maxJumpHeight;
      ShinAttributeView savDexterityMaxJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (savDexterityMaxJumpHeight == null) {
        break missingId;
      }

      id = R.id.sav_dexterity_sharp_jumpCount;
      ShinAttributeView savDexteritySharpJumpCount = ViewBindings.findChildViewById(rootView, id);
      if (savDexteritySharpJumpCount == null) {
        break missingId;
      }

      id = R.id.sav_explosiveness_maxAcceleration;
      ShinAttributeView savExplosivenessMaxAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (savExplosivenessMaxAcceleration == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a LinearLayout.
      return new ShinViewAttributeExplosivenessBinding((LinearLayout) rootView, layoutAttributeTop,
          savDexterityJumpCount, savDexterityMaxJumpHeight, savDexteritySharpJumpCount,
          savExplosivenessMaxAcceleration);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
