/*
 * Gives typed references to the views of the shin_share_top layout: a camera ImageButton, a
 * RadioGroup, a user ImageView, three TextViews and a ViewPager, all under a LinearLayout root. An
 * instance is created by inflate, then bind. inflate handles the optional attachment. bind checks
 * each of the seven child ids in order and throws on the first missing one. No public field here
 * aliases the root, so getRoot is the only route to the LinearLayout.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;

public final class ShinShareTopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShareCamera;

  @NonNull
  public final RadioGroup indicatorGroup;

  @NonNull
  public final ImageView sivShareUserIcon;

  @NonNull
  public final TextView tvShareDuration;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvShareUserName;

  @NonNull
  public final ViewPager viewpageContent;

  private ShinShareTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnShareCamera, @NonNull RadioGroup indicatorGroup,
      @NonNull ImageView sivShareUserIcon, @NonNull TextView tvShareDuration,
      @NonNull TextView tvShareTime, @NonNull TextView tvShareUserName,
      @NonNull ViewPager viewpageContent) {
    this.rootView = rootView;
    this.btnShareCamera = btnShareCamera;
    this.indicatorGroup = indicatorGroup;
    this.sivShareUserIcon = sivShareUserIcon;
    this.tvShareDuration = tvShareDuration;
    this.tvShareTime = tvShareTime;
    this.tvShareUserName = tvShareUserName;
    this.viewpageContent = viewpageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinShareTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinShareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards puts attachment under the control of
    // attachToParent. When that flag is true, a null parent leads to NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.shin_share_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinShareTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search. So a layout that lacks both tv_share_time and
    // viewpage_content reports only tv_share_time, the earlier of the two.
    missingId: {
      id = R.id.btn_share_camera;
      ImageButton btnShareCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCamera == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.siv_share_user_icon;
      ImageView sivShareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivShareUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_duration;
      TextView tvShareDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDuration == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_share_user_name;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      id = R.id.viewpage_content;
      ViewPager viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new ShinShareTopBinding((LinearLayout) rootView, btnShareCamera, indicatorGroup,
          sivShareUserIcon, tvShareDuration, tvShareTime, tvShareUserName, viewpageContent);
    }
    // Reports the failing id by its resource name, for example one ending in id/viewpage_content,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
