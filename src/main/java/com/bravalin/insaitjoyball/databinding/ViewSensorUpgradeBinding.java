/*
 * Binds the view_sensor_upgrade layout, whose root is an UpgradeGuideView, to typed references for
 * the root, one ImageView and one custom-font text view. inflate creates the tree detached, adds
 * it to a parent when asked and passes it to bind. bind casts the root first and then looks up the
 * two children by id. If either child is absent, it throws a NullPointerException naming that id
 * instead of returning a partial object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.upgrade.UpgradeGuideView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ViewSensorUpgradeBinding implements ViewBinding {
  @NonNull
  private final UpgradeGuideView rootView;

  /**
   * The root again, exposed publicly in its own type; rootView holds the same object.
   */
  @NonNull
  public final UpgradeGuideView guideRoot;

  @NonNull
  public final ImageView imgUpgradeTip;

  @NonNull
  public final MyriadProRegularTextView tvTip1;

  private ViewSensorUpgradeBinding(@NonNull UpgradeGuideView rootView,
      @NonNull UpgradeGuideView guideRoot, @NonNull ImageView imgUpgradeTip,
      @NonNull MyriadProRegularTextView tvTip1) {
    this.rootView = rootView;
    this.guideRoot = guideRoot;
    this.imgUpgradeTip = imgUpgradeTip;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public UpgradeGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSensorUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSensorUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the UpgradeGuideView root bind expects; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_sensor_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSensorUpgradeBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root of another type throws ClassCastException
    // before any child is checked.
    UpgradeGuideView guideRoot = (UpgradeGuideView) rootView;

    int id;
    // Lookups run in order and stop at the first failure: when img_upgrade_tip is missing, the
    // tv_tip_1 lookup never runs and the error names img_upgrade_tip.
    missingId: {
      id = R.id.img_upgrade_tip;
      ImageView imgUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (imgUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      MyriadProRegularTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new ViewSensorUpgradeBinding((UpgradeGuideView) rootView, guideRoot, imgUpgradeTip,
          tvTip1);
    }
    // The message names the missing view, e.g. "com.bravalin.insaitjoyball:id/tv_tip_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
