/*
 * Binds the view_court_position layout, whose LinearLayout root holds thirteen views found by id,
 * to typed fields. The thirteen position views are exposed only as plain View, so the binding
 * requires each id to exist but accepts any widget type for it. inflate creates the tree detached,
 * attaches it to the parent on request, and then calls bind. bind checks the thirteen ids in
 * alphabetical order and builds the instance only when every one is found; otherwise it throws an
 * exception that names the first missing id.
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

import com.bravalin.insaitjoyball.R;

public final class ViewCourtPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root for both instead of searching for it.
   */
  @NonNull
  public final LinearLayout linearCourt;

  /**
   * Each position field from here down is typed as View, so callers must cast before using any
   * subclass method, and a mismatched widget type in the layout is not caught by bind.
   */
  @NonNull
  public final View positionAmf;

  @NonNull
  public final View positionCb;

  @NonNull
  public final View positionCf;

  @NonNull
  public final View positionCmf;

  @NonNull
  public final View positionDmf;

  @NonNull
  public final View positionGk;

  @NonNull
  public final View positionLb;

  @NonNull
  public final View positionLmf;

  @NonNull
  public final View positionLw;

  @NonNull
  public final View positionRb;

  @NonNull
  public final View positionRmf;

  @NonNull
  public final View positionRw;

  @NonNull
  public final View positionSs;

  /**
   * All thirteen position parameters share the View type, so the compiler cannot catch a swapped
   * argument; the order here must match the order of the constructor call in bind.
   */
  private ViewCourtPositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCourt, @NonNull View positionAmf, @NonNull View positionCb,
      @NonNull View positionCf, @NonNull View positionCmf, @NonNull View positionDmf,
      @NonNull View positionGk, @NonNull View positionLb, @NonNull View positionLmf,
      @NonNull View positionLw, @NonNull View positionRb, @NonNull View positionRmf,
      @NonNull View positionRw, @NonNull View positionSs) {
    this.rootView = rootView;
    this.linearCourt = linearCourt;
    this.positionAmf = positionAmf;
    this.positionCb = positionCb;
    this.positionCf = positionCf;
    this.positionCmf = positionCmf;
    this.positionDmf = positionDmf;
    this.positionGk = positionGk;
    this.positionLb = positionLb;
    this.positionLmf = positionLmf;
    this.positionLw = positionLw;
    this.positionRb = positionRb;
    this.positionRmf = positionRmf;
    this.positionRw = positionRw;
    this.positionSs = positionSs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCourtPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCourtPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.view_court_position, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCourtPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast first, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any position id is checked.
      LinearLayout linearCourt = (LinearLayout) rootView;

      // The lookups run in alphabetical order of the id names, and this order decides which id
      // gets reported when several are missing.
      id = R.id.position_amf;
      View positionAmf = ViewBindings.findChildViewById(rootView, id);
      if (positionAmf == null) {
        break missingId;
      }

      id = R.id.position_cb;
      View positionCb = ViewBindings.findChildViewById(rootView, id);
      if (positionCb == null) {
        break missingId;
      }

      id = R.id.position_cf;
      View positionCf = ViewBindings.findChildViewById(rootView, id);
      if (positionCf == null) {
        break missingId;
      }

      id = R.id.position_cmf;
      View positionCmf = ViewBindings.findChildViewById(rootView, id);
      if (positionCmf == null) {
        break missingId;
      }

      id = R.id.position_dmf;
      View positionDmf = ViewBindings.findChildViewById(rootView, id);
      if (positionDmf == null) {
        break missingId;
      }

      id = R.id.position_gk;
      View positionGk = ViewBindings.findChildViewById(rootView, id);
      if (positionGk == null) {
        break missingId;
      }

      id = R.id.position_lb;
      View positionLb = ViewBindings.findChildViewById(rootView, id);
      if (positionLb == null) {
        break missingId;
      }

      id = R.id.position_lmf;
      View positionLmf = ViewBindings.findChildViewById(rootView, id);
      if (positionLmf == null) {
        break missingId;
      }

      id = R.id.position_lw;
      View positionLw = ViewBindings.findChildViewById(rootView, id);
      if (positionLw == null) {
        break missingId;
      }

      id = R.id.position_rb;
      View positionRb = ViewBindings.findChildViewById(rootView, id);
      if (positionRb == null) {
        break missingId;
      }

      id = R.id.position_rmf;
      View positionRmf = ViewBindings.findChildViewById(rootView, id);
      if (positionRmf == null) {
        break missingId;
      }

      id = R.id.position_rw;
      View positionRw = ViewBindings.findChildViewById(rootView, id);
      if (positionRw == null) {
        break missingId;
      }

      id = R.id.position_ss;
      View positionSs = ViewBindings.findChildViewById(rootView, id);
      if (positionSs == null) {
        break missingId;
      }

      // The thirteen positions are passed in the constructor's parameter order; because they are
      // all of type View, a swap here would still compile and would leave fields bound to the
      // wrong views.
      return new ViewCourtPositionBinding((LinearLayout) rootView, linearCourt, positionAmf,
          positionCb, positionCf, positionCmf, positionDmf, positionGk, positionLb, positionLmf,
          positionLw, positionRb, positionRmf, positionRw, positionSs);
    }
    // For example, if position_gk and position_ss are both absent, the pass breaks at position_gk,
    // because it comes earlier in the order, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
