/*
 * Binds the down-select layout, whose root must be a LinearLayout, and exposes its one required
 * ListView. inflate inflates the layout and passes the root to bind. bind looks up the ListView by
 * ID and, if it is absent, throws a NullPointerException naming that ID.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinViewDownSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewSelect;

  private ShinViewDownSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewSelect) {
    this.rootView = rootView;
    this.listViewSelect = listViewSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewDownSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewDownSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root LayoutParams from parent.
    // addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shin_view_down_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewDownSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView_select;
      ListView listViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (listViewSelect == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once the ListView has been found.
      return new ShinViewDownSelectBinding((LinearLayout) rootView, listViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
