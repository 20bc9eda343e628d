/*
 * Gives typed access to the views of the activity_login layout, so callers use fields instead of
 * looking each view up. Both inflate methods build the view tree from R.layout.activity_login and
 * end in bind. bind can also be called on a tree built elsewhere. It finds each required view
 * below the root, wraps the top bar subtree in a CommonInclBarBinding, and passes everything to
 * the private constructor. If any required view is absent, no binding is returned and a
 * NullPointerException names the missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * This class holds the layer and views of {@code activity_login.xml}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout; getRoot returns it, and a top view
   * of another type makes bind throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accountSwitchBtn;

  /**
   * Looked up by id below the root rather than taken from the root itself, so this is a separate
   * view from rootView.
   */
  @NonNull
  public final ConstraintLayout activityLogin;

  @NonNull
  public final Button btnChangeType;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnLoginRb;

  @NonNull
  public final ImageView imgLoginQq;

  @NonNull
  public final ImageView imgLoginWechat;

  @NonNull
  public final ImageView imgLoginWeibo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final MyInputView inputLoginAccount;

  @NonNull
  public final MyInputView inputPassword;

  @NonNull
  public final MyInputView inputVerificationCode;

  @NonNull
  public final LinearLayout layoutLoginAgreement;

  @NonNull
  public final LinearLayout layoutLoginAgreementCh;

  @NonNull
  public final LinearLayout layoutLoginAgreementEn;

  @NonNull
  public final LinearLayout layoutLoginBottomContent;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final ConstraintLayout layoutVerification;

  @NonNull
  public final LinearLayout linearLoginCn;

  @NonNull
  public final Button textViewForgetPassword;

  @NonNull
  public final TextView textViewNextOrDoneBtn;

  /**
   * Holds the nested binding that bind builds from the view with id topBar, rather than that view
   * itself.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreement;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreementEn;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicy;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicyEn;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; each
   * field is final and set once here, so a binding never changes which views it points to.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountSwitchBtn, @NonNull ConstraintLayout activityLogin,
      @NonNull Button btnChangeType, @NonNull Button btnGetCode, @NonNull Button btnLoginRb,
      @NonNull ImageView imgLoginQq, @NonNull ImageView imgLoginWechat,
      @NonNull ImageView imgLoginWeibo, @NonNull ImageView imgLogo,
      @NonNull MyInputView inputLoginAccount, @NonNull MyInputView inputPassword,
      @NonNull MyInputView inputVerificationCode, @NonNull LinearLayout layoutLoginAgreement,
      @NonNull LinearLayout layoutLoginAgreementCh, @NonNull LinearLayout layoutLoginAgreementEn,
      @NonNull LinearLayout layoutLoginBottomContent, @NonNull LinearLayout layoutPassword,
      @NonNull ConstraintLayout layoutVerification, @NonNull LinearLayout linearLoginCn,
      @NonNull Button textViewForgetPassword, @NonNull TextView textViewNextOrDoneBtn,
      @NonNull CommonInclBarBinding topBar, @NonNull MyriadProRegularTextView tvLoginAgreement,
      @NonNull MyriadProRegularTextView tvLoginAgreementEn,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicy,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicyEn) {
    this.rootView = rootView;
    this.accountSwitchBtn = accountSwitchBtn;
    this.activityLogin = activityLogin;
    this.btnChangeType = btnChangeType;
    this.btnGetCode = btnGetCode;
    this.btnLoginRb = btnLoginRb;
    this.imgLoginQq = imgLoginQq;
    this.imgLoginWechat = imgLoginWechat;
    this.imgLoginWeibo = imgLoginWeibo;
    this.imgLogo = imgLogo;
    this.inputLoginAccount = inputLoginAccount;
    this.inputPassword = inputPassword;
    this.inputVerificationCode = inputVerificationCode;
    this.layoutLoginAgreement = layoutLoginAgreement;
    this.layoutLoginAgreementCh = layoutLoginAgreementCh;
    this.layoutLoginAgreementEn = layoutLoginAgreementEn;
    this.layoutLoginBottomContent = layoutLoginBottomContent;
    this.layoutPassword = layoutPassword;
    this.layoutVerification = layoutVerification;
    this.linearLoginCn = linearLoginCn;
    this.textViewForgetPassword = textViewForgetPassword;
    this.textViewNextOrDoneBtn = textViewNextOrDoneBtn;
    this.topBar = topBar;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginAgreementEn = tvLoginAgreementEn;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginPrivacyPolicyEn = tvLoginPrivacyPolicyEn;
  }

  /**
   * Returns the top view of the bound tree, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params from the XML are discarded
   * and the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Checks views in a fixed order and reports only the first one missing; a view of the wrong
   * class makes its assignment throw a ClassCastException rather than the error below.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Storing id before each lookup is what lets the code after the block name the failing view;
      // a lookup added without this step would report the previous id.
      id = R.id.accountSwitchBtn;
      ImageButton accountSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitchBtn == null) {
        break missingId;
      }

      id = R.id.activity_login;
      ConstraintLayout activityLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = R.id.btn_change_type;
      Button btnChangeType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeType == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login_rb;
      Button btnLoginRb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRb == null) {
        break missingId;
      }

      id = R.id.img_login_qq;
      ImageView imgLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginQq == null) {
        break missingId;
      }

      id = R.id.img_login_wechat;
      ImageView imgLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginWechat == null) {
        break missingId;
      }

      id = R.id.img_login_weibo;
      ImageView imgLoginWeibo = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginWeibo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.input_login_account;
      MyInputView inputLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginAccount == null) {
        break missingId;
      }

      id = R.id.input_password;
      MyInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      MyInputView inputVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerificationCode == null) {
        break missingId;
      }

      id = R.id.layout_login_agreement;
      LinearLayout layoutLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreement == null) {
        break missingId;
      }

      id = R.id.layout_login_agreement_ch;
      LinearLayout layoutLoginAgreementCh = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreementCh == null) {
        break missingId;
      }

      id = R.id.layout_login_agreement_en;
      LinearLayout layoutLoginAgreementEn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreementEn == null) {
        break missingId;
      }

      id = R.id.layout_login_bottom_content;
      LinearLayout layoutLoginBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginBottomContent == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_verification;
      ConstraintLayout layoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerification == null) {
        break missingId;
      }

      id = R.id.linear_login_cn;
      LinearLayout linearLoginCn = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginCn == null) {
        break missingId;
      }

      id = R.id.textView_forget_password;
      Button textViewForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgetPassword == null) {
        break missingId;
      }

      id = R.id.textView_next_or_done_btn;
      TextView textViewNextOrDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewNextOrDoneBtn == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View because it is wrapped below in its own binding type, not stored
      // directly.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the top bar is found, before the remaining four views are
      // checked, so any exception it throws surfaces ahead of a missing view later in the list.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_login_agreement;
      MyriadProRegularTextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement_en;
      MyriadProRegularTextView tvLoginAgreementEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreementEn == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_policy;
      MyriadProRegularTextView tvLoginPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_policy_en;
      MyriadProRegularTextView tvLoginPrivacyPolicyEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyPolicyEn == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the root cast comes last, so it is tried only
      // after every child is found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, accountSwitchBtn,
          activityLogin, btnChangeType, btnGetCode, btnLoginRb, imgLoginQq, imgLoginWechat,
          imgLoginWeibo, imgLogo, inputLoginAccount, inputPassword, inputVerificationCode,
          layoutLoginAgreement, layoutLoginAgreementCh, layoutLoginAgreementEn,
          layoutLoginBottomContent, layoutPassword, layoutVerification, linearLoginCn,
          textViewForgetPassword, textViewNextOrDoneBtn, binding_topBar, tvLoginAgreement,
          tvLoginAgreementEn, tvLoginPrivacyPolicy, tvLoginPrivacyPolicyEn);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/img_logo for a missing img_logo, so the message names the view as the layout
    // does.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
