/*
 * Holds two ArcRectProgressBar bars, a name label and two value labels, bound over the parent the
 * layout was inflated into. inflate requires that parent, attaches the layout to it and binds the
 * parent itself. As a result, getRoot returns the caller's container rather than a new view. bind
 * can also wrap any existing view that holds the five ids, with no type check on the root.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.ArcRectProgressBar;
import com.bravalin.insaitjoyball.R;

public final class ShinViewSectionPkLayoutBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind; this class never creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArcRectProgressBar barPkProcess1;

  @NonNull
  public final ArcRectProgressBar barPkProcess2;

  @NonNull
  public final TextView tvPkName;

  @NonNull
  public final TextView tvPkValue1;

  @NonNull
  public final TextView tvPkValue2;

  private ShinViewSectionPkLayoutBinding(@NonNull View rootView,
      @NonNull ArcRectProgressBar barPkProcess1, @NonNull ArcRectProgressBar barPkProcess2,
      @NonNull TextView tvPkName, @NonNull TextView tvPkValue1, @NonNull TextView tvPkValue2) {
    this.rootView = rootView;
    this.barPkProcess1 = barPkProcess1;
    this.barPkProcess2 = barPkProcess2;
    this.tvPkName = tvPkName;
    this.tvPkValue1 = tvPkValue1;
    this.tvPkValue2 = tvPkValue2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewSectionPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately. Calling inflate twice on one parent adds a second copy, and bind's
    // child-order search would find the first copy's views first.
    inflater.inflate(R.layout.shin_view_section_pk_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ShinViewSectionPkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run bar 1, bar 2, name, value 1, value 2. Each sets id first, so the break carries
      // the id of the first view not found.
      id = R.id.bar_pk_process1;
      ArcRectProgressBar barPkProcess1 = ViewBindings.findChildViewById(rootView, id);
      if (barPkProcess1 == null) {
        break missingId;
      }

      id = R.id.bar_pk_process2;
      ArcRectProgressBar barPkProcess2 = ViewBindings.findChildViewById(rootView, id);
      if (barPkProcess2 == null) {
        break missingId;
      }

      id = R.id.tv_pk_name;
      TextView tvPkName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkName == null) {
        break missingId;
      }

      id = R.id.tv_pk_value1;
      TextView tvPkValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue1 == null) {
        break missingId;
      }

      id = R.id.tv_pk_value2;
      TextView tvPkValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue2 == null) {
        break missingId;
      }

      // rootView is passed through as given, since the field is typed View.
      return new ShinViewSectionPkLayoutBinding(rootView, barPkProcess1, barPkProcess2, tvPkName,
          tvPkValue1, tvPkValue2);
    }
    // For example, a view with both bars but no tv_pk_name stops at the third lookup, and the
    // message names tv_pk_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
