/*
 * Holds typed references to the widgets of the reset-password layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind. bind looks up each required
 * child, stops at the first one it cannot find, and only then builds the holder. The holder's
 * fields never change after construction.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyInputView;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetSendGetCode;

  @NonNull
  public final MyInputView confirmPassword;

  @NonNull
  public final MyInputView inputPassword;

  @NonNull
  public final MyInputView inputResetEmail;

  @NonNull
  public final MyInputView inputVerificationCode;

  /**
   * This is the same object as the root: bind casts the root instead of searching for it, so this
   * field and getRoot return one instance.
   */
  @NonNull
  public final RelativeLayout layoutResetPasswordRoot;

  @NonNull
  public final TextView textViewResetBtn;

  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetSendGetCode, @NonNull MyInputView confirmPassword,
      @NonNull MyInputView inputPassword, @NonNull MyInputView inputResetEmail,
      @NonNull MyInputView inputVerificationCode,
      @NonNull RelativeLayout layoutResetPasswordRoot, @NonNull TextView textViewResetBtn) {
    this.rootView = rootView;
    this.btnResetSendGetCode = btnResetSendGetCode;
    this.confirmPassword = confirmPassword;
    this.inputPassword = inputPassword;
    this.inputResetEmail = inputResetEmail;
    this.inputVerificationCode = inputVerificationCode;
    this.layoutResetPasswordRoot = layoutResetPasswordRoot;
    this.textViewResetBtn = textViewResetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters; attaching
    // is done by hand in the next step. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break always carries the id of the view that was not
    // found.
    missingId: {
      id = R.id.btn_reset_send_get_code;
      Button btnResetSendGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSendGetCode == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      MyInputView confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.input_password;
      MyInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_reset_email;
      MyInputView inputResetEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputResetEmail == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      MyInputView inputVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerificationCode == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated, because no break can follow this step. A
      // root of another type fails here with ClassCastException instead of the missing-view error.
      RelativeLayout layoutResetPasswordRoot = (RelativeLayout) rootView;

      id = R.id.textView_reset_btn;
      TextView textViewResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetBtn == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((RelativeLayout) rootView, btnResetSendGetCode,
          confirmPassword, inputPassword, inputResetEmail, inputVerificationCode,
          layoutResetPasswordRoot, textViewResetBtn);
    }
    // This is reached only through a break. For example, if confirm_password is absent, the button
    // check passes, id is set to confirm_password's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
