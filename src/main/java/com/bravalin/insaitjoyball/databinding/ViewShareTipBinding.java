/*
 * Holds typed references to the views of the view_share_tip layout, whose root is a LinearLayout.
 * The inflate methods inflate the layout, attach it to the parent only when asked, and then call
 * bind. bind searches for three children by id and fills the fourth field, layoutShareBottom, with
 * the root itself. It throws at the first child it cannot find and otherwise builds the binding.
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

public final class ViewShareTipBinding implements ViewBinding {
  /**
   * LinearLayout root, the same object that layoutShareBottom refers to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImgView;

  /**
   * Refers to the root view, not a child, so changes made through this field and through getRoot
   * affect the same view.
   */
  @NonNull
  public final LinearLayout layoutShareBottom;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view;

  /**
   * Private, so only bind creates instances, with layoutShareBottom and rootView being one view.
   */
  private ViewShareTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImgView,
      @NonNull LinearLayout layoutShareBottom, @NonNull TextView titleTv, @NonNull View view) {
    this.rootView = rootView;
    this.iconImgView = iconImgView;
    this.layoutShareBottom = layoutShareBottom;
    this.titleTv = titleTv;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ViewShareTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns this layout's root, which bind needs in
    // order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.view_share_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareTipBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // id holds the id of the current search, so a break reports the view that was missing. The
    // root cast that fills layoutShareBottom sets no id and cannot trigger a break.
    missingId: {
      id = R.id.iconImgView;
      // findChildViewById searches only below rootView, so the root's own view could not be found
      // by a lookup. That is why layoutShareBottom is taken by cast instead.
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // The root itself is the share bottom layout.
      LinearLayout layoutShareBottom = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast twice to LinearLayout, once for the root and once for layoutShareBottom,
      // so a root of any other type throws ClassCastException before this call.
      return new ViewShareTipBinding((LinearLayout) rootView, iconImgView, layoutShareBottom,
          titleTv, view);
    }
    // Reached only after a break, and names the missing child through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
