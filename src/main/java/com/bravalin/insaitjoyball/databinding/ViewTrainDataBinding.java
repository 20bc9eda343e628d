/*
 * Binds the view_train_data layout, a LinearLayout root, to a GifView, two TextViews and an
 * AlternateBoldTextView. Callers reach bind either through inflate or directly with a root they
 * inflated themselves; bind is the only path to the private constructor. It looks up
 * gif_train_data_anim, tv_train_data_name, tv_train_data_unit and tv_train_data_value in order and
 * throws NullPointerException naming the first missing id, so no field of a returned binding is
 * null.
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

import com.cunoraz.gifview.library.GifView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewTrainDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifView gifTrainDataAnim;

  @NonNull
  public final TextView tvTrainDataName;

  @NonNull
  public final TextView tvTrainDataUnit;

  @NonNull
  public final AlternateBoldTextView tvTrainDataValue;

  /**
   * Private so that instances exist only after bind has checked every child for null.
   */
  private ViewTrainDataBinding(@NonNull LinearLayout rootView, @NonNull GifView gifTrainDataAnim,
      @NonNull TextView tvTrainDataName, @NonNull TextView tvTrainDataUnit,
      @NonNull AlternateBoldTextView tvTrainDataValue) {
    this.rootView = rootView;
    this.gifTrainDataAnim = gifTrainDataAnim;
    this.tvTrainDataName = tvTrainDataName;
    this.tvTrainDataUnit = tvTrainDataUnit;
    this.tvTrainDataValue = tvTrainDataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build the root's layout params; because attachment
    // is done separately, the value passed to bind is always the LinearLayout root.
    View root = inflater.inflate(R.layout.view_train_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainDataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.gif_train_data_anim;
      // GifView comes from an external library; a view under this id of any other class makes this
      // assignment throw ClassCastException.
      GifView gifTrainDataAnim = ViewBindings.findChildViewById(rootView, id);
      if (gifTrainDataAnim == null) {
        break missingId;
      }

      id = R.id.tv_train_data_name;
      TextView tvTrainDataName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainDataName == null) {
        break missingId;
      }

      id = R.id.tv_train_data_unit;
      TextView tvTrainDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainDataUnit == null) {
        break missingId;
      }

      id = R.id.tv_train_data_value;
      AlternateBoldTextView tvTrainDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainDataValue == null) {
        break missingId;
      }

      return new ViewTrainDataBinding((LinearLayout) rootView, gifTrainDataAnim, tvTrainDataName,
          tvTrainDataUnit, tvTrainDataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
