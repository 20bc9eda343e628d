/*
 * Binds the fragment_train_list layout, whose root is a LinearLayout, to its one required child, a
 * HeaderGridView found by id. The inflate overloads build the layout and pass its root to bind,
 * which throws with the id's resource name if the grid is absent.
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
import com.bravalin.insaitjoyball.view.HeaderGridView;

public final class FragmentTrainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderGridView gridViewTrainListContent;

  private FragmentTrainListBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderGridView gridViewTrainListContent) {
    this.rootView = rootView;
    this.gridViewTrainListContent = gridViewTrainListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root that bind
    // expects, and adds it to parent separately. parent must then be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.gridView_train_list_content;
      HeaderGridView gridViewTrainListContent = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTrainListContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though the grid was
      // found.
      return new FragmentTrainListBinding((LinearLayout) rootView, gridViewTrainListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
