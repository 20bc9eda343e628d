/*
 * Binds the view_guide_tip_bottom layout, a LinearLayout root, to an ImageView, a next Button and
 * a title TextView. It is used directly through inflate or bind, and ViewGuideBinding.bind also
 * calls bind on the view found under its bottomTip id. The children are checked in a fixed order,
 * and the first missing one is named in the thrown NullPointerException.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewGuideTipBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView tipTitleTv;

  private ViewGuideTipBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull Button nextBtn, @NonNull TextView tipTitleTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nextBtn = nextBtn;
    this.tipTitleTv = tipTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideTipBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideTipBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than the parent; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_guide_tip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideTipBottomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // When called from ViewGuideBinding, this lookup runs inside the included view, so the ids
      // are resolved within that sub-tree only.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tipTitleTv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; when called from ViewGuideBinding, that
      // means the view found under its bottomTip id.
      return new ViewGuideTipBottomBinding((LinearLayout) rootView, imageView, nextBtn, tipTitleTv);
    }
    // If both nextBtn and tipTitleTv are missing, the message names nextBtn, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
