/*
 * Binds the activity_club_team_create layout to typed fields. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up each of the eight required children by
 * id and packs them, with the ConstraintLayout root, into one immutable holder. A missing view
 * stops construction with a NullPointerException that names its id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityClubTeamCreateBinding implements ViewBinding {
  /**
   * The root of the inflated tree is private and reached only through getRoot, while the child
   * views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreated;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnTeamLogo;

  @NonNull
  public final EditText edtTeamName;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvTipLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityClubTeamCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreated, @NonNull ImageButton btnDelete, @NonNull ImageButton btnTeamLogo,
      @NonNull EditText edtTeamName, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull TextView tvTipLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreated = btnCreated;
    this.btnDelete = btnDelete;
    this.btnTeamLogo = btnTeamLogo;
    this.edtTeamName = edtTeamName;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvTipLogo = tvTipLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubTeamCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached, so
    // the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubTeamCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit that parent's type. attachToRoot
    // stays false so the returned view is the layout root that bind expects, not the parent. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_club_team_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubTeamCreateBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Every success path returns inside this block, and each break falls through to the throw with
    // id naming the failed lookup. If several views are missing, only the earliest in this order
    // is reported.
    missingId: {
      id = R.id.btn_created;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException.
      Button btnCreated = ViewBindings.findChildViewById(rootView, id);
      if (btnCreated == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_team_logo;
      ImageButton btnTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamLogo == null) {
        break missingId;
      }

      id = R.id.edt_team_name;
      EditText edtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (edtTeamName == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_tip_logo;
      TextView tvTipLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityClubTeamCreateBinding((ConstraintLayout) rootView, btnCreated, btnDelete,
          btnTeamLogo, edtTeamName, layoutBottom, layoutTop, tvTipLogo, tvTitle);
    }
    // getResourceName gives the package:type/name form, so an absent edt_team_name is reported as
    // ending in id/edt_team_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
