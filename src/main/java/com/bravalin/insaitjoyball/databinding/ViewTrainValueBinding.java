/*
 * Binds the view_train_value layout, a ConstraintLayout holding a GIF animation, a title text and
 * a bold value text, to typed final fields. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks up each child by id and either builds the holder or throws when a
 * child is missing. getRoot then returns that root so the caller can place it on screen.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cunoraz.gifview.library.GifView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * UI view训练参数看板
 */
public final class ViewTrainValueBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifView trainvalueviewAnimation;

  @NonNull
  public final TextView trainvalueviewTitle;

  @NonNull
  public final AlternateBoldTextView trainvalueviewValue;

  private ViewTrainValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifView trainvalueviewAnimation, @NonNull TextView trainvalueviewTitle,
      @NonNull AlternateBoldTextView trainvalueviewValue) {
    this.rootView = rootView;
    this.trainvalueviewAnimation = trainvalueviewAnimation;
    this.trainvalueviewTitle = trainvalueviewTitle;
    this.trainvalueviewValue = trainvalueviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached to a container nor given layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the layout root rather than the parent; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_train_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break reports the first missing child; the
    // lookups run in the order animation, title, value.
    missingId: {
      id = R.id.trainvalueview_animation;
      GifView trainvalueviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (trainvalueviewAnimation == null) {
        break missingId;
      }

      id = R.id.trainvalueview_title;
      TextView trainvalueviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainvalueviewTitle == null) {
        break missingId;
      }

      id = R.id.trainvalueview_value;
      AlternateBoldTextView trainvalueviewValue = ViewBindings.findChildViewById(rootView, id);
      if (trainvalueviewValue == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new ViewTrainValueBinding((ConstraintLayout) rootView, trainvalueviewAnimation,
          trainvalueviewTitle, trainvalueviewValue);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
