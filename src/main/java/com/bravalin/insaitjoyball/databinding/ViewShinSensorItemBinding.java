/*
 * Binds the view_shin_sensor_item layout to typed fields: a RelativeLayout root holding one
 * CheckBox and one TextView. Callers either inflate the layout through one of the inflate
 * overloads, which always end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by id and either returns a binding holding all of them or throws
 * naming the first id it could not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewShinSensorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox shinSensorItemCheckBox;

  @NonNull
  public final TextView shinSensorItemInfo;

  private ViewShinSensorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox shinSensorItemCheckBox, @NonNull TextView shinSensorItemInfo) {
    this.rootView = rootView;
    this.shinSensorItemCheckBox = shinSensorItemCheckBox;
    this.shinSensorItemInfo = shinSensorItemInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shin_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinSensorItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.shin_sensor_item_checkBox;
      CheckBox shinSensorItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (shinSensorItemCheckBox == null) {
        break missingId;
      }

      id = R.id.shin_sensor_item_info;
      TextView shinSensorItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (shinSensorItemInfo == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ViewShinSensorItemBinding((RelativeLayout) rootView, shinSensorItemCheckBox,
          shinSensorItemInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
