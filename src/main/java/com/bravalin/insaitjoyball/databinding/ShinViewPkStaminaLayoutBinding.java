/*
 * Wraps the inflated stamina comparison layout, whose root is a LinearLayout holding five
 * PkSectionView children. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated view to bind. Both paths end in bind, which finds each child by id
 * and builds the holder with final references. The root also serves as layoutConnectTitleTop, so
 * both fields point at one object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.rank.ui.PkSectionView;
import com.bravalin.insaitjoyball.R;

public final class ShinViewPkStaminaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final PkSectionView sectionStaminaKCal;

  @NonNull
  public final PkSectionView sectionStaminaRunDistance;

  @NonNull
  public final PkSectionView sectionStaminaRunHighDistance;

  @NonNull
  public final PkSectionView sectionStaminaRunSprintDistance;

  @NonNull
  public final PkSectionView sectionStaminaSteps;

  /**
   * Private, so each instance comes from bind with every view already found non-null.
   */
  private ShinViewPkStaminaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConnectTitleTop, @NonNull PkSectionView sectionStaminaKCal,
      @NonNull PkSectionView sectionStaminaRunDistance,
      @NonNull PkSectionView sectionStaminaRunHighDistance,
      @NonNull PkSectionView sectionStaminaRunSprintDistance,
      @NonNull PkSectionView sectionStaminaSteps) {
    this.rootView = rootView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.sectionStaminaKCal = sectionStaminaKCal;
    this.sectionStaminaRunDistance = sectionStaminaRunDistance;
    this.sectionStaminaRunHighDistance = sectionStaminaRunHighDistance;
    this.sectionStaminaRunSprintDistance = sectionStaminaRunSprintDistance;
    this.sectionStaminaSteps = sectionStaminaSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewPkStaminaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewPkStaminaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching happens below. A true attachToParent needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.shin_view_pk_stamina_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewPkStaminaLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no lookup, but the cast throws ClassCastException if the bound view is not
      // a LinearLayout.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      // Each lookup stores its id first. If a child is missing, the break leaves id holding that
      // child's id for the message below, and no later lookups run.
      id = R.id.section_stamina_kCal;
      PkSectionView sectionStaminaKCal = ViewBindings.findChildViewById(rootView, id);
      if (sectionStaminaKCal == null) {
        break missingId;
      }

      id = R.id.section_stamina_runDistance;
      PkSectionView sectionStaminaRunDistance = ViewBindings.findChildViewById(rootView, id);
      if (sectionStaminaRunDistance == null) {
        break missingId;
      }

      id = R.id.section_stamina_runHighDistance;
      PkSectionView sectionStaminaRunHighDistance = ViewBindings.findChildViewById(rootView, id);
      if (sectionStaminaRunHighDistance == null) {
        break missingId;
      }

      id = R.id.section_stamina_runSprintDistance;
      PkSectionView sectionStaminaRunSprintDistance = ViewBindings.findChildViewById(rootView, id);
      if (sectionStaminaRunSprintDistance == null) {
        break missingId;
      }

      id = R.id.section_stamina_steps;
      PkSectionView sectionStaminaSteps = ViewBindings.findChildViewById(rootView, id);
      if (sectionStaminaSteps == null) {
        break missingId;
      }

      return new ShinViewPkStaminaLayoutBinding((LinearLayout) rootView, layoutConnectTitleTop,
          sectionStaminaKCal, sectionStaminaRunDistance, sectionStaminaRunHighDistance,
          sectionStaminaRunSprintDistance, sectionStaminaSteps);
    }
    // Reached only through a break. For example, a layout without the steps section passes four
    // lookups and yields a full resource name ending in id/section_stamina_steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
