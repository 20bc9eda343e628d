/*
 * Gives typed access to a rank list row under a LinearLayout root: avatar, crown, host and medal
 * images, a grade progress view, and the name, position and medal texts. Each instance comes
 * through bind, called either directly on an existing row view or from one of the inflate
 * overloads. bind requires all nine children to exist. The fields are final and public, so callers
 * read them from the holder without searching the view tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.modules.home.views.ShinGradeProgressView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ShinViewRankListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fresco's SimpleDraweeView, which takes images by URI through setImageURI.
   */
  @NonNull
  public final SimpleDraweeView avatarImgView;

  @NonNull
  public final ImageView crownImgView;

  @NonNull
  public final ShinGradeProgressView gradeProgressView;

  @NonNull
  public final ImageView hostImgView;

  @NonNull
  public final ImageView medalImgView;

  @NonNull
  public final TextView medalLevelTv;

  @NonNull
  public final TextView medalTipTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AlternateBoldTextView positionTv;

  /**
   * Private: each argument is a view that bind has already found non-null, in the same order as
   * the fields.
   */
  private ShinViewRankListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatarImgView, @NonNull ImageView crownImgView,
      @NonNull ShinGradeProgressView gradeProgressView, @NonNull ImageView hostImgView,
      @NonNull ImageView medalImgView, @NonNull TextView medalLevelTv,
      @NonNull TextView medalTipTv, @NonNull TextView nameTv,
      @NonNull AlternateBoldTextView positionTv) {
    this.rootView = rootView;
    this.avatarImgView = avatarImgView;
    this.crownImgView = crownImgView;
    this.gradeProgressView = gradeProgressView;
    this.hostImgView = hostImgView;
    this.medalImgView = medalImgView;
    this.medalLevelTv = medalLevelTv;
    this.medalTipTv = medalTipTv;
    this.nameTv = nameTv;
    this.positionTv = positionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate. If the row is added to a container later without params, that
    // container's default layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets the parent's layout params but stays
    // detached, so a container that adds its own children can take it.
    View root = inflater.inflate(R.layout.shin_view_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewRankListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Nine lookups run in field order. Each sets id first, so the first missing view is the one
      // named in the exception, not a later one.
      id = R.id.avatarImgView;
      SimpleDraweeView avatarImgView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgView == null) {
        break missingId;
      }

      id = R.id.crownImgView;
      ImageView crownImgView = ViewBindings.findChildViewById(rootView, id);
      if (crownImgView == null) {
        break missingId;
      }

      id = R.id.gradeProgressView;
      ShinGradeProgressView gradeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (gradeProgressView == null) {
        break missingId;
      }

      id = R.id.hostImgView;
      ImageView hostImgView = ViewBindings.findChildViewById(rootView, id);
      if (hostImgView == null) {
        break missingId;
      }

      id = R.id.medalImgView;
      ImageView medalImgView = ViewBindings.findChildViewById(rootView, id);
      if (medalImgView == null) {
        break missingId;
      }

      id = R.id.medalLevelTv;
      TextView medalLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (medalLevelTv == null) {
        break missingId;
      }

      id = R.id.medalTipTv;
      TextView medalTipTv = ViewBindings.findChildViewById(rootView, id);
      if (medalTipTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.positionTv;
      AlternateBoldTextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass; a root of another type throws
      // ClassCastException instead.
      return new ShinViewRankListItemBinding((LinearLayout) rootView, avatarImgView, crownImgView,
          gradeProgressView, hostImgView, medalImgView, medalLevelTv, medalTipTv, nameTv,
          positionTv);
    }
    // For example, a row layout without medalTipTv passes the first six lookups, breaks at
    // medalTipTv and reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
