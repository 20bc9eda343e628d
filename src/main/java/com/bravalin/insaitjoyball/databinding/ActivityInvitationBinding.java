/*
 * Holds typed references to the views of the activity_invitation layout. Either inflate overload
 * builds the tree and hands its root to bind. bind looks up four required descendants in a fixed
 * order, reuses the root as containt, and only then calls the private constructor, so every public
 * field is non-null once an instance exists. If a view is absent, bind throws a
 * NullPointerException that names that view's resource.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInvitationBack;

  @NonNull
  public final ImageButton btnInvitationShare;

  /**
   * This is the same object that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containt;

  @NonNull
  public final ImageView contentImgV;

  @NonNull
  public final ConstraintLayout topBar;

  private ActivityInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnInvitationBack, @NonNull ImageButton btnInvitationShare,
      @NonNull ConstraintLayout containt, @NonNull ImageView contentImgV,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.btnInvitationBack = btnInvitationBack;
    this.btnInvitationShare = btnInvitationShare;
    this.containt = containt;
    this.contentImgV = contentImgV;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and attaching is done by hand below. Passing true would make the
    // inflater return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so on a break it names the view that was absent. Only
    // the first missing view in this order is reported, even if later ones are missing too.
    missingId: {
      id = R.id.btn_invitation_back;
      // The result is cast to ImageButton at this assignment. A view that has this id but another
      // type throws ClassCastException rather than the missing-view error.
      ImageButton btnInvitationBack = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationBack == null) {
        break missingId;
      }

      id = R.id.btn_invitation_share;
      ImageButton btnInvitationShare = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationShare == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup. The cast at the constructor call below
      // depends on the root having the same type.
      ConstraintLayout containt = (ConstraintLayout) rootView;

      id = R.id.contentImgV;
      ImageView contentImgV = ViewBindings.findChildViewById(rootView, id);
      if (contentImgV == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityInvitationBinding((ConstraintLayout) rootView, btnInvitationBack,
          btnInvitationShare, containt, contentImgV, topBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // that is not a resource would throw here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
