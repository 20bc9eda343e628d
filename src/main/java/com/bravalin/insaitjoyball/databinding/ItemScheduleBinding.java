/*
 * Holds direct references to the views of the item_schedule layout so callers can set them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads, both
 * of which end in bind, or hands an already inflated view straight to bind. bind resolves nine
 * child views by id and, when every one is found, passes them with the root to the private
 * constructor. The first id that is not found aborts binding with an exception naming that id. All
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView itemActivityName;

  @NonNull
  public final TextView itemActivityState;

  @NonNull
  public final ImageView itemActivityStateImg;

  @NonNull
  public final TextView itemActivityTime;

  @NonNull
  public final SimpleDraweeView sivTeamIcon;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final View viewSelect;

  private ItemScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull ImageView imgTop, @NonNull TextView itemActivityName,
      @NonNull TextView itemActivityState, @NonNull ImageView itemActivityStateImg,
      @NonNull TextView itemActivityTime, @NonNull SimpleDraweeView sivTeamIcon,
      @NonNull TextView tvTeamName, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.imgTop = imgTop;
    this.itemActivityName = itemActivityName;
    this.itemActivityState = itemActivityState;
    this.itemActivityStateImg = itemActivityStateImg;
    this.itemActivityTime = itemActivityTime;
    this.sivTeamIcon = sivTeamIcon;
    this.tvTeamName = tvTeamName;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and no parent-derived
    // LayoutParams are built for it; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and the actual attach is the addView below; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of item_schedule; the cast in the return throws
   * ClassCastException otherwise, even when every child is found.
   */
  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing; with several missing, only the first in this order is reported.
    missingId: {
      id = R.id.bottom;
      // findChildViewById searches rootView's children, not rootView itself; a view with this id
      // but another class fails the assignment with ClassCastException rather than returning null.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.item_activity_name;
      TextView itemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityName == null) {
        break missingId;
      }

      id = R.id.item_activity_state;
      TextView itemActivityState = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityState == null) {
        break missingId;
      }

      id = R.id.item_activity_state_img;
      ImageView itemActivityStateImg = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityStateImg == null) {
        break missingId;
      }

      id = R.id.item_activity_time;
      TextView itemActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTime == null) {
        break missingId;
      }

      id = R.id.siv_team_icon;
      SimpleDraweeView sivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivTeamIcon == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new ItemScheduleBinding((ConstraintLayout) rootView, bottom, imgTop, itemActivityName,
          itemActivityState, itemActivityStateImg, itemActivityTime, sivTeamIcon, tvTeamName,
          viewSelect);
    }
    // Reached only by a break; getResourceName turns the int id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
