/*
 * Wraps an inflated item_team_member_sync layout and holds direct references to seven of its
 * descendant views. The inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind looks up each view by ID and throws at the first one it cannot find. Only when all
 * lookups succeed does it call the private constructor.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

public final class ItemTeamMemberSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor from a lookup in bind, and bind never
   * constructs the binding while any lookup returned null.
   */
  @NonNull
  public final ImageView imgHeaderHost;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final ImageView imgShinguard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView sivMemberIcon;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvShinName;

  private ItemTeamMemberSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHeaderHost, @NonNull ImageView imgResult,
      @NonNull ImageView imgShinguard, @NonNull ProgressBar progressBar,
      @NonNull SimpleDraweeView sivMemberIcon, @NonNull TextView tvMemberName,
      @NonNull TextView tvShinName) {
    this.rootView = rootView;
    this.imgHeaderHost = imgHeaderHost;
    this.imgResult = imgResult;
    this.imgShinguard = imgShinguard;
    this.progressBar = progressBar;
    this.sivMemberIcon = sivMemberIcon;
    this.tvMemberName = tvMemberName;
    this.tvShinName = tvShinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a non-null parent only supplies layout
    // parameters; the root is added afterwards, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_member_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberSyncBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the labeled block it still holds
    // the ID of the view that was not found.
    int id;
    // Lookups run in a fixed order and the first null result breaks out; for example, if
    // img_header_host is found but img_result is not, id equals R.id.img_result and the later
    // lookups are skipped.
    missingId: {
      id = R.id.img_header_host;
      ImageView imgHeaderHost = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderHost == null) {
        break missingId;
      }

      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.img_shinguard;
      ImageView imgShinguard = ViewBindings.findChildViewById(rootView, id);
      if (imgShinguard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.siv_member_icon;
      SimpleDraweeView sivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberIcon == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_shin_name;
      TextView tvShinName = ViewBindings.findChildViewById(rootView, id);
      if (tvShinName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ItemTeamMemberSyncBinding((ConstraintLayout) rootView, imgHeaderHost, imgResult,
          imgShinguard, progressBar, sivMemberIcon, tvMemberName, tvShinName);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
