/*
 * Exposes the nineteen child views of the activity_location_choose layout as typed public fields.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind looks up
 * each required view in field order, stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it builds the holder through the private constructor.
 * Callers reach the container through getRoot(), which returns it already typed as
 * ConstraintLayout. No state is kept beyond the final references set once at construction.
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

public final class ActivityLocationChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, not a Button, so the view with this id in the layout must be an
   * ImageView or a subclass of it. Any other type makes bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * The fifteen Button fields from here on keep the layout's own id names. bind finds and
   * null-checks each one in its own step.
   */
  @NonNull
  public final Button btnLocationAmf;

  @NonNull
  public final Button btnLocationCancel;

  @NonNull
  public final Button btnLocationCb;

  @NonNull
  public final Button btnLocationCf;

  @NonNull
  public final Button btnLocationCmf;

  /**
   * The spelling matches the resource id btn_location_comfirm that bind looks up. A layout whose
   * view carries a differently spelled id would be reported as missing.
   */
  @NonNull
  public final Button btnLocationComfirm;

  @NonNull
  public final Button btnLocationDmf;

  @NonNull
  public final Button btnLocationGk;

  @NonNull
  public final Button btnLocationLb;

  @NonNull
  public final Button btnLocationLmf;

  @NonNull
  public final Button btnLocationLw;

  @NonNull
  public final Button btnLocationRb;

  @NonNull
  public final Button btnLocationRmf;

  @NonNull
  public final Button btnLocationRw;

  @NonNull
  public final Button btnLocationSs;

  /**
   * Bound only by its id name, like the other fields. It is held as an ImageView the same way
   * btnClose is.
   */
  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextView tvCommonTitle;

  /**
   * The parameters follow the order in which bind resolves them. Because many share the Button
   * type, swapping two arguments at the call still compiles but binds each field to the wrong
   * view.
   */
  private ActivityLocationChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnLocationAmf, @NonNull Button btnLocationCancel,
      @NonNull Button btnLocationCb, @NonNull Button btnLocationCf, @NonNull Button btnLocationCmf,
      @NonNull Button btnLocationComfirm, @NonNull Button btnLocationDmf,
      @NonNull Button btnLocationGk, @NonNull Button btnLocationLb, @NonNull Button btnLocationLmf,
      @NonNull Button btnLocationLw, @NonNull Button btnLocationRb, @NonNull Button btnLocationRmf,
      @NonNull Button btnLocationRw, @NonNull Button btnLocationSs, @NonNull ImageView imageView7,
      @NonNull RelativeLayout layoutTopBar, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLocationAmf = btnLocationAmf;
    this.btnLocationCancel = btnLocationCancel;
    this.btnLocationCb = btnLocationCb;
    this.btnLocationCf = btnLocationCf;
    this.btnLocationCmf = btnLocationCmf;
    this.btnLocationComfirm = btnLocationComfirm;
    this.btnLocationDmf = btnLocationDmf;
    this.btnLocationGk = btnLocationGk;
    this.btnLocationLb = btnLocationLb;
    this.btnLocationLmf = btnLocationLmf;
    this.btnLocationLw = btnLocationLw;
    this.btnLocationRb = btnLocationRb;
    this.btnLocationRmf = btnLocationRmf;
    this.btnLocationRw = btnLocationRw;
    this.btnLocationSs = btnLocationSs;
    this.imageView7 = imageView7;
    this.layoutTopBar = layoutTopBar;
    this.tvCommonTitle = tvCommonTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers need no cast
   * to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching. The root is
    // built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's own root. Attaching happens
    // next, by hand, only when asked for.
    View root = inflater.inflate(R.layout.activity_location_choose, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here. A null parent together with attachToParent true throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error report with the current
    // id, instead of repeating the throw nineteen times.
    missingId: {
      // Setting id before each lookup is what makes the error name the right view. Example: if
      // btn_location_cb is absent, the breaks for btn_close, btn_location_amf and
      // btn_location_cancel are passed, id holds btn_location_cb, and that name appears in the
      // message.
      id = R.id.btn_close;
      // findChildViewById returns the generic type, so the cast to ImageView happens at this
      // assignment.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_location_amf;
      Button btnLocationAmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationAmf == null) {
        break missingId;
      }

      id = R.id.btn_location_cancel;
      Button btnLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCancel == null) {
        break missingId;
      }

      id = R.id.btn_location_cb;
      Button btnLocationCb = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCb == null) {
        break missingId;
      }

      id = R.id.btn_location_cf;
      Button btnLocationCf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCf == null) {
        break missingId;
      }

      id = R.id.btn_location_cmf;
      Button btnLocationCmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCmf == null) {
        break missingId;
      }

      id = R.id.btn_location_comfirm;
      Button btnLocationComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationComfirm == null) {
        break missingId;
      }

      id = R.id.btn_location_dmf;
      Button btnLocationDmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationDmf == null) {
        break missingId;
      }

      id = R.id.btn_location_gk;
      Button btnLocationGk = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationGk == null) {
        break missingId;
      }

      id = R.id.btn_location_lb;
      Button btnLocationLb = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLb == null) {
        break missingId;
      }

      id = R.id.btn_location_lmf;
      Button btnLocationLmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLmf == null) {
        break missingId;
      }

      id = R.id.btn_location_lw;
      Button btnLocationLw = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLw == null) {
        break missingId;
      }

      id = R.id.btn_location_rb;
      Button btnLocationRb = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRb == null) {
        break missingId;
      }

      id = R.id.btn_location_rmf;
      Button btnLocationRmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRmf == null) {
        break missingId;
      }

      id = R.id.btn_location_rw;
      Button btnLocationRw = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRw == null) {
        break missingId;
      }

      id = R.id.btn_location_ss;
      Button btnLocationSs = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSs == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // This is the last required lookup. Only after it passes are all nineteen locals known to be
      // non-null.
      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point. A layout whose top element is of
      // another type passes every lookup and then fails here with ClassCastException.
      return new ActivityLocationChooseBinding((ConstraintLayout) rootView, btnClose,
          btnLocationAmf, btnLocationCancel, btnLocationCb, btnLocationCf, btnLocationCmf,
          btnLocationComfirm, btnLocationDmf, btnLocationGk, btnLocationLb, btnLocationLmf,
          btnLocationLw, btnLocationRb, btnLocationRmf, btnLocationRw, btnLocationSs, imageView7,
          layoutTopBar, tvCommonTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // shows a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
