/*
 * Gives typed access to the views of the activity_shin_star_card_share layout, which holds a
 * custom item view, an image view, several containers and two included layouts. inflate creates
 * the tree and passes it to bind, which looks up each child by id in a fixed order. It wraps each
 * include in its matching binding class, so the holder returns nested bindings for those two
 * fields. A missing child makes bind throw with that child's id instead of returning a holder.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.starcard.ShinStarCardShareItemView;

public final class ActivityShinStarCardShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as the custom ShinStarCardShareItemView type, so the lookup in bind casts to it and
   * fails with ClassCastException if a different view carries this id.
   */
  @NonNull
  public final ShinStarCardShareItemView itemView;

  @NonNull
  public final ImageView qrcodeImgView;

  @NonNull
  public final LinearLayout saveLinear;

  @NonNull
  public final LinearLayout shareLinear;

  /**
   * This include and titlebar use different binding classes, so each is bound by its own bind
   * method.
   */
  @NonNull
  public final ViewShareTipBinding tipView;

  @NonNull
  public final CommonInclBarBinding titlebar;

  /**
   * Private, so only bind builds instances, and all arguments are checked non-null before the
   * call.
   */
  private ActivityShinStarCardShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLinear, @NonNull CardView cardView,
      @NonNull ShinStarCardShareItemView itemView, @NonNull ImageView qrcodeImgView,
      @NonNull LinearLayout saveLinear, @NonNull LinearLayout shareLinear,
      @NonNull ViewShareTipBinding tipView, @NonNull CommonInclBarBinding titlebar) {
    this.rootView = rootView;
    this.bottomLinear = bottomLinear;
    this.cardView = cardView;
    this.itemView = itemView;
    this.qrcodeImgView = qrcodeImgView;
    this.saveLinear = saveLinear;
    this.shareLinear = shareLinear;
    this.tipView = tipView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinStarCardShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinStarCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens in the next step, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shin_star_card_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinStarCardShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A failed lookup breaks to the error code after this block, with id naming the view that was
    // not found. The first missing view in field order is the one reported.
    missingId: {
      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.itemView;
      ShinStarCardShareItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.qrcodeImgView;
      ImageView qrcodeImgView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImgView == null) {
        break missingId;
      }

      id = R.id.saveLinear;
      LinearLayout saveLinear = ViewBindings.findChildViewById(rootView, id);
      if (saveLinear == null) {
        break missingId;
      }

      id = R.id.shareLinear;
      LinearLayout shareLinear = ViewBindings.findChildViewById(rootView, id);
      if (shareLinear == null) {
        break missingId;
      }

      id = R.id.tipView;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The include is wrapped only after the null check above, so ViewShareTipBinding.bind never
      // gets null.
      ViewShareTipBinding binding_tipView = ViewShareTipBinding.bind(tipView);

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Same pattern as tipView, but with the shared title bar binding.
      CommonInclBarBinding binding_titlebar = CommonInclBarBinding.bind(titlebar);

      // Both included bindings are passed in place of their raw views. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityShinStarCardShareBinding((ConstraintLayout) rootView, bottomLinear,
          cardView, itemView, qrcodeImgView, saveLinear, shareLinear, binding_tipView,
          binding_titlebar);
    }
    // For example, if saveLinear is missing, id is R.id.saveLinear and the exception message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
