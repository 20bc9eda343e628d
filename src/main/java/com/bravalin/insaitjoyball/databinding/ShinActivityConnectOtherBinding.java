/*
 * Inflates the shin_activity_connect_other layout and exposes its list and its top-bar include
 * alongside the ConstraintLayout root. bind finds the top bar first and wraps it in a
 * CommonInclBarBinding, then finds the list. It throws, naming the first id it fails to find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinActivityConnectOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonInclBarBinding layoutTopBar;

  @NonNull
  public final ListView list;

  private ShinActivityConnectOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarBinding layoutTopBar, @NonNull ListView list) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityConnectOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityConnectOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shin_activity_connect_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityConnectOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_top_bar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

      // The list uses the platform id android.R.id.list, not an app id, so the layout must declare
      // @android:id/list for this lookup to succeed; on failure, the message names the android
      // package.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast comes only after both lookups succeed, so a root that is not a
      // ConstraintLayout shows up as ClassCastException, not as the missing-id error.
      return new ShinActivityConnectOtherBinding((ConstraintLayout) rootView, binding_layoutTopBar,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
