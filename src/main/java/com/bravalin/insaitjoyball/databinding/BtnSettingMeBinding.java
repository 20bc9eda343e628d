/*
 * Binds the btn_setting_me layout, a settings row with an image and a text label. The layout's
 * root LinearLayout is exposed twice, as getRoot and as containerView. bind takes the root by
 * cast, because findChildViewById only searches below the given view. It then looks up the image
 * and the text as children.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class BtnSettingMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private BtnSettingMeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnSettingMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnSettingMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.btn_setting_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnSettingMeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is set, so a non-LinearLayout root fails
      // with ClassCastException rather than through the missing-ID path.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after imageView is found; if textView is missing, id holds R.id.textView when
      // the exception is built.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and containerView are passed as the same view, so both fields refer to one
      // object.
      return new BtnSettingMeBinding((LinearLayout) rootView, containerView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
