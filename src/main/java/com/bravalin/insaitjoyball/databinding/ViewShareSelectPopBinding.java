/*
 * Holds typed references to the views of the view_share_select_pop layout, a LinearLayout root
 * with thirteen required children. Both inflate methods inflate the layout without attaching it,
 * attach it to the parent only if asked, and then hand the root to bind. bind searches for each
 * child by id in field order, breaks out with that id at the first miss, and otherwise passes
 * every found view to the private constructor. An instance therefore exists only when all thirteen
 * views were present, and its fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class ViewShareSelectPopBinding implements ViewBinding {
  /**
   * LinearLayout root, available only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public child fields are final and are assigned once by the constructor with views that
   * bind found and checked for null.
   */
  @NonNull
  public final Button btnShareCancel;

  @NonNull
  public final ImageView imgShareIcon1;

  @NonNull
  public final ImageView imgShareIcon2;

  @NonNull
  public final ImageView imgShareIcon4;

  @NonNull
  public final ImageView imgShareMore;

  @NonNull
  public final ButtonFrameLayout layoutShareMore;

  @NonNull
  public final ButtonFrameLayout layoutShareWechat;

  @NonNull
  public final ButtonFrameLayout layoutShareWechatMoments;

  @NonNull
  public final ButtonFrameLayout layoutShareWeibo;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareName1;

  @NonNull
  public final TextView tvShareName2;

  @NonNull
  public final TextView tvShareName4;

  /**
   * Private constructor, reached only from bind, whose arguments are all non-null views.
   */
  private ViewShareSelectPopBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShareCancel, @NonNull ImageView imgShareIcon1,
      @NonNull ImageView imgShareIcon2, @NonNull ImageView imgShareIcon4,
      @NonNull ImageView imgShareMore, @NonNull ButtonFrameLayout layoutShareMore,
      @NonNull ButtonFrameLayout layoutShareWechat,
      @NonNull ButtonFrameLayout layoutShareWechatMoments,
      @NonNull ButtonFrameLayout layoutShareWeibo, @NonNull TextView tvShareMore,
      @NonNull TextView tvShareName1, @NonNull TextView tvShareName2,
      @NonNull TextView tvShareName4) {
    this.rootView = rootView;
    this.btnShareCancel = btnShareCancel;
    this.imgShareIcon1 = imgShareIcon1;
    this.imgShareIcon2 = imgShareIcon2;
    this.imgShareIcon4 = imgShareIcon4;
    this.imgShareMore = imgShareMore;
    this.layoutShareMore = layoutShareMore;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutShareWechatMoments = layoutShareWechatMoments;
    this.layoutShareWeibo = layoutShareWeibo;
    this.tvShareMore = tvShareMore;
    this.tvShareName1 = tvShareName1;
    this.tvShareName2 = tvShareName2;
    this.tvShareName4 = tvShareName4;
  }

  /**
   * Returns the root with its LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root carries no parent layout params.
   */
  @NonNull
  public static ViewShareSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it receives addView.
   */
  @NonNull
  public static ViewShareSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, while the
    // non-null parent still sets its layout params.
    View root = inflater.inflate(R.layout.view_share_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the thirteen ids, so the caller never
    // receives a partly filled binding.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the constructor call casts it.
   */
  @NonNull
  public static ViewShareSelectPopBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Setting id before every search lets the code after the block report the single view whose
    // lookup failed first.
    missingId: {
      id = R.id.btn_share_cancel;
      // findChildViewById is generic in its return type, so a view whose class does not match the
      // declared type fails with ClassCastException at this assignment, not with a null.
      Button btnShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCancel == null) {
        break missingId;
      }

      id = R.id.img_share_icon1;
      ImageView imgShareIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon1 == null) {
        break missingId;
      }

      id = R.id.img_share_icon2;
      ImageView imgShareIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon2 == null) {
        break missingId;
      }

      id = R.id.img_share_icon4;
      ImageView imgShareIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon4 == null) {
        break missingId;
      }

      id = R.id.img_share_more;
      ImageView imgShareMore = ViewBindings.findChildViewById(rootView, id);
      if (imgShareMore == null) {
        break missingId;
      }

      id = R.id.layout_share_more;
      // The three-letter field names and numbered icon fields are used as they stand, and each
      // lookup follows the same null check and break.
      ButtonFrameLayout layoutShareMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareMore == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      ButtonFrameLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat_moments;
      ButtonFrameLayout layoutShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.layout_share_weibo;
      ButtonFrameLayout layoutShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWeibo == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_share_name1;
      TextView tvShareName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName1 == null) {
        break missingId;
      }

      id = R.id.tv_share_name2;
      TextView tvShareName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName2 == null) {
        break missingId;
      }

      // Last lookup: only when tv_share_name4 is also found does control reach the constructor
      // call below.
      id = R.id.tv_share_name4;
      TextView tvShareName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName4 == null) {
        break missingId;
      }

      // All thirteen views are non-null here, and the cast to LinearLayout throws if the root has
      // another type.
      return new ViewShareSelectPopBinding((LinearLayout) rootView, btnShareCancel, imgShareIcon1,
          imgShareIcon2, imgShareIcon4, imgShareMore, layoutShareMore, layoutShareWechat,
          layoutShareWechatMoments, layoutShareWeibo, tvShareMore, tvShareName1, tvShareName2,
          tvShareName4);
    }
    // Reached only through a break. Example: a missing layout_share_weibo leaves id set to
    // R.id.layout_share_weibo, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
