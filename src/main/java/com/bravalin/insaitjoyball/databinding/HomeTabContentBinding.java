/*
 * Binds the home_tab_content layout: a LinearLayout container, an image, a text view and a dot
 * view under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * resolves the four children in order and throws a NullPointerException naming the first ID not
 * found. Callers then read and change these views through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class HomeTabContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView tabContentImage;

  @NonNull
  public final TextView tabContentText;

  /**
   * Typed as plain View, so the layout can use any view class for tab_dot_red and bind still
   * accepts it without a cast.
   */
  @NonNull
  public final View tabDotRed;

  private HomeTabContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull ImageView tabContentImage,
      @NonNull TextView tabContentText, @NonNull View tabDotRed) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.tabContentImage = tabContentImage;
    this.tabContentText = tabContentText;
    this.tabDotRed = tabDotRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but does not attach, so the returned view is this layout's
    // root, which bind expects.
    View root = inflater.inflate(R.layout.home_tab_content, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on a break, it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.tab_content_image;
      ImageView tabContentImage = ViewBindings.findChildViewById(rootView, id);
      if (tabContentImage == null) {
        break missingId;
      }

      id = R.id.tab_content_text;
      TextView tabContentText = ViewBindings.findChildViewById(rootView, id);
      if (tabContentText == null) {
        break missingId;
      }

      id = R.id.tab_dot_red;
      View tabDotRed = ViewBindings.findChildViewById(rootView, id);
      if (tabDotRed == null) {
        break missingId;
      }

      // Casting the root is the last step. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all children are found.
      return new HomeTabContentBinding((ConstraintLayout) rootView, linearContainer, tabContentImage,
          tabContentText, tabDotRed);
    }
    // For example, if only tab_dot_red is absent, the message ends in id/tab_dot_red, because the
    // earlier three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
