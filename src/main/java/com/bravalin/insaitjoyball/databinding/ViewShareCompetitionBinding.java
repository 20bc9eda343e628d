/*
 * Holds typed references to the views of the view_share_competition layout, so callers need no
 * findViewById calls. Callers either use one of the two inflate methods, which both end in bind,
 * or call bind on a view already inflated from this layout. bind looks up all twelve required
 * children by id, in the same order as the fields, and calls the private constructor only after
 * every lookup succeeds, so a finished binding never holds a null field. The root view must be a
 * ConstraintLayout, because bind casts it to that type.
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
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareCompetitionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is final and is set once by the constructor from a lookup in bind that
   * has already been checked for null.
   */
  @NonNull
  public final RoundedImageView bgCompetition;

  @NonNull
  public final ImageView imgShareJersey;

  @NonNull
  public final ImageView imgShareLocationUnfold;

  @NonNull
  public final ImageView imgShareSystemUnfold;

  @NonNull
  public final LinearLayout layoutShareEdit;

  @NonNull
  public final ConstraintLayout layoutShareLocation;

  @NonNull
  public final ConstraintLayout layoutShareSystem;

  @NonNull
  public final View lineShareLocation;

  @NonNull
  public final View lineShareSystem;

  @NonNull
  public final TextView tvShareLocation;

  @NonNull
  public final AlternateBoldTextView tvShareNumber;

  @NonNull
  public final TextView tvShareSystem;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling here.
   */
  private ViewShareCompetitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgCompetition, @NonNull ImageView imgShareJersey,
      @NonNull ImageView imgShareLocationUnfold, @NonNull ImageView imgShareSystemUnfold,
      @NonNull LinearLayout layoutShareEdit, @NonNull ConstraintLayout layoutShareLocation,
      @NonNull ConstraintLayout layoutShareSystem, @NonNull View lineShareLocation,
      @NonNull View lineShareSystem, @NonNull TextView tvShareLocation,
      @NonNull AlternateBoldTextView tvShareNumber, @NonNull TextView tvShareSystem) {
    this.rootView = rootView;
    this.bgCompetition = bgCompetition;
    this.imgShareJersey = imgShareJersey;
    this.imgShareLocationUnfold = imgShareLocationUnfold;
    this.imgShareSystemUnfold = imgShareSystemUnfold;
    this.layoutShareEdit = layoutShareEdit;
    this.layoutShareLocation = layoutShareLocation;
    this.layoutShareSystem = layoutShareSystem;
    this.lineShareLocation = lineShareLocation;
    this.lineShareSystem = lineShareSystem;
    this.tvShareLocation = tvShareLocation;
    this.tvShareNumber = tvShareNumber;
    this.tvShareSystem = tvShareSystem;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, with the ViewBinding return type
   * narrowed so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ViewShareCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewShareCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false even when attaching. The parent still supplies the root's layout
    // params, and LayoutInflater would return the parent instead of the layout's root if it
    // attached the view itself.
    View root = inflater.inflate(R.layout.view_share_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so a layout that lacks a required id fails here with
    // the exception thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, but rootView must be a ConstraintLayout or the
   * cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewShareCompetitionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each step writes its id into id before searching, so when a break fires, id names exactly
    // the view that was absent, and no later view is searched.
    missingId: {
      id = R.id.bg_competition;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view matches.
      RoundedImageView bgCompetition = ViewBindings.findChildViewById(rootView, id);
      if (bgCompetition == null) {
        break missingId;
      }

      id = R.id.img_share_jersey;
      ImageView imgShareJersey = ViewBindings.findChildViewById(rootView, id);
      if (imgShareJersey == null) {
        break missingId;
      }

      id = R.id.img_share_location_unfold;
      ImageView imgShareLocationUnfold = ViewBindings.findChildViewById(rootView, id);
      if (imgShareLocationUnfold == null) {
        break missingId;
      }

      id = R.id.img_share_system_unfold;
      ImageView imgShareSystemUnfold = ViewBindings.findChildViewById(rootView, id);
      if (imgShareSystemUnfold == null) {
        break missingId;
      }

      id = R.id.layout_share_edit;
      LinearLayout layoutShareEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareEdit == null) {
        break missingId;
      }

      id = R.id.layout_share_location;
      ConstraintLayout layoutShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLocation == null) {
        break missingId;
      }

      id = R.id.layout_share_system;
      ConstraintLayout layoutShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSystem == null) {
        break missingId;
      }

      id = R.id.line_share_location;
      View lineShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (lineShareLocation == null) {
        break missingId;
      }

      id = R.id.line_share_system;
      View lineShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (lineShareSystem == null) {
        break missingId;
      }

      id = R.id.tv_share_location;
      TextView tvShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLocation == null) {
        break missingId;
      }

      id = R.id.tv_share_number;
      // Example: if tv_share_number is absent, id still holds R.id.tv_share_number when this break
      // fires, and tv_share_system is never searched.
      AlternateBoldTextView tvShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNumber == null) {
        break missingId;
      }

      id = R.id.tv_share_system;
      TextView tvShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSystem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument passed to the
      // constructor is non-null.
      return new ViewShareCompetitionBinding((ConstraintLayout) rootView, bgCompetition,
          imgShareJersey, imgShareLocationUnfold, imgShareSystemUnfold, layoutShareEdit,
          layoutShareLocation, layoutShareSystem, lineShareLocation, lineShareSystem,
          tvShareLocation, tvShareNumber, tvShareSystem);
    }
    // getResourceName turns the numeric id into a readable name in the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException here, so a mismatch between layout and binding
    // fails at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
