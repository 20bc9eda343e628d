/*
 * Inflates the shin_activity_ble_connect layout and holds typed references to a button, a text
 * view, a WaveView, the top-bar include and the root, which is stored a second time as the content
 * container. Both inflate overloads end in bind, which looks up each id beneath the root in a
 * fixed order. It stops at the first id that is missing and throws with that id's resource name.
 * The top bar is wrapped in its own CommonInclBarWhiteBinding, so its inner views are reached
 * through layoutTopBar.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.WaveView;
import com.bravalin.insaitjoyball.R;

public final class ShinActivityBleConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutShinConnectContain;

  @NonNull
  public final CommonInclBarWhiteBinding layoutTopBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final WaveView waveViewBleScan;

  private ShinActivityBleConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull ConstraintLayout layoutShinConnectContain,
      @NonNull CommonInclBarWhiteBinding layoutTopBar, @NonNull TextView textView6,
      @NonNull WaveView waveViewBleScan) {
    this.rootView = rootView;
    this.button2 = button2;
    this.layoutShinConnectContain = layoutShinConnectContain;
    this.layoutTopBar = layoutTopBar;
    this.textView6 = textView6;
    this.waveViewBleScan = waveViewBleScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater apply parent's layout params to the
    // root but leave it detached; attaching happens separately below.
    View root = inflater.inflate(R.layout.shin_activity_ble_connect, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityBleConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-id error.
      ConstraintLayout layoutShinConnectContain = (ConstraintLayout) rootView;

      id = R.id.layout_top_bar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      CommonInclBarWhiteBinding binding_layoutTopBar = CommonInclBarWhiteBinding.bind(layoutTopBar);

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.waveView_ble_scan;
      WaveView waveViewBleScan = ViewBindings.findChildViewById(rootView, id);
      if (waveViewBleScan == null) {
        break missingId;
      }

      return new ShinActivityBleConnectBinding((ConstraintLayout) rootView, button2,
          layoutShinConnectContain, binding_layoutTopBar, textView6, waveViewBleScan);
    }
    // Reached only through break, so id holds the first lookup that returned null; for example, it
    // is R.id.textView6 when button2 and the top bar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
