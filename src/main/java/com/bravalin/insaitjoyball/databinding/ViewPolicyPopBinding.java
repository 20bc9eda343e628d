/*
 * Binds the view_policy_pop layout: a FrameLayout root holding three TextViews found by id.
 * inflate creates the tree and hands it to bind, which resolves all three before building the
 * binding, so callers can use each field without null checks.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewPolicyPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPolicyBtnAgree;

  @NonNull
  public final TextView tvPolicyBtnCancel;

  @NonNull
  public final TextView tvPolicyContent;

  /**
   * All three parameters are TextViews, so the compiler cannot catch a swap; the order must match
   * the call in bind.
   */
  private ViewPolicyPopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPolicyBtnAgree,
      @NonNull TextView tvPolicyBtnCancel, @NonNull TextView tvPolicyContent) {
    this.rootView = rootView;
    this.tvPolicyBtnAgree = tvPolicyBtnAgree;
    this.tvPolicyBtnCancel = tvPolicyBtnCancel;
    this.tvPolicyContent = tvPolicyContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPolicyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPolicyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_policy_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPolicyPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If tv_policy_btn_agree is found but tv_policy_btn_cancel is not, the break leaves id at
      // R.id.tv_policy_btn_cancel and tv_policy_content is never looked up.
      id = R.id.tv_policy_btn_agree;
      TextView tvPolicyBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyBtnAgree == null) {
        break missingId;
      }

      id = R.id.tv_policy_btn_cancel;
      TextView tvPolicyBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_policy_content;
      TextView tvPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyContent == null) {
        break missingId;
      }

      return new ViewPolicyPopBinding((FrameLayout) rootView, tvPolicyBtnAgree, tvPolicyBtnCancel,
          tvPolicyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
