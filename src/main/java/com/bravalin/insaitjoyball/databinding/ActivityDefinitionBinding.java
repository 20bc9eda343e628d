/*
 * Binds the activity_definition layout: a WebView and an included top bar under a ConstraintLayout
 * root. The top bar is wrapped in its own CommonInclBarBinding rather than held as a raw view.
 * bind looks up both under the root and fails with a NullPointerException naming the first missing
 * id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityDefinitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under layout_top_bar, not that view itself.
   */
  @NonNull
  public final CommonInclBarBinding layoutTopBar;

  @NonNull
  public final WebView webDefinition;

  private ActivityDefinitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarBinding layoutTopBar, @NonNull WebView webDefinition) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.webDefinition = webDefinition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The optional addView then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinitionBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_top_bar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // Wraps the found view right away, before web_definition is looked up, so the top bar's
      // children are reached through this nested object.
      CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

      id = R.id.web_definition;
      WebView webDefinition = ViewBindings.findChildViewById(rootView, id);
      if (webDefinition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs only after both lookups succeed.
      return new ActivityDefinitionBinding((ConstraintLayout) rootView, binding_layoutTopBar, webDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
