/*
 * Binds the foot_activity_ble_connect layout, exposing its ConstraintLayout root both through
 * getRoot and as containerView, plus one LinearLayout found by id. inflate builds the tree and
 * passes it to bind; bind needs only the single layout_content lookup to succeed. Because the
 * container is the root itself, containerView and getRoot() return the same object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FootActivityBleConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final LinearLayout layoutContent;

  private FootActivityBleConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull LinearLayout layoutContent) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the layout params, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.foot_activity_ble_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootActivityBleConnectBinding bind(@NonNull View rootView) {
    int id;
    // Only layout_content can fail inside this block; the container comes from casting the root,
    // so a non-ConstraintLayout root throws ClassCastException before any lookup.
    missingId: {
      // The root view itself serves as the container view
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // With one lookup, the exception can only ever name layout_content.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as containerView, so
      // changing one field's view changes the other.
      return new FootActivityBleConnectBinding((ConstraintLayout) rootView, containerView,
          layoutContent);
    }
    // Reached only after the break above; getResourceName gives the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
