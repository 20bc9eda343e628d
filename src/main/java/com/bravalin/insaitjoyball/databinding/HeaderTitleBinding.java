/*
 * Binds the header_title layout, a ConstraintLayout root with one TextView, headerTv. inflate
 * creates the tree and delegates to bind. bind finds headerTv below the root, casts the root to
 * ConstraintLayout, and throws NullPointerException naming the id if the text view is missing.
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

public final class HeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTv;

  private HeaderTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.header_title, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static HeaderTitleBinding bind(@NonNull View rootView) {
  int id;
  // The labeled block is the single exit for failed lookups: a break skips the constructor and
  // falls through to the exception below, while success returns from inside the block.
  missingId: {
    id = R.id.headerTv;
    TextView headerTv = ViewBindings.findChildViewById(rootView, id);
    if (headerTv == null) {
      break missingId;
    }

    return new HeaderTitleBinding((ConstraintLayout) rootView, headerTv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
