/*
 * Binds the view_home_shin_schedule layout: a LinearLayout root and twenty-one descendants. These
 * include text fields, images, an ImageButton, a ConstraintLayout named dataLayout and
 * LinearLayouts named emptyLayout and moreLayout. Inflation goes through the inflate overloads
 * into bind, which fetches each descendant by ID in the order its field names sort alphabetically.
 * bind throws on the first one it cannot find, so the private constructor only ever receives
 * non-null views. Callers read the public final fields directly; they are fixed for the life of
 * the binding.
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

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewHomeShinScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final TextView applyNumTv;

  @NonNull
  public final AlternateBoldTextView costTv;

  @NonNull
  public final ImageView creatorIconImgV;

  @NonNull
  public final TextView creatorNameTv;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView iconImgView;

  @NonNull
  public final ImageView imgView1;

  @NonNull
  public final ImageView imgView2;

  @NonNull
  public final TextView limitNumTv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final ImageView logoImgView;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageButton pilotBtn;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView timeTv;

  /**
   * Parameters are positional and many share the TextView type. Swapping two of them in the call
   * inside bind would still compile, but it would store the wrong view under a field name, so the
   * argument order there must match this signature.
   */
  private ViewHomeShinScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNameTv, @NonNull TextView applyNumTv,
      @NonNull AlternateBoldTextView costTv, @NonNull ImageView creatorIconImgV,
      @NonNull TextView creatorNameTv, @NonNull ConstraintLayout dataLayout,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView iconImgView,
      @NonNull ImageView imgView1, @NonNull ImageView imgView2, @NonNull TextView limitNumTv,
      @NonNull TextView locationTv, @NonNull ImageView logoImgView,
      @NonNull LinearLayout moreLayout, @NonNull ImageButton pilotBtn, @NonNull TextView statusTv,
      @NonNull TextView teamNameTv, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.activityNameTv = activityNameTv;
    this.applyNumTv = applyNumTv;
    this.costTv = costTv;
    this.creatorIconImgV = creatorIconImgV;
    this.creatorNameTv = creatorNameTv;
    this.dataLayout = dataLayout;
    this.emptyLayout = emptyLayout;
    this.iconImgView = iconImgView;
    this.imgView1 = imgView1;
    this.imgView2 = imgView2;
    this.limitNumTv = limitNumTv;
    this.locationTv = locationTv;
    this.logoImgView = logoImgView;
    this.moreLayout = moreLayout;
    this.pilotBtn = pilotBtn;
    this.statusTv = statusTv;
    this.teamNameTv = teamNameTv;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeShinScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. Layout params from the root element are therefore
    // not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeShinScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_shin_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeShinScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run from activityNameTv to timeTv, and the first miss ends the search. For example,
    // if costTv and timeTv are both absent from the layout, the exception names costTv and timeTv
    // is never searched for.
    missingId: {
      id = R.id.activityNameTv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.applyNumTv;
      TextView applyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (applyNumTv == null) {
        break missingId;
      }

      id = R.id.costTv;
      // findChildViewById is generic, so the type of the variable decides the cast. If the
      // layout's costTv element is not an AlternateBoldTextView, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      AlternateBoldTextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.creatorIconImgV;
      ImageView creatorIconImgV = ViewBindings.findChildViewById(rootView, id);
      if (creatorIconImgV == null) {
        break missingId;
      }

      id = R.id.creatorNameTv;
      TextView creatorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (creatorNameTv == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      // The same rule holds for container types. dataLayout must be a ConstraintLayout, and
      // emptyLayout and moreLayout must be LinearLayouts, or the assignment fails with
      // ClassCastException.
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      id = R.id.imgView1;
      ImageView imgView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      id = R.id.imgView2;
      ImageView imgView2 = ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.limitNumTv;
      TextView limitNumTv = ViewBindings.findChildViewById(rootView, id);
      if (limitNumTv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.logoImgView;
      ImageView logoImgView = ViewBindings.findChildViewById(rootView, id);
      if (logoImgView == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.pilotBtn;
      // The type declared for pilotBtn is ImageButton. A layout element of another type is
      // rejected here by the cast, not reported as a missing view.
      ImageButton pilotBtn = ViewBindings.findChildViewById(rootView, id);
      if (pilotBtn == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.teamNameTv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Every argument was checked non-null above, which is what upholds the NonNull annotations
      // on the fields. The root cast to LinearLayout throws ClassCastException for any other root
      // type.
      return new ViewHomeShinScheduleBinding((LinearLayout) rootView, activityNameTv, applyNumTv,
          costTv, creatorIconImgV, creatorNameTv, dataLayout, emptyLayout, iconImgView, imgView1,
          imgView2, limitNumTv, locationTv, logoImgView, moreLayout, pilotBtn, statusTv, teamNameTv,
          text1, text2, text3, timeTv);
    }
    // The id here is always an R.id constant, so getResourceName resolves it to a
    // package:type/entry string, such as one ending in id/costTv, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
