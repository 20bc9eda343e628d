/*
 * Holds typed references to the views of the activity_user_home_team layout, so callers reach its
 * buttons, lists and labels without repeated lookups. Both inflate overloads build the view tree
 * and end in bind; bind can also be called directly on a root that is already inflated. bind looks
 * up each required child in a fixed order and wraps the included top bar in its own binding. It
 * stops with an exception at the first missing view. All fields are final and set once in the
 * private constructor, so one binding always reflects a single view tree.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityUserHomeTeamBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout selectedLayout;

  @NonNull
  public final RecyclerView selectedRecycler;

  @NonNull
  public final TextView tipTv;

  /**
   * A nested binding rather than a raw view: bind builds it from the root of the included bar.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvTeamName;

  private ActivityUserHomeTeamBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull RelativeLayout layoutBottom, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout selectedLayout,
      @NonNull RecyclerView selectedRecycler, @NonNull TextView tipTv,
      @NonNull CommonInclBarBinding topBar, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.selectedLayout = selectedLayout;
    this.selectedRecycler = selectedRecycler;
    this.tipTv = tipTv;
    this.topBar = topBar;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached; the
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent still supplies layout params but inflate
    // returns the new root rather than the parent, which bind needs. Attaching is done by hand
    // below, and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_user_home_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so on a break id names exactly the view that was
    // not found. Lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedLayout;
      ConstraintLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.selectedRecycler;
      RecyclerView selectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecycler == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always receives the found include
      // root.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // such as the root of a different layout.
      return new ActivityUserHomeTeamBinding((ConstraintLayout) rootView, btnDone, layoutBottom,
          recyclerView, scrollView, selectedLayout, selectedRecycler, tipTv, binding_topBar,
          tvTeamName);
    }
    // Turns the int id into its full resource name; for example, a missing tv_team_name yields
    // com.bravalin.insaitjoyball:id/tv_team_name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
