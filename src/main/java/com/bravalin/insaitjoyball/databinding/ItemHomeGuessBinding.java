/*
 * Binds the item_home_guess layout, exposing its root ConstraintLayout and one required text view.
 * inflate builds the tree and passes it to bind. bind either returns the binding or throws
 * NullPointerException naming typeTv.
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

import com.bravalin.insaitjoyball.R;

public final class ItemHomeGuessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeTv;

  private ItemHomeGuessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true relies on addView and a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGuessBinding bind(@NonNull View rootView) {
    // typeTv is the only required child, so it is the only ID the error can name.
    int id = R.id.typeTv;
    TextView typeTv = ViewBindings.findChildViewById(rootView, id);
    if (typeTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast here directly. A root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ItemHomeGuessBinding((ConstraintLayout) rootView, typeTv);
  }
}
