/*
 * Binds the activity_wechat_feedback layout, whose ConstraintLayout root is exposed both as the
 * root and as layoutAboutRoot. It also holds a phone row, a QR image, a phone text and an included
 * top bar. Inflating goes through bind, which resolves the children in order, builds the nested
 * bar binding and throws on the first missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityWechatFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: the layout's root carries this id, so bind takes it by casting
   * the root instead of searching.
   */
  @NonNull
  public final ConstraintLayout layoutAboutRoot;

  @NonNull
  public final RelativeLayout layoutFeedbackPhone;

  @NonNull
  public final ImageView qrcodeImgView;

  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvFeedbackPhone;

  private ActivityWechatFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAboutRoot,
      @NonNull RelativeLayout layoutFeedbackPhone, @NonNull ImageView qrcodeImgView,
      @NonNull CommonInclBarBinding topBar, @NonNull TextView tvFeedbackPhone) {
    this.rootView = rootView;
    this.layoutAboutRoot = layoutAboutRoot;
    this.layoutFeedbackPhone = layoutFeedbackPhone;
    this.qrcodeImgView = qrcodeImgView;
    this.topBar = topBar;
    this.tvFeedbackPhone = tvFeedbackPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; callers add getRoot() to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and the root is attached by hand so that bind gets the
    // root rather than the parent; a null parent with attachToParent set to true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_wechat_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is made here: ViewBindings.findChildViewById searches only the root's children,
      // so the root's own id would never be found. A non-ConstraintLayout root throws
      // ClassCastException before any id is checked.
      ConstraintLayout layoutAboutRoot = (ConstraintLayout) rootView;

      // id is first set here, so every break below reports the id of the view that was actually
      // missing.
      id = R.id.layout_feedback_phone;
      RelativeLayout layoutFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.qrcodeImgView;
      ImageView qrcodeImgView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImgView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bar binding is built only from a found include root, before tv_feedback_phone
      // is checked.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_feedback_phone;
      TextView tvFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPhone == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside layoutAboutRoot, so both fields point at one
      // view.
      return new ActivityWechatFeedbackBinding((ConstraintLayout) rootView, layoutAboutRoot,
          layoutFeedbackPhone, qrcodeImgView, binding_topBar, tvFeedbackPhone);
    }
    // For example, a missing qrcodeImgView gives a message ending in id/qrcodeImgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
