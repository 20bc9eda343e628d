/*
 * Binds stub_star_card: a LinearLayout root holding four custom views and an included share-bottom
 * section. bind resolves each child by id and wraps the included section in its own
 * ShinShareBottomClearBinding, so the views inside it are reached through layoutShareBottom.
 * inflate creates the tree and passes it to bind. bind can also be called directly on an existing
 * tree.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCAchievementView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCUserInfoView;
import com.bravalin.insaitjoyball.R;

public final class StubStarCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included section rather than a plain View. Its own fields give access
   * to the views inside that section.
   */
  @NonNull
  public final ShinShareBottomClearBinding layoutShareBottom;

  @NonNull
  public final SCAchievementView viewAchievement;

  @NonNull
  public final SCCompositeView viewComposite;

  @NonNull
  public final SCPerformanceView viewPerformance;

  @NonNull
  public final SCUserInfoView viewUserInfo;

  private StubStarCardBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareBottomClearBinding layoutShareBottom,
      @NonNull SCAchievementView viewAchievement, @NonNull SCCompositeView viewComposite,
      @NonNull SCPerformanceView viewPerformance, @NonNull SCUserInfoView viewUserInfo) {
    this.rootView = rootView;
    this.layoutShareBottom = layoutShareBottom;
    this.viewAchievement = viewAchievement;
    this.viewComposite = viewComposite;
    this.viewPerformance = viewPerformance;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubStarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container the root gets default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubStarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so bind gets the
    // new LinearLayout root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stub_star_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubStarCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included section is first found as a plain View by the include's id. It is then
      // wrapped by ShinShareBottomClearBinding.bind before the remaining lookups continue.
      id = R.id.layout_share_bottom;
      View layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }
      ShinShareBottomClearBinding binding_layoutShareBottom = ShinShareBottomClearBinding.bind(layoutShareBottom);

      id = R.id.view_achievement;
      // The lookup result is typed by assignment. A view with a matching id but a different class
      // fails with ClassCastException here rather than being reported as missing.
      SCAchievementView viewAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewAchievement == null) {
        break missingId;
      }

      id = R.id.view_composite;
      SCCompositeView viewComposite = ViewBindings.findChildViewById(rootView, id);
      if (viewComposite == null) {
        break missingId;
      }

      id = R.id.view_performance;
      SCPerformanceView viewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformance == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      SCUserInfoView viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new StubStarCardBinding((LinearLayout) rootView, binding_layoutShareBottom,
          viewAchievement, viewComposite, viewPerformance, viewUserInfo);
    }
    // id still holds the id of the lookup that returned null. getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
