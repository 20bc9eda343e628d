/*
 * Binds the sto_choice_detail_view layout, which has a ConstraintLayout root and one required
 * image child. Because there is only one lookup, bind checks it directly without a labeled block.
 * When that child is absent, bind throws a NullPointerException carrying its resource name.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class StoChoiceDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailImgView;

  private StoChoiceDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailImgView) {
    this.rootView = rootView;
    this.detailImgView = detailImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoChoiceDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoChoiceDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always gets the layout root; attaching follows only when
    // asked.
    View root = inflater.inflate(R.layout.sto_choice_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoChoiceDetailViewBinding bind(@NonNull View rootView) {
    int id = R.id.detailImgView;
    ImageView detailImgView = ViewBindings.findChildViewById(rootView, id);
    if (detailImgView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a ConstraintLayout root; a view of another type throws ClassCastException
    // even when detailImgView was found.
    return new StoChoiceDetailViewBinding((ConstraintLayout) rootView, detailImgView);
  }
}
