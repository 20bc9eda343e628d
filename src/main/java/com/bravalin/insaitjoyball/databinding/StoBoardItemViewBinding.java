/*
 * Binds the sto_board_item_view layout, whose root is a LinearLayout, and gives direct access to
 * its five required children. inflate creates the item tree and delegates to bind. bind checks
 * each child in a fixed order and builds the holder, or throws a NullPointerException naming the
 * first missing ID.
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

public final class StoBoardItemViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSto;

  @NonNull
  public final ImageView checkImgView;

  /**
   * Unlike StoItemViewBinding, contentView here is found by a lookup among the root's descendants,
   * so it is a separate view from getRoot().
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView tvTitle;

  private StoBoardItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSto,
      @NonNull ImageView checkImgView, @NonNull ConstraintLayout contentView,
      @NonNull ImageView iconImageView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSto = btnSto;
    this.checkImgView = checkImgView;
    this.contentView = contentView;
    this.iconImageView = iconImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoBoardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoBoardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself; a parent, if given, only
    // informs its layout params.
    View root = inflater.inflate(R.layout.sto_board_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoBoardItemViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // Each break leaves id at the ID of the view that was just not found, and the code after the
    // block turns that ID into a name.
    missingId: {
      id = R.id.btn_sto;
      TextView btnSto = ViewBindings.findChildViewById(rootView, id);
      if (btnSto == null) {
        break missingId;
      }

      id = R.id.checkImgView;
      ImageView checkImgView = ViewBindings.findChildViewById(rootView, id);
      if (checkImgView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout; any other type fails at this cast.
      return new StoBoardItemViewBinding((LinearLayout) rootView, btnSto, checkImgView, contentView,
          iconImageView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
