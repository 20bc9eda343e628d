/*
 * Holds typed references to the views of the fragment_shin_device layout, so callers don't have to
 * look up IDs again and again. Either inflate overload creates the layout and passes its root to
 * bind; bind can also be called directly on a root inflated elsewhere. bind finds each required
 * child by ID, wraps the included guide layout in its own binding, and only then calls the private
 * constructor. If any child is missing, construction stops with a NullPointerException that names
 * the resource, so a returned binding always has every field set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so that view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bindLayout;

  @NonNull
  public final Button btnShinguard;

  @NonNull
  public final TextView closeTimeTv;

  /**
   * A binding for an included layout rather than a single view. It is built by
   * HomeShinGuideBinding.bind from the view found under the guideLayout ID, so its own child
   * lookups run inside this class's bind.
   */
  @NonNull
  public final HomeShinGuideBinding guideLayout;

  @NonNull
  public final ConstraintLayout handleLayout;

  @NonNull
  public final ImageView iconImgView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RelativeLayout layoutContact;

  @NonNull
  public final RelativeLayout layoutExplanation;

  @NonNull
  public final RelativeLayout layoutManual;

  @NonNull
  public final TextView newVersionTip;

  @NonNull
  public final TextView shinNameTv;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView tvBindType;

  @NonNull
  public final TextView tvSyncTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * by the time it is stored.
   */
  private FragmentShinDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bindLayout, @NonNull Button btnShinguard,
      @NonNull TextView closeTimeTv, @NonNull HomeShinGuideBinding guideLayout,
      @NonNull ConstraintLayout handleLayout, @NonNull ImageView iconImgView,
      @NonNull ConstraintLayout infoLayout, @NonNull RelativeLayout layoutContact,
      @NonNull RelativeLayout layoutExplanation, @NonNull RelativeLayout layoutManual,
      @NonNull TextView newVersionTip, @NonNull TextView shinNameTv,
      @NonNull ConstraintLayout timeLayout, @NonNull TextView tvBindType,
      @NonNull TextView tvSyncTime) {
    this.rootView = rootView;
    this.bindLayout = bindLayout;
    this.btnShinguard = btnShinguard;
    this.closeTimeTv = closeTimeTv;
    this.guideLayout = guideLayout;
    this.handleLayout = handleLayout;
    this.iconImgView = iconImgView;
    this.infoLayout = infoLayout;
    this.layoutContact = layoutContact;
    this.layoutExplanation = layoutExplanation;
    this.layoutManual = layoutManual;
    this.newVersionTip = newVersionTip;
    this.shinNameTv = shinNameTv;
    this.timeLayout = timeLayout;
    this.tvBindType = tvBindType;
    this.tvSyncTime = tvSyncTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentShinDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so the view handed to bind is always the layout root and not the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_shin_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup break out to the error code after it, while id
    // still holds the ID that was being searched. Reaching the return means all fifteen lookups
    // found a view.
    missingId: {
      id = R.id.bindLayout;
      ConstraintLayout bindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindLayout == null) {
        break missingId;
      }

      id = R.id.btn_shinguard;
      Button btnShinguard = ViewBindings.findChildViewById(rootView, id);
      if (btnShinguard == null) {
        break missingId;
      }

      id = R.id.closeTimeTv;
      TextView closeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTimeTv == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      // The include is fetched as a plain View first, so a missing include is reported under this
      // layout's guideLayout ID before its own binding type is involved.
      View guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }
      HomeShinGuideBinding binding_guideLayout = HomeShinGuideBinding.bind(guideLayout);

      id = R.id.handleLayout;
      ConstraintLayout handleLayout = ViewBindings.findChildViewById(rootView, id);
      if (handleLayout == null) {
        break missingId;
      }

      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      RelativeLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_explanation;
      RelativeLayout layoutExplanation = ViewBindings.findChildViewById(rootView, id);
      if (layoutExplanation == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      RelativeLayout layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      id = R.id.newVersionTip;
      TextView newVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTip == null) {
        break missingId;
      }

      id = R.id.shin_name_tv;
      TextView shinNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shinNameTv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_bind_type;
      TextView tvBindType = ViewBindings.findChildViewById(rootView, id);
      if (tvBindType == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      // Even when every child was found, this cast throws ClassCastException if the view passed to
      // bind is not a ConstraintLayout.
      return new FragmentShinDeviceBinding((ConstraintLayout) rootView, bindLayout, btnShinguard,
          closeTimeTv, binding_guideLayout, handleLayout, iconImgView, infoLayout, layoutContact,
          layoutExplanation, layoutManual, newVersionTip, shinNameTv, timeLayout, tvBindType,
          tvSyncTime);
    }
    // Turns the numeric ID left by the failed step into its full resource name. For example, a
    // missing timeLayout is reported as package:id/timeLayout rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
