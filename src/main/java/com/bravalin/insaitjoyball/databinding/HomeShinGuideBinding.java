/*
 * Wraps the home_shin_guide layout so callers get typed references to its guide image, its text
 * view and its root ButtonConstraintLayout without doing their own lookups. Both inflate overloads
 * build the view tree and pass it to bind, which finds each child by ID and throws a
 * NullPointerException naming the first ID it cannot find. bind can also be called directly on a
 * view inflated elsewhere. The root is cast to ButtonConstraintLayout, so the layout's top element
 * must be of that type.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonConstraintLayout;

public final class HomeShinGuideBinding implements ViewBinding {
  @NonNull
  private final ButtonConstraintLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final ButtonConstraintLayout layoutShinHomeGuide;

  @NonNull
  public final TextView textView2;

  private HomeShinGuideBinding(@NonNull ButtonConstraintLayout rootView,
      @NonNull ImageView imgGuide, @NonNull ButtonConstraintLayout layoutShinHomeGuide,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.layoutShinHomeGuide = layoutShinHomeGuide;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ButtonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The addView below then attaches it, so bind receives the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.home_shin_guide, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. A break therefore leaves id holding the ID that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      ButtonConstraintLayout layoutShinHomeGuide = (ButtonConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new HomeShinGuideBinding((ButtonConstraintLayout) rootView, imgGuide,
          layoutShinHomeGuide, textView2);
    }
    // getResourceName turns the int ID into a "package:id/name" string. For example, when only the
    // text view is absent, the message ends in id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
