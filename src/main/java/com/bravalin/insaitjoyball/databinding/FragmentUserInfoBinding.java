/*
 * Ties the fragment_user_info layout, rooted in a ConstraintLayout, to two nested bindings and the
 * root. bind finds the views under layout_top_bar and stub_user_info and wraps them with
 * CommonInclBarBinding and StubUserInfoBinding, so callers reach those included layouts' views
 * through the nested objects. If either id has no view, bind throws a NullPointerException naming
 * it. The inflate overloads inflate the layout and delegate to bind.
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

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonInclBarBinding layoutTopBar;

  /**
   * Set to the root itself in bind, not looked up, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout layoutUserInfoRoot;

  @NonNull
  public final StubUserInfoBinding stubUserInfo;

  private FragmentUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarBinding layoutTopBar, @NonNull ConstraintLayout layoutUserInfoRoot,
      @NonNull StubUserInfoBinding stubUserInfo) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.layoutUserInfoRoot = layoutUserInfoRoot;
    this.stubUserInfo = stubUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.layout_top_bar;
      // Fetched as a plain View since only the wrapping binding is stored. The null check runs
      // before CommonInclBarBinding.bind is called, so that call never receives null.
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException after the top
      // bar is already bound but before stub_user_info is looked up.
      ConstraintLayout layoutUserInfoRoot = (ConstraintLayout) rootView;

      id = R.id.stub_user_info;
      // A view must already carry this id when bind runs; if none does, bind throws instead of
      // returning a binding.
      View stubUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (stubUserInfo == null) {
        break missingId;
      }
      StubUserInfoBinding binding_stubUserInfo = StubUserInfoBinding.bind(stubUserInfo);

      return new FragmentUserInfoBinding((ConstraintLayout) rootView, binding_layoutTopBar,
          layoutUserInfoRoot, binding_stubUserInfo);
    }
    // Only a break reaches here, with id holding either layout_top_bar or stub_user_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
