/*
 * Binds the view_guide layout, a HomeGuideView root, to a MaskView, a skip Button and two included
 * sub-layouts that each get their own nested binding. bind checks the children in order:
 * bottomTip, maskView, skipBtn, topTip. For each included layout it passes the found view to that
 * layout's own bind. A missing id at this level breaks to the throw below, while a child missing
 * inside an included layout makes the nested bind throw with that inner id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.guide.HomeGuideView;
import com.bravalin.insaitjoyball.view.highlight.MaskView;

public final class ViewGuideBinding implements ViewBinding {
  @NonNull
  private final HomeGuideView rootView;

  /**
   * This field holds a nested binding rather than a View; its getRoot gives the included layout's
   * root.
   */
  @NonNull
  public final ViewGuideTipBottomBinding bottomTip;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final ViewGuideTipTopBinding topTip;

  private ViewGuideBinding(@NonNull HomeGuideView rootView,
      @NonNull ViewGuideTipBottomBinding bottomTip, @NonNull MaskView maskView,
      @NonNull Button skipBtn, @NonNull ViewGuideTipTopBinding topTip) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.maskView = maskView;
    this.skipBtn = skipBtn;
    this.topTip = topTip;
  }

  @Override
  @NonNull
  public HomeGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.bottomTip;
      View bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }
      // The nested bind runs before maskView is checked, so a child missing inside the bottom tip
      // is reported even if maskView is also missing.
      ViewGuideTipBottomBinding bindingBottomTip = ViewGuideTipBottomBinding.bind(bottomTip);

      id = R.id.maskView;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      Button skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.topTip;
      View topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }
      // The top tip is bound in the same way as the bottom tip, through its own binding's bind,
      // which throws on its own missing children.
      ViewGuideTipTopBinding bindingTopTip = ViewGuideTipTopBinding.bind(topTip);

      // The cast requires the root to be a HomeGuideView, or it throws ClassCastException.
      return new ViewGuideBinding((HomeGuideView) rootView, bindingBottomTip, maskView, skipBtn,
          bindingTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
