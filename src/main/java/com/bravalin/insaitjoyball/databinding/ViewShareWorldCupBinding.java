/*
 * Binds the view_share_world_cup layout, whose LinearLayout root must contain a RoundedImageView
 * with id bg_competition. The inflate overloads build the hierarchy and pass its root to bind,
 * which returns the holder or throws if that one child is missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareWorldCupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView bgCompetition;

  private ViewShareWorldCupBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView bgCompetition) {
    this.rootView = rootView;
    this.bgCompetition = bgCompetition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWorldCupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWorldCupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; addView attaches it only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_share_world_cup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWorldCupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_competition;
      RoundedImageView bgCompetition = ViewBindings.findChildViewById(rootView, id);
      if (bgCompetition == null) {
        break missingId;
      }

      // Reached only once bg_competition is found; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown here.
      return new ViewShareWorldCupBinding((LinearLayout) rootView, bgCompetition);
    }
    // The only break follows the bg_competition lookup, so the message always ends in
    // :id/bg_competition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
