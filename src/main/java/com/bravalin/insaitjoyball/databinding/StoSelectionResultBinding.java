/*
 * Binds the sto_selection_result layout: a ConstraintLayout root with six ImageViews, an image
 * view and a tip view for each of bag, board and tag. inflate builds the view tree and hands its
 * root to bind. bind finds each child by id and returns a binding whose fields stay fixed. Callers
 * that already hold the tree call bind directly, and that tree must have the same ids and root
 * type.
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

public final class StoSelectionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bagImgView;

  @NonNull
  public final ImageView bagTipView;

  @NonNull
  public final ImageView boardImgView;

  @NonNull
  public final ImageView boardTipView;

  @NonNull
  public final ImageView tagImgView;

  @NonNull
  public final ImageView tagTipView;

  private StoSelectionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bagImgView, @NonNull ImageView bagTipView,
      @NonNull ImageView boardImgView, @NonNull ImageView boardTipView,
      @NonNull ImageView tagImgView, @NonNull ImageView tagTipView) {
    this.rootView = rootView;
    this.bagImgView = bagImgView;
    this.bagTipView = bagTipView;
    this.boardImgView = boardImgView;
    this.boardTipView = boardTipView;
    this.tagImgView = tagImgView;
    this.tagTipView = tagTipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoSelectionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root's layout params come from the inflater's defaults, and the
    // caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoSelectionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the inflated root, not the
    // parent, reaches bind. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.sto_selection_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoSelectionResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from bagImgView to tagTipView. For example, if bagImgView exists
    // but bagTipView does not, id holds R.id.bagTipView at the break, and the exception names that
    // resource even when later views are also missing.
    missingId: {
      id = R.id.bagImgView;
      ImageView bagImgView = ViewBindings.findChildViewById(rootView, id);
      if (bagImgView == null) {
        break missingId;
      }

      id = R.id.bagTipView;
      ImageView bagTipView = ViewBindings.findChildViewById(rootView, id);
      if (bagTipView == null) {
        break missingId;
      }

      id = R.id.boardImgView;
      ImageView boardImgView = ViewBindings.findChildViewById(rootView, id);
      if (boardImgView == null) {
        break missingId;
      }

      id = R.id.boardTipView;
      ImageView boardTipView = ViewBindings.findChildViewById(rootView, id);
      if (boardTipView == null) {
        break missingId;
      }

      id = R.id.tagImgView;
      ImageView tagImgView = ViewBindings.findChildViewById(rootView, id);
      if (tagImgView == null) {
        break missingId;
      }

      id = R.id.tagTipView;
      ImageView tagTipView = ViewBindings.findChildViewById(rootView, id);
      if (tagTipView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException instead of the missing-view exception.
      return new StoSelectionResultBinding((ConstraintLayout) rootView, bagImgView, bagTipView,
          boardImgView, boardTipView, tagImgView, tagTipView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The id is
    // always one of the R.id values tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
