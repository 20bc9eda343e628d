/*
 * Binds the common_activity screen. It has a title TextView, a back ImageView and a FrameLayout
 * that takes the screen's main content, all under a LinearLayout root also exposed as
 * layoutAboutRoot. inflate creates the tree and bind resolves the three children by ID. Any absent
 * child stops construction with its resource name.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class CommonActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content FrameLayout is exposed so callers can place other views inside it.
   */
  @NonNull
  public final FrameLayout contentFrameCommonActivityMain;

  @NonNull
  public final ImageView imgCommonBack;

  /**
   * Same object as getRoot, because bind fills it from a cast of the root.
   */
  @NonNull
  public final LinearLayout layoutAboutRoot;

  @NonNull
  public final TextView tvCommonTitle;

  private CommonActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrameCommonActivityMain, @NonNull ImageView imgCommonBack,
      @NonNull LinearLayout layoutAboutRoot, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.contentFrameCommonActivityMain = contentFrameCommonActivityMain;
    this.imgCommonBack = imgCommonBack;
    this.layoutAboutRoot = layoutAboutRoot;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.common_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // The content frame is looked up first, so when it is missing the error names it even if the
      // back icon and title are also absent.
      id = R.id.contentFrame_common_activity_main;
      FrameLayout contentFrameCommonActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameCommonActivityMain == null) {
        break missingId;
      }

      id = R.id.img_common_back;
      ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonBack == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById never matches the
      // view it starts from. Its spot between lookups does not change which missing ID gets
      // reported.
      LinearLayout layoutAboutRoot = (LinearLayout) rootView;

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Passing rootView twice, once as the root and once as layoutAboutRoot, keeps getRoot and
      // the field identical.
      return new CommonActivityBinding((LinearLayout) rootView, contentFrameCommonActivityMain,
          imgCommonBack, layoutAboutRoot, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
