/*
 * Binds the explosiveness PK layout: a LinearLayout root with one required PkSectionView child.
 * bind reuses the root as layoutConnectTitleTop and looks up the section by ID. On a miss it
 * throws a NullPointerException carrying that ID's resource name. inflate feeds a freshly inflated
 * layout into bind.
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

public final class ShinViewPkExplosivenessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView: both fields are set from the same cast root in bind.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final PkSectionView sectionExplosivenessMaxAcceleration;

  private ShinViewPkExplosivenessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConnectTitleTop,
      @NonNull PkSectionView sectionExplosivenessMaxAcceleration) {
    this.rootView = rootView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.sectionExplosivenessMaxAcceleration = sectionExplosivenessMaxAcceleration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewPkExplosivenessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewPkExplosivenessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.shin_view_pk_explosiveness_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewPkExplosivenessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another class fails with ClassCastException
      // before the section is searched for.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      id = R.id.section_explosiveness_maxAcceleration;
      PkSectionView sectionExplosivenessMaxAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (sectionExplosivenessMaxAcceleration == null) {
        break missingId;
      }

      return new ShinViewPkExplosivenessLayoutBinding((LinearLayout) rootView, layoutConnectTitleTop,
          sectionExplosivenessMaxAcceleration);
    }
    // Reached only through the break, when id still holds
    // R.id.section_explosiveness_maxAcceleration, the one ID this layout requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
