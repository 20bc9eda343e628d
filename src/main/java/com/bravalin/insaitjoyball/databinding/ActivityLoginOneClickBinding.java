/*
 * Gives typed access to the views of the activity_login_one_click layout. inflate builds the tree
 * from R.layout.activity_login_one_click and passes it to bind, which can also take a tree built
 * elsewhere. bind finds each required view below the root and hands them to the private
 * constructor. Unlike the other fields, activityLogin is the root itself, so it and getRoot return
 * the same RelativeLayout. A missing view stops bind with a NullPointerException naming its id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

/**
 * This class holds the layer and views of {@code activity_login_one_click.xml}.
 */
public final class ActivityLoginOneClickBinding implements ViewBinding {
  /**
   * Set from the view given to bind; the same object is also stored in activityLogin.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not searched for by id: bind takes the root as this view, so code using it acts on the whole
   * layout.
   */
  @NonNull
  public final RelativeLayout activityLogin;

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
  public final LinearLayout layoutLoginAgreement;

  @NonNull
  public final LinearLayout layoutLoginAgreementCh;

  @NonNull
  public final LinearLayout layoutLoginAgreementEn;

  @NonNull
  public final LinearLayout layoutLoginBottomContent;

  @NonNull
  public final LinearLayout linearLoginCn;

  @NonNull
  public final Button machineTv;

  @NonNull
  public final Button numberLoginBtn;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView providerTv;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreement;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreementEn;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicy;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicyEn;

  /**
   * Only bind calls this, after all 18 looked-up views are known to be non-null; the first two
   * arguments are the same view.
   */
  private ActivityLoginOneClickBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull Button btnLoginRb,
      @NonNull ImageView imgLoginQq, @NonNull ImageView imgLoginWechat,
      @NonNull ImageView imgLoginWeibo, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutLoginAgreement, @NonNull LinearLayout layoutLoginAgreementCh,
      @NonNull LinearLayout layoutLoginAgreementEn, @NonNull LinearLayout layoutLoginBottomContent,
      @NonNull LinearLayout linearLoginCn, @NonNull Button machineTv, @NonNull Button numberLoginBtn,
      @NonNull TextView numberTv, @NonNull TextView providerTv,
      @NonNull MyriadProRegularTextView tvLoginAgreement,
      @NonNull MyriadProRegularTextView tvLoginAgreementEn,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicy,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicyEn) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.btnLoginRb = btnLoginRb;
    this.imgLoginQq = imgLoginQq;
    this.imgLoginWechat = imgLoginWechat;
    this.imgLoginWeibo = imgLoginWeibo;
    this.imgLogo = imgLogo;
    this.layoutLoginAgreement = layoutLoginAgreement;
    this.layoutLoginAgreementCh = layoutLoginAgreementCh;
    this.layoutLoginAgreementEn = layoutLoginAgreementEn;
    this.layoutLoginBottomContent = layoutLoginBottomContent;
    this.linearLoginCn = linearLoginCn;
    this.machineTv = machineTv;
    this.numberLoginBtn = numberLoginBtn;
    this.numberTv = numberTv;
    this.providerTv = providerTv;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginAgreementEn = tvLoginAgreementEn;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginPrivacyPolicyEn = tvLoginPrivacyPolicyEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params are discarded and the caller
   * must add getRoot somewhere itself.
   */
  @NonNull
  public static ActivityLoginOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root without adding it; the add, if wanted, happens next.
    View root = inflater.inflate(R.layout.activity_login_one_click, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose top is a RelativeLayout holding these ids; the order of the
   * checks decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityLoginOneClickBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of another type throws a
      // ClassCastException instead of the missing-view error.
      RelativeLayout activityLogin = (RelativeLayout) rootView;

      // From here on, each id is stored before its lookup so the failure path below can report it.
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

      id = R.id.linear_login_cn;
      LinearLayout linearLoginCn = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginCn == null) {
        break missingId;
      }

      // Typed as a Button, as is numberLoginBtn, while numberTv and providerTv are plain
      // TextViews; a view of another class here throws a ClassCastException.
      id = R.id.machineTv;
      Button machineTv = ViewBindings.findChildViewById(rootView, id);
      if (machineTv == null) {
        break missingId;
      }

      id = R.id.numberLoginBtn;
      Button numberLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (numberLoginBtn == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.providerTv;
      TextView providerTv = ViewBindings.findChildViewById(rootView, id);
      if (providerTv == null) {
        break missingId;
      }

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

      // Reached only when all 18 lookups succeeded; rootView is cast again here and passed twice,
      // once as the root and once as activityLogin.
      return new ActivityLoginOneClickBinding((RelativeLayout) rootView, activityLogin, btnLoginRb,
          imgLoginQq, imgLoginWechat, imgLoginWeibo, imgLogo, layoutLoginAgreement,
          layoutLoginAgreementCh, layoutLoginAgreementEn, layoutLoginBottomContent, linearLoginCn,
          machineTv, numberLoginBtn, numberTv, providerTv, tvLoginAgreement, tvLoginAgreementEn,
          tvLoginPrivacyPolicy, tvLoginPrivacyPolicyEn);
    }
    // Converts the failing id to its resource name for the message; with numberTv absent but every
    // earlier view present, that is the numberTv id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
