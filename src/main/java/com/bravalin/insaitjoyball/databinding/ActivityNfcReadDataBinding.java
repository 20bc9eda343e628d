/*
 * Holds typed references to the views of the activity_nfc_read_data layout so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind. A
 * caller that already has the inflated tree can call bind directly. bind resolves every required
 * child by id, wraps the included navigation bar in its own InclCommonNavigationBinding, and
 * builds the holder. All fields are final and set once in the private constructor, so an instance
 * always reflects a single view tree.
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

import com.bravalin.insaitjoyball.R;

public final class ActivityNfcReadDataBinding implements ViewBinding {
  /**
   * Outermost view of the layout; guideRoot refers to this same object, because bind uses the root
   * itself for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guideRoot;

  @NonNull
  public final ImageView imgCalibrationStateStep;

  @NonNull
  public final ImageView imgTip1;

  @NonNull
  public final ImageView imgTip2;

  /**
   * A nested binding for the included navigation bar rather than a raw view, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final InclCommonNavigationBinding layoutNfcReadTopNavigation;

  @NonNull
  public final LinearLayout layoutTip1;

  @NonNull
  public final LinearLayout layoutTip2;

  @NonNull
  public final TextView tvNfcReadMyball;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivityNfcReadDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guideRoot, @NonNull ImageView imgCalibrationStateStep,
      @NonNull ImageView imgTip1, @NonNull ImageView imgTip2,
      @NonNull InclCommonNavigationBinding layoutNfcReadTopNavigation,
      @NonNull LinearLayout layoutTip1, @NonNull LinearLayout layoutTip2,
      @NonNull TextView tvNfcReadMyball, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.guideRoot = guideRoot;
    this.imgCalibrationStateStep = imgCalibrationStateStep;
    this.imgTip1 = imgTip1;
    this.imgTip2 = imgTip2;
    this.layoutNfcReadTopNavigation = layoutNfcReadTopNavigation;
    this.layoutTip1 = layoutTip1;
    this.layoutTip2 = layoutTip2;
    this.tvNfcReadMyball = tvNfcReadMyball;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcReadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcReadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent only
    // supplies layout params and root stays the layout's own root. With true, inflate would
    // instead return the parent.
    View root = inflater.inflate(R.layout.activity_nfc_read_data, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcReadDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view error.
      LinearLayout guideRoot = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it names the view that was not found;
      // when several are missing, the lookup order decides which one is reported.
      id = R.id.img_calibration_state_step;
      ImageView imgCalibrationStateStep = ViewBindings.findChildViewById(rootView, id);
      if (imgCalibrationStateStep == null) {
        break missingId;
      }

      id = R.id.img_tip_1;
      ImageView imgTip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTip1 == null) {
        break missingId;
      }

      id = R.id.img_tip_2;
      ImageView imgTip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTip2 == null) {
        break missingId;
      }

      id = R.id.layout_nfc_read_top_navigation;
      View layoutNfcReadTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcReadTopNavigation == null) {
        break missingId;
      }
      // Any view missing inside the included bar is reported by InclCommonNavigationBinding.bind,
      // not by this method's message.
      InclCommonNavigationBinding binding_layoutNfcReadTopNavigation = InclCommonNavigationBinding.bind(layoutNfcReadTopNavigation);

      id = R.id.layout_tip_1;
      LinearLayout layoutTip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip1 == null) {
        break missingId;
      }

      id = R.id.layout_tip_2;
      LinearLayout layoutTip2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip2 == null) {
        break missingId;
      }

      id = R.id.tv_nfc_read_myball;
      TextView tvNfcReadMyball = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcReadMyball == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is passed both as the root and as
      // guideRoot.
      return new ActivityNfcReadDataBinding((LinearLayout) rootView, guideRoot,
          imgCalibrationStateStep, imgTip1, imgTip2, binding_layoutNfcReadTopNavigation,
          layoutTip1, layoutTip2, tvNfcReadMyball, tvTip1, tvTip2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
