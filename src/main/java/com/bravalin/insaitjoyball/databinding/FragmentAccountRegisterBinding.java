/*
 * Binds the registration layout fragment_account_register to typed fields: buttons, three input
 * views, an agreement row, title and agreement texts, and an included top bar exposed as its own
 * CommonInclBarBinding. Calls flow from inflate to bind. bind looks up each required id in a fixed
 * order and binds the included bar as soon as its view is found. Only after every check passes
 * does it build the binding through the private constructor. Any missing view or wrong root type
 * aborts with an exception, so no field of a returned binding is null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyInputView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

/**
 * Instances come only from bind, so every field, including topBar, has been checked before
 * construction.
 */
public final class FragmentAccountRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginRb;

  @NonNull
  public final Button btnRegisterGetCode;

  @NonNull
  public final MyInputView inputNickname;

  @NonNull
  public final MyInputView inputRegisterAccount;

  @NonNull
  public final MyInputView inputRegisterVerificationCode;

  @NonNull
  public final ConstraintLayout layoutEmailRegisterRoot;

  @NonNull
  public final LinearLayout layoutLoginAgreementCh;

  @NonNull
  public final Button textViewRegisterDoneBtn;

  /**
   * Holds a nested binding for the included bar, not the bar's View itself.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvEmailRegisterTitle;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreement;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicy;

  private FragmentAccountRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginRb, @NonNull Button btnRegisterGetCode,
      @NonNull MyInputView inputNickname, @NonNull MyInputView inputRegisterAccount,
      @NonNull MyInputView inputRegisterVerificationCode,
      @NonNull ConstraintLayout layoutEmailRegisterRoot,
      @NonNull LinearLayout layoutLoginAgreementCh, @NonNull Button textViewRegisterDoneBtn,
      @NonNull CommonInclBarBinding topBar, @NonNull TextView tvEmailRegisterTitle,
      @NonNull MyriadProRegularTextView tvLoginAgreement,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicy) {
    this.rootView = rootView;
    this.btnLoginRb = btnLoginRb;
    this.btnRegisterGetCode = btnRegisterGetCode;
    this.inputNickname = inputNickname;
    this.inputRegisterAccount = inputRegisterAccount;
    this.inputRegisterVerificationCode = inputRegisterVerificationCode;
    this.layoutEmailRegisterRoot = layoutEmailRegisterRoot;
    this.layoutLoginAgreementCh = layoutLoginAgreementCh;
    this.textViewRegisterDoneBtn = textViewRegisterDoneBtn;
    this.topBar = topBar;
    this.tvEmailRegisterTitle = tvEmailRegisterTitle;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is this layout's root; a non-null parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_account_register, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in this fixed order and the first absent id is the one reported. For example,
    // with both input_nickname and tv_login_agreement missing, the error names input_nickname.
    missingId: {
      id = R.id.btn_login_rb;
      Button btnLoginRb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRb == null) {
        break missingId;
      }

      id = R.id.btn_register_get_code;
      Button btnRegisterGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterGetCode == null) {
        break missingId;
      }

      id = R.id.input_nickname;
      MyInputView inputNickname = ViewBindings.findChildViewById(rootView, id);
      if (inputNickname == null) {
        break missingId;
      }

      id = R.id.input_register_account;
      MyInputView inputRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterAccount == null) {
        break missingId;
      }

      id = R.id.input_register_verification_code;
      MyInputView inputRegisterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterVerificationCode == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the five lookups above succeed.
      ConstraintLayout layoutEmailRegisterRoot = (ConstraintLayout) rootView;

      id = R.id.layout_login_agreement_ch;
      LinearLayout layoutLoginAgreementCh = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreementCh == null) {
        break missingId;
      }

      id = R.id.textView_register_done_btn;
      Button textViewRegisterDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterDoneBtn == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding next.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any failure inside CommonInclBarBinding.bind surfaces here, before the three text views
      // below are checked.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_email_register_title;
      TextView tvEmailRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      // Declared as the app's text view subclass, so a plain TextView under tv_login_agreement
      // throws ClassCastException here.
      MyriadProRegularTextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_policy;
      MyriadProRegularTextView tvLoginPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only after all checks. The root fills both rootView and layoutEmailRegisterRoot,
      // and topBar receives the nested binding, not the found View.
      return new FragmentAccountRegisterBinding((ConstraintLayout) rootView, btnLoginRb,
          btnRegisterGetCode, inputNickname, inputRegisterAccount, inputRegisterVerificationCode,
          layoutEmailRegisterRoot, layoutLoginAgreementCh, textViewRegisterDoneBtn,
          binding_topBar, tvEmailRegisterTitle, tvLoginAgreement, tvLoginPrivacyPolicy);
    }
    // id still names the failed lookup. getResourceName turns it into package:id/name, so a
    // missing btn_register_get_code yields a message ending in :id/btn_register_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
