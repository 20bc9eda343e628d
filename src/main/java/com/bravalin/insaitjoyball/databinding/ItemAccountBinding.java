/*
 * Binds an account list item, holding an avatar image, a selection-status image and two text views
 * for email and nickname under a LinearLayout root. Callers inflate it or pass an existing root to
 * bind. bind returns a binding only when all four children are present.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * A ViewBinding implementation for R.layout.item_account.
 */
@SuppressWarnings("unused")
public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgSelectionStatus;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtNickname;

  /**
   * Reached only from bind, once all four views are known to be present.
   */
  private ItemAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgSelectionStatus, @NonNull TextView txtEmail,
      @NonNull TextView txtNickname) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgSelectionStatus = imgSelectionStatus;
    this.txtEmail = txtEmail;
    this.txtNickname = txtNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root is returned. A parent given with attachToParent
    // false only supplies layout params, which suits list items that a container adds itself.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in the order avatar, selection status, email, nickname, and the
    // first one absent ends the search. For instance, a root lacking both txt_email and
    // txt_nickname fails on txt_email, because id still holds R.id.txt_email when the break
    // happens.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_selection_status;
      ImageView imgSelectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectionStatus == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      return new ItemAccountBinding((LinearLayout) rootView, imgAvatar, imgSelectionStatus, txtEmail,
          txtNickname);
    }
    // Builds the exception text from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
