/*
 * Holds typed references to the cheer-props screen: an empty-state container, a header row with
 * image, name text and a button, and a recycler list. The inflate overloads create the tree and
 * pass it to bind. bind finds each of the seven children by id. Only a complete set produces a
 * holder; otherwise the first missing id is reported.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinCheerPropsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id lookup, unlike the root. This is a child container, even though it has the same
   * type as the root.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final Button usedBtn;

  private FragmentShinCheerPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull ImageView imageView4, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView3, @NonNull LinearLayout topView,
      @NonNull Button usedBtn) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imageView4 = imageView4;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.textView3 = textView3;
    this.topView = topView;
    this.usedBtn = usedBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinCheerPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinCheerPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_shin_cheer_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinCheerPropsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Seven lookups run in field order, and each stores its id first so a failed one can be named.
    missingId: {
      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to RecyclerView on assignment, so a view with this id of another type
      // throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.usedBtn;
      Button usedBtn = ViewBindings.findChildViewById(rootView, id);
      if (usedBtn == null) {
        break missingId;
      }

      // All seven children are non-null here. The cast requires the root to be a ConstraintLayout.
      return new FragmentShinCheerPropsBinding((ConstraintLayout) rootView, emptyView, imageView4,
          nameTv, recyclerView, textView3, topView, usedBtn);
    }
    // For example, if topView is absent, the six checks before it passed and id holds topView's id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
