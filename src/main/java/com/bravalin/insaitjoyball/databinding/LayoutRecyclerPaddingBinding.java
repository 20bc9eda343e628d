/*
 * Binds the layout_recycler_padding layout to typed references: a Banner from the pager2banner
 * library, two Buttons, a LinearLayout, a nested ConstraintLayout, two TextViews, an ImageView and
 * a RecyclerView. inflate expands the layout and hands its root to bind. bind checks the nine ids
 * in order and either builds the binding or throws naming the first missing one. The root must
 * itself be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.to.aboomy.pager2banner.Banner;

public final class LayoutRecyclerPaddingBinding implements ViewBinding {
  /**
   * The top view of the layout, distinct from emptyView, which is a ConstraintLayout found below
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final LinearLayout emptyBtnLayout;

  @NonNull
  public final TextView emptyTipTv;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind supplies all nine views after confirming each one exists.
   */
  private LayoutRecyclerPaddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull Button btnBuy, @NonNull Button btnGet,
      @NonNull LinearLayout emptyBtnLayout, @NonNull TextView emptyTipTv,
      @NonNull ConstraintLayout emptyView, @NonNull ImageView imageView4,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBuy = btnBuy;
    this.btnGet = btnGet;
    this.emptyBtnLayout = emptyBtnLayout;
    this.emptyTipTv = emptyTipTv;
    this.emptyView = emptyView;
    this.imageView4 = imageView4;
    this.recyclerView = recyclerView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root is left detached and the caller attaches getRoot where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives this layout's root; attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.layout_recycler_padding, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerPaddingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // Lookups reach all descendants of rootView, not only its direct children, so views nested
      // inside other containers of this layout are found too.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_get;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.emptyBtnLayout;
      LinearLayout emptyBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtnLayout == null) {
        break missingId;
      }

      id = R.id.emptyTipTv;
      TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipTv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a different root type fails with
      // ClassCastException after all lookups have passed.
      return new LayoutRecyclerPaddingBinding((ConstraintLayout) rootView, banner, btnBuy, btnGet,
          emptyBtnLayout, emptyTipTv, emptyView, imageView4, recyclerView, textView3);
    }
    // For example, if btn_get and textView3 are both absent, the checks stop at btn_get and only
    // it appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
