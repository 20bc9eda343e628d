/*
 * Gives typed access to the views of the activity_shin_star_card_edit layout, whose views include
 * plain widgets, four custom section rows and an included title bar. inflate creates the tree and
 * passes it to bind, and bind can also be applied to a tree inflated elsewhere. bind looks up each
 * view by id in a fixed order and wraps the title bar include in its own binding. It returns a
 * holder only when every view was found, and otherwise throws with the missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoyball.R;

public final class ActivityShinStarCardEditBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. bind casts to ConstraintLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton avatarImgBtn;

  @NonNull
  public final TextView avatarTipTv;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button doneBtn;

  /**
   * The four section rows share the PlayerInfoSectionView type, so each is told apart only by the
   * id it was looked up with.
   */
  @NonNull
  public final PlayerInfoSectionView numberLayout;

  @NonNull
  public final PlayerInfoSectionView positionSelectLayout;

  @NonNull
  public final PlayerInfoSectionView styleSelectLayout;

  @NonNull
  public final PlayerInfoSectionView teamSelectLayout;

  /**
   * Binding object for the included title bar rather than its root view. Its inner views are
   * reached through this field.
   */
  @NonNull
  public final CommonInclBarBinding titlebar;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private ActivityShinStarCardEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton avatarImgBtn, @NonNull TextView avatarTipTv,
      @NonNull LinearLayout bottomLinear, @NonNull CardView cardView, @NonNull Button doneBtn,
      @NonNull PlayerInfoSectionView numberLayout,
      @NonNull PlayerInfoSectionView positionSelectLayout,
      @NonNull PlayerInfoSectionView styleSelectLayout,
      @NonNull PlayerInfoSectionView teamSelectLayout, @NonNull CommonInclBarBinding titlebar) {
    this.rootView = rootView;
    this.avatarImgBtn = avatarImgBtn;
    this.avatarTipTv = avatarTipTv;
    this.bottomLinear = bottomLinear;
    this.cardView = cardView;
    this.doneBtn = doneBtn;
    this.numberLayout = numberLayout;
    this.positionSelectLayout = positionSelectLayout;
    this.styleSelectLayout = styleSelectLayout;
    this.teamSelectLayout = teamSelectLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinStarCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so nothing is attached and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinStarCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and the attach step below adds the
    // view afterwards. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_shin_star_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinStarCardEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Every failed lookup breaks out of this block, leaving id set to the view that was not found.
    // Because lookups run in field order, only the first missing one is reported.
    missingId: {
      id = R.id.avatarImgBtn;
      ImageButton avatarImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgBtn == null) {
        break missingId;
      }

      id = R.id.avatarTipTv;
      TextView avatarTipTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarTipTv == null) {
        break missingId;
      }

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

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      // The found view is cast to the declared variable type. A view of another class under this
      // id throws ClassCastException here rather than reaching the missing-view error.
      PlayerInfoSectionView numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.positionSelectLayout;
      PlayerInfoSectionView positionSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionSelectLayout == null) {
        break missingId;
      }

      id = R.id.styleSelectLayout;
      PlayerInfoSectionView styleSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleSelectLayout == null) {
        break missingId;
      }

      id = R.id.teamSelectLayout;
      PlayerInfoSectionView teamSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamSelectLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so CommonInclBarBinding.bind always gets
      // an existing view.
      CommonInclBarBinding binding_titlebar = CommonInclBarBinding.bind(titlebar);

      // All nine children were found, so the holder is complete. The root cast is the one
      // remaining way to fail.
      return new ActivityShinStarCardEditBinding((ConstraintLayout) rootView, avatarImgBtn,
          avatarTipTv, bottomLinear, cardView, doneBtn, numberLayout, positionSelectLayout,
          styleSelectLayout, teamSelectLayout, binding_titlebar);
    }
    // For example, if doneBtn is missing, id is R.id.doneBtn and the NullPointerException message
    // ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
