/*
 * Binds the views of the common_incl_header layout into one object whose public fields hold the
 * header's buttons, images, texts, grade progress view and containers. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which looks up each child by id in a fixed order and hands them all to the
 * private constructor. A lookup that finds nothing stops binding and throws, so bind never returns
 * a binding with a missing child. The root must be a ConstraintLayout, because bind casts it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.modules.home.views.ShinGradeProgressView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class CommonInclHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also stores the same object in
   * linearLayout7.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accountListBtn;

  @NonNull
  public final ImageButton btnImgAddition;

  @NonNull
  public final ShinGradeProgressView gradeProgressView;

  @NonNull
  public final ImageView imgHeaderActiveIco;

  @NonNull
  public final ImageView imgHeaderHost;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final ButtonFrameLayout layoutHeaderActiveContent;

  @NonNull
  public final LinearLayout layoutMedalShin;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout7;

  @NonNull
  public final SimpleDraweeView sivHeaderPlayerIcon;

  @NonNull
  public final TextView tvHeaderActiveName;

  @NonNull
  public final TextView tvHeaderUserName;

  @NonNull
  public final TextView tvMedalLevel;

  @NonNull
  public final TextView tvMedalTip;

  /**
   * Private, so instances come only from bind, after every child has been found; it only stores
   * the references it is given.
   */
  private CommonInclHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountListBtn, @NonNull ImageButton btnImgAddition,
      @NonNull ShinGradeProgressView gradeProgressView, @NonNull ImageView imgHeaderActiveIco,
      @NonNull ImageView imgHeaderHost, @NonNull ImageView imgMedal,
      @NonNull ButtonFrameLayout layoutHeaderActiveContent,
      @NonNull LinearLayout layoutMedalShin, @NonNull LinearLayout layoutName,
      @NonNull ConstraintLayout linearLayout7, @NonNull SimpleDraweeView sivHeaderPlayerIcon,
      @NonNull TextView tvHeaderActiveName, @NonNull TextView tvHeaderUserName,
      @NonNull TextView tvMedalLevel, @NonNull TextView tvMedalTip) {
    this.rootView = rootView;
    this.accountListBtn = accountListBtn;
    this.btnImgAddition = btnImgAddition;
    this.gradeProgressView = gradeProgressView;
    this.imgHeaderActiveIco = imgHeaderActiveIco;
    this.imgHeaderHost = imgHeaderHost;
    this.imgMedal = imgMedal;
    this.layoutHeaderActiveContent = layoutHeaderActiveContent;
    this.layoutMedalShin = layoutMedalShin;
    this.layoutName = layoutName;
    this.linearLayout7 = linearLayout7;
    this.sivHeaderPlayerIcon = sivHeaderPlayerIcon;
    this.tvHeaderActiveName = tvHeaderActiveName;
    this.tvHeaderUserName = tvHeaderUserName;
    this.tvMedalLevel = tvMedalLevel;
    this.tvMedalTip = tvMedalTip;
  }

  /**
   * Returns the root that bind passed to the constructor, the top of the bound view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a parent.
   */
  @NonNull
  public static CommonInclHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a non-null parent only supplies layout params for
   * the root. The root is then added to parent by hand when attachToParent is true, which requires
   * a non-null parent because addView is called on it.
   */
  @NonNull
  public static CommonInclHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_incl_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Finds each required child in a fixed order and stops at the first one missing, so only that id
   * is reported even if later ones are missing too. rootView must be a ConstraintLayout, or the
   * casts throw ClassCastException.
   */
  @NonNull
  public static CommonInclHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.accountListBtn;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // sends control to the throw after the block.
      ImageButton accountListBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountListBtn == null) {
        break missingId;
      }

      id = R.id.btn_img_addition;
      ImageButton btnImgAddition = ViewBindings.findChildViewById(rootView, id);
      if (btnImgAddition == null) {
        break missingId;
      }

      id = R.id.gradeProgressView;
      ShinGradeProgressView gradeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (gradeProgressView == null) {
        break missingId;
      }

      id = R.id.img_header_active_ico;
      ImageView imgHeaderActiveIco = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderActiveIco == null) {
        break missingId;
      }

      id = R.id.img_header_host;
      ImageView imgHeaderHost = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderHost == null) {
        break missingId;
      }

      id = R.id.img_medal;
      ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.layout_header_active_content;
      ButtonFrameLayout layoutHeaderActiveContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderActiveContent == null) {
        break missingId;
      }

      id = R.id.layout_medal_shin;
      LinearLayout layoutMedalShin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalShin == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // The root itself stands in for this field, so no lookup can fail here. A root that is not a
      // ConstraintLayout throws ClassCastException at this line, but only once the nine lookups
      // above have succeeded.
      ConstraintLayout linearLayout7 = (ConstraintLayout) rootView;

      id = R.id.siv_header_player_icon;
      SimpleDraweeView sivHeaderPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeaderPlayerIcon == null) {
        break missingId;
      }

      id = R.id.tv_header_active_name;
      TextView tvHeaderActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderActiveName == null) {
        break missingId;
      }

      id = R.id.tv_header_user_name;
      TextView tvHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderUserName == null) {
        break missingId;
      }

      id = R.id.tv_medal_level;
      TextView tvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_medal_tip;
      TextView tvMedalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTip == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again for the
      // rootView field, so rootView and linearLayout7 are the same object.
      return new CommonInclHeaderBinding((ConstraintLayout) rootView, accountListBtn,
          btnImgAddition, gradeProgressView, imgHeaderActiveIco, imgHeaderHost, imgMedal,
          layoutHeaderActiveContent, layoutMedalShin, layoutName, linearLayout7, sivHeaderPlayerIcon,
          tvHeaderActiveName, tvHeaderUserName, tvMedalLevel, tvMedalTip);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into the package:type/entry form, so a missing last child gives a name ending in
    // id/tv_medal_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown as a NullPointerException rather than returned, so callers get either a
    // complete binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
