/*
 * Holds typed references to the three required children of the view_share_soup layout, whose root
 * is a RelativeLayout. The inflate methods inflate the layout, attach it to the parent only when
 * asked, and pass the root to bind. bind searches for each child by id in field order, and it
 * throws with the first missing id or returns a binding whose fields are all non-null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareSoupBinding implements ViewBinding {
  /**
   * RelativeLayout root, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final public fields, each assigned once from a successful lookup in bind.
   */
  @NonNull
  public final RoundedImageView bgSoup;

  @NonNull
  public final LinearLayout layoutShareEdit;

  @NonNull
  public final TextView tvShareSoup;

  /**
   * Private, so only bind creates instances, after checking all three views.
   */
  private ViewShareSoupBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView bgSoup,
      @NonNull LinearLayout layoutShareEdit, @NonNull TextView tvShareSoup) {
    this.rootView = rootView;
    this.bgSoup = bgSoup;
    this.layoutShareEdit = layoutShareEdit;
    this.tvShareSoup = tvShareSoup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareSoupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ViewShareSoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view this layout's root and not the parent.
    View root = inflater.inflate(R.layout.view_share_soup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareSoupBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The id set before each search is the one reported if that search returns null.
    missingId: {
      id = R.id.bg_soup;
      RoundedImageView bgSoup = ViewBindings.findChildViewById(rootView, id);
      if (bgSoup == null) {
        break missingId;
      }

      id = R.id.layout_share_edit;
      LinearLayout layoutShareEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareEdit == null) {
        break missingId;
      }

      id = R.id.tv_share_soup;
      TextView tvShareSoup = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSoup == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewShareSoupBinding((RelativeLayout) rootView, bgSoup, layoutShareEdit,
          tvShareSoup);
    }
    // Turns the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
