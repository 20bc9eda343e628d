/*
 * Binds the dexterity PK layout: a LinearLayout root holding three required PkSectionView
 * children. bind exposes the root twice, through getRoot and as layoutConnectTitleTop. It then
 * looks up the three sections in order and throws a NullPointerException naming the first absent
 * ID. inflate inflates the layout resource and delegates to bind.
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

public final class ShinViewPkDexterityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the one cast root to both; a change
   * made through either field affects that single view.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final PkSectionView sectionDexterityJumpCount;

  @NonNull
  public final PkSectionView sectionDexterityMaxJumpHeight;

  @NonNull
  public final PkSectionView sectionDexteritySharpCount;

  private ShinViewPkDexterityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConnectTitleTop,
      @NonNull PkSectionView sectionDexterityJumpCount,
      @NonNull PkSectionView sectionDexterityMaxJumpHeight,
      @NonNull PkSectionView sectionDexteritySharpCount) {
    this.rootView = rootView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.sectionDexterityJumpCount = sectionDexterityJumpCount;
    this.sectionDexterityMaxJumpHeight = sectionDexterityMaxJumpHeight;
    this.sectionDexteritySharpCount = sectionDexteritySharpCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewPkDexterityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewPkDexterityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for LayoutParams; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.shin_view_pk_dexterity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewPkDexterityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException at once.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      // Lookups run in this order. If both the jump-count and sharp-count sections are absent, the
      // break happens at R.id.section_dexterity_jumpCount and only that name reaches the message.
      id = R.id.section_dexterity_jumpCount;
      PkSectionView sectionDexterityJumpCount = ViewBindings.findChildViewById(rootView, id);
      if (sectionDexterityJumpCount == null) {
        break missingId;
      }

      id = R.id.section_dexterity_maxJumpHeight;
      PkSectionView sectionDexterityMaxJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (sectionDexterityMaxJumpHeight == null) {
        break missingId;
      }

      id = R.id.section_dexterity_sharpCount;
      PkSectionView sectionDexteritySharpCount = ViewBindings.findChildViewById(rootView, id);
      if (sectionDexteritySharpCount == null) {
        break missingId;
      }

      return new ShinViewPkDexterityLayoutBinding((LinearLayout) rootView, layoutConnectTitleTop,
          sectionDexterityJumpCount, sectionDexterityMaxJumpHeight, sectionDexteritySharpCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
