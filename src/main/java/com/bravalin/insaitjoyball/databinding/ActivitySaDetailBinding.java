/*
 * Binds the activity_sa_detail layout to typed fields: a bottom ConstraintLayout, the included top
 * bar as a CommonInclBarBinding, two TextViews and a ViewPager. inflate creates the tree and
 * passes it to bind. bind checks each view in a fixed order and builds the holder only when all
 * are present. The first absent view ends binding with a NullPointerException naming its resource,
 * and later views are not checked.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;

public final class ActivitySaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Nested binding for the included bar, so its own views are reached through it rather than by
   * further lookups.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final ViewPager viewpageContent;

  private ActivitySaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull CommonInclBarBinding topBar,
      @NonNull TextView tvMessage, @NonNull TextView tvTemp1,
      @NonNull ViewPager viewpageContent) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.topBar = topBar;
    this.tvMessage = tvMessage;
    this.tvTemp1 = tvTemp1;
    this.viewpageContent = viewpageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_sa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup, so on a break it identifies the view that was
      // missing.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // A view missing inside the bar is reported by CommonInclBarBinding.bind before tv_message
      // and the later ids are checked.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_temp_1;
      TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = R.id.viewpage_content;
      ViewPager viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups; a root that is not a ConstraintLayout fails
      // with ClassCastException at this point.
      return new ActivitySaDetailBinding((ConstraintLayout) rootView, bottomLayout, binding_topBar,
          tvMessage, tvTemp1, viewpageContent);
    }
    // The error path: getResourceName maps the leftover id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
