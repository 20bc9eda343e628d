/*
 * Binds the three TextViews of the shin_view_attribute_dexterity layout to final fields under a
 * LinearLayout root. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and hand the root to bind. bind looks up the three IDs in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinViewAttributeDexterityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDexterityJumpCount;

  @NonNull
  public final TextView tvDexterityMaxJumpHeight;

  @NonNull
  public final TextView tvDexteritySharpCount;

  private ShinViewAttributeDexterityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDexterityJumpCount, @NonNull TextView tvDexterityMaxJumpHeight,
      @NonNull TextView tvDexteritySharpCount) {
    this.rootView = rootView;
    this.tvDexterityJumpCount = tvDexterityJumpCount;
    this.tvDexterityMaxJumpHeight = tvDexterityMaxJumpHeight;
    this.tvDexteritySharpCount = tvDexteritySharpCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeDexterityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeDexterityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.shin_view_attribute_dexterity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeDexterityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view. If only
    // tv_dexterity_sharpCount is absent, the first two lookups succeed and the message names that
    // third ID.
    missingId: {
      id = R.id.tv_dexterity_jumpCount;
      TextView tvDexterityJumpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDexterityJumpCount == null) {
        break missingId;
      }

      id = R.id.tv_dexterity_maxJumpHeight;
      TextView tvDexterityMaxJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDexterityMaxJumpHeight == null) {
        break missingId;
      }

      id = R.id.tv_dexterity_sharpCount;
      TextView tvDexteritySharpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDexteritySharpCount == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ShinViewAttributeDexterityBinding((LinearLayout) rootView, tvDexterityJumpCount,
          tvDexterityMaxJumpHeight, tvDexteritySharpCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
