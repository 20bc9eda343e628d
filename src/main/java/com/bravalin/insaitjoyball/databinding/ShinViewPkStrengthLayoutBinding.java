/*
 * Holds typed references into the strength comparison layout: its LinearLayout root, also exposed
 * as layoutConnectTitleTop, and one PkSectionView found under section_strength_maxKickPower. Both
 * inflate overloads lead into bind, which checks the single required child and throws if it is
 * absent.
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

public final class ShinViewPkStrengthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final PkSectionView sectionStrengthMaxKickPower;

  private ShinViewPkStrengthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConnectTitleTop,
      @NonNull PkSectionView sectionStrengthMaxKickPower) {
    this.rootView = rootView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.sectionStrengthMaxKickPower = sectionStrengthMaxKickPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewPkStrengthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewPkStrengthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching is left to the check below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shin_view_pk_strength_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewPkStrengthLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is reused as the title container; a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      // There is only one required child, so id at the throw below can only be this one.
      id = R.id.section_strength_maxKickPower;
      PkSectionView sectionStrengthMaxKickPower = ViewBindings.findChildViewById(rootView, id);
      if (sectionStrengthMaxKickPower == null) {
        break missingId;
      }

      return new ShinViewPkStrengthLayoutBinding((LinearLayout) rootView, layoutConnectTitleTop,
          sectionStrengthMaxKickPower);
    }
    // Reached only when section_strength_maxKickPower is missing; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
