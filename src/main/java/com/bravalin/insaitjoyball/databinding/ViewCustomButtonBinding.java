/*
 * Binds the view_custom_button layout, a LinearLayout root with two ImageViews and a TextView, to
 * typed fields. inflate builds the tree detached, attaches it to the parent if asked, and then
 * calls bind. bind finds the three children by id in order and throws an exception that names the
 * first missing one.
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

public final class ViewCustomButtonBinding implements ViewBinding {
  /**
   * Not exposed as a field, unlike the three children; bind casts the root to LinearLayout, and it
   * is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewCustomBtn;

  @NonNull
  public final TextView textViewCustomBtnTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it calls this
   * only once all three lookups have succeeded.
   */
  private ViewCustomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCheck, @NonNull ImageView imageViewCustomBtn,
      @NonNull TextView textViewCustomBtnTitle) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.imageViewCustomBtn = imageViewCustomBtn;
    this.textViewCustomBtnTitle = textViewCustomBtnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets matching layout params without being
    // attached by the inflater.
    View root = inflater.inflate(R.layout.view_custom_button, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id names are mixed case, imageView_check and so on, while the fields use camel case;
      // search for the id, not the field name, in the layout.
      id = R.id.imageView_check;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.imageView_custom_btn;
      ImageView imageViewCustomBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCustomBtn == null) {
        break missingId;
      }

      id = R.id.textView_custom_btn_title;
      TextView textViewCustomBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomBtnTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after all three lookups, so a root of the wrong type
      // fails here with a ClassCastException even when every child was found.
      return new ViewCustomButtonBinding((LinearLayout) rootView, imageViewCheck,
          imageViewCustomBtn, textViewCustomBtnTitle);
    }
    // For example, if only textView_custom_btn_title is missing, both image lookups succeed and
    // the message names that text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
