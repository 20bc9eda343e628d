/*
 * Wraps a view tree inflated from the view_sa_push_item_new layout, whose root is a
 * ConstraintLayout, and holds typed references to three ImageViews and four TextViews inside it.
 * Both inflate overloads inflate the layout detached and pass the root to bind. bind looks up each
 * child by id in a fixed order and builds an object only when all seven are found. A missing child
 * stops the lookups at once and raises a NullPointerException naming that id. Once built, every
 * field is final and points into the one tree that getRoot returns.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewSaPushItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView iconImgView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleTv;

  private ViewSaPushItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView iconImgView,
      @NonNull ImageView imageView, @NonNull ImageView imageView6, @NonNull TextView messageTv,
      @NonNull TextView nameTv, @NonNull TextView textView6, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconImgView = iconImgView;
    this.imageView = imageView;
    this.imageView6 = imageView6;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.textView6 = textView6;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaPushItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaPushItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the returned
    // view is the layout root that bind needs. The addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_sa_push_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaPushItemNewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view message.
    ConstraintLayout contentView = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. If several
    // views are absent, the first in this order is reported; for example, with both iconImgView
    // and titleTv missing, the message names iconImgView.
    missingId: {
      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewSaPushItemNewBinding((ConstraintLayout) rootView, contentView, iconImgView,
          imageView, imageView6, messageTv, nameTv, textView6, titleTv);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.bravalin.insaitjoyball:id/nameTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
