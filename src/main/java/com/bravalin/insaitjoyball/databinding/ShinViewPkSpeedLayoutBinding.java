/*
 * Binds the speed PK layout: a LinearLayout root with three required PkSectionView children. bind
 * stores the root both as the private rootView and as layoutConnectTitleTop. It then looks up the
 * three sections by ID and, on the first miss, throws a NullPointerException naming that resource.
 * Both inflate overloads end in bind, so inflated and existing views pass the same checks.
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

public final class ShinViewPkSpeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final PkSectionView sectionSpeedHighRunTimes;

  @NonNull
  public final PkSectionView sectionSpeedMaxRunSpeed;

  @NonNull
  public final PkSectionView sectionSpeedSprintTimes;

  private ShinViewPkSpeedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConnectTitleTop,
      @NonNull PkSectionView sectionSpeedHighRunTimes,
      @NonNull PkSectionView sectionSpeedMaxRunSpeed,
      @NonNull PkSectionView sectionSpeedSprintTimes) {
    this.rootView = rootView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.sectionSpeedHighRunTimes = sectionSpeedHighRunTimes;
    this.sectionSpeedMaxRunSpeed = sectionSpeedMaxRunSpeed;
    this.sectionSpeedSprintTimes = sectionSpeedSprintTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewPkSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewPkSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only derives LayoutParams from parent. Attaching is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.shin_view_pk_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewPkSpeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any section is searched for.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      // Lookup order decides the reported ID. If high-run-times is present but max-run-speed and
      // sprint-times are missing, the break happens at R.id.section_speed_maxRunSpeed and only
      // that name appears in the message.
      id = R.id.section_speed_highRunTimes;
      PkSectionView sectionSpeedHighRunTimes = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpeedHighRunTimes == null) {
        break missingId;
      }

      id = R.id.section_speed_maxRunSpeed;
      PkSectionView sectionSpeedMaxRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpeedMaxRunSpeed == null) {
        break missingId;
      }

      id = R.id.section_speed_sprintTimes;
      PkSectionView sectionSpeedSprintTimes = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpeedSprintTimes == null) {
        break missingId;
      }

      return new ShinViewPkSpeedLayoutBinding((LinearLayout) rootView, layoutConnectTitleTop,
          sectionSpeedHighRunTimes, sectionSpeedMaxRunSpeed, sectionSpeedSprintTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
