/*
 * Binds the ranking activity list item layout, a LinearLayout root with seven required children: a
 * MyProgressBar, a SimpleDraweeView icon, an AlternateBoldTextView rank and four TextViews. Either
 * inflate overload inflates the layout and passes its root to bind, which resolves every child
 * before building the binding, so an instance exists only when all seven were found. The fields
 * are final, so a binding always points at the one view tree it was built from.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyProgressBar;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewRankAvtivityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyProgressBar myprogressbarActivityBar;

  @NonNull
  public final SimpleDraweeView sivRankListIcon;

  @NonNull
  public final TextView tvRankActivityListScore;

  @NonNull
  public final TextView tvRankListCity;

  @NonNull
  public final TextView tvRankListName;

  @NonNull
  public final AlternateBoldTextView tvRankListRank;

  @NonNull
  public final TextView viewRankListActive;

  private ViewRankAvtivityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyProgressBar myprogressbarActivityBar, @NonNull SimpleDraweeView sivRankListIcon,
      @NonNull TextView tvRankActivityListScore, @NonNull TextView tvRankListCity,
      @NonNull TextView tvRankListName, @NonNull AlternateBoldTextView tvRankListRank,
      @NonNull TextView viewRankListActive) {
    this.rootView = rootView;
    this.myprogressbarActivityBar = myprogressbarActivityBar;
    this.sivRankListIcon = sivRankListIcon;
    this.tvRankActivityListScore = tvRankActivityListScore;
    this.tvRankListCity = tvRankListCity;
    this.tvRankListName = tvRankListName;
    this.tvRankListRank = tvRankListRank;
    this.viewRankListActive = viewRankListActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankAvtivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent is passed, so the root has no container layout
    // params and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankAvtivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, only when
    // attachToParent is true, and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_rank_avtivity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankAvtivityListItemBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    // Checks follow the order below, so when several children are absent the first in this order
    // is reported; for example, with both the icon and the city missing, the error names
    // siv_rank_list_icon.
    missingId: {
      id = R.id.myprogressbar_activity_bar;
      // The generic lookup is cast to the declared type at this assignment, so a child with this
      // id but of another class throws ClassCastException rather than reaching the null check.
      MyProgressBar myprogressbarActivityBar = ViewBindings.findChildViewById(rootView, id);
      if (myprogressbarActivityBar == null) {
        break missingId;
      }

      id = R.id.siv_rank_list_icon;
      SimpleDraweeView sivRankListIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivRankListIcon == null) {
        break missingId;
      }

      id = R.id.tv_rank_activity_list_score;
      TextView tvRankActivityListScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRankActivityListScore == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_city;
      TextView tvRankListCity = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListCity == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_name;
      TextView tvRankListName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListName == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_rank;
      AlternateBoldTextView tvRankListRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListRank == null) {
        break missingId;
      }

      id = R.id.view_rank_list_active;
      TextView viewRankListActive = ViewBindings.findChildViewById(rootView, id);
      if (viewRankListActive == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ViewRankAvtivityListItemBinding((LinearLayout) rootView, myprogressbarActivityBar,
          sivRankListIcon, tvRankActivityListScore, tvRankListCity, tvRankListName, tvRankListRank,
          viewRankListActive);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.bravalin.insaitjoyball:id/tv_rank_list_city".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
