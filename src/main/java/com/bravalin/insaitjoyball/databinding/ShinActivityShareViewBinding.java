/*
 * Binds shin_activity_share_view, whose ConstraintLayout root holds three ImageButtons, three
 * LinearLayouts, two nested ConstraintLayouts, a SwipeRecyclerView, a TextView and a
 * ShinShareHelperView. inflate builds the tree and hands it to bind. bind resolves eleven children
 * by id in a fixed order and stops with an exception at the first one missing. The root is exposed
 * twice, through getRoot and as linearLayout2.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.train.ui.ShinShareHelperView;
import com.bravalin.insaitjoyball.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ShinActivityShareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImgBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton buttonSwitch;

  @NonNull
  public final ImageButton helpImgButton;

  /**
   * Not a separate child: bind assigns it the root itself, so it and rootView are the same object.
   * Changes made through either one affect the whole screen's root.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ConstraintLayout nightBgView;

  @NonNull
  public final SwipeRecyclerView recyclerShareView;

  @NonNull
  public final LinearLayout shinShareSave;

  @NonNull
  public final LinearLayout shinShareShare;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ShinShareHelperView viewHelper;

  private ShinActivityShareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImgBtn, @NonNull LinearLayout bottomLayout,
      @NonNull ImageButton buttonSwitch, @NonNull ImageButton helpImgButton,
      @NonNull ConstraintLayout linearLayout2, @NonNull ConstraintLayout nightBgView,
      @NonNull SwipeRecyclerView recyclerShareView, @NonNull LinearLayout shinShareSave,
      @NonNull LinearLayout shinShareShare, @NonNull TextView titleTv,
      @NonNull ConstraintLayout topLayout, @NonNull ShinShareHelperView viewHelper) {
    this.rootView = rootView;
    this.backImgBtn = backImgBtn;
    this.bottomLayout = bottomLayout;
    this.buttonSwitch = buttonSwitch;
    this.helpImgButton = helpImgButton;
    this.linearLayout2 = linearLayout2;
    this.nightBgView = nightBgView;
    this.recyclerShareView = recyclerShareView;
    this.shinShareSave = shinShareSave;
    this.shinShareShare = shinShareShare;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.viewHelper = viewHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so bind gets the layout's top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.shin_activity_share_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching, otherwise this line throws a
      // NullPointerException. If bind then fails, the root stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityShareViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.backImgBtn;
      ImageButton backImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (backImgBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_switch;
      ImageButton buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.helpImgButton;
      ImageButton helpImgButton = ViewBindings.findChildViewById(rootView, id);
      if (helpImgButton == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, so no id check guards linearLayout2.
      // Because this cast runs after four successful lookups, a root of another type throws
      // ClassCastException before nightBgView and the later ids are checked.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // id is only updated here, after the cast, so a missing nightBgView is reported under its
      // own id and not under helpImgButton's.
      id = R.id.nightBgView;
      ConstraintLayout nightBgView = ViewBindings.findChildViewById(rootView, id);
      if (nightBgView == null) {
        break missingId;
      }

      id = R.id.recycler_share_view;
      SwipeRecyclerView recyclerShareView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShareView == null) {
        break missingId;
      }

      id = R.id.shin_share_save;
      LinearLayout shinShareSave = ViewBindings.findChildViewById(rootView, id);
      if (shinShareSave == null) {
        break missingId;
      }

      id = R.id.shin_share_share;
      LinearLayout shinShareShare = ViewBindings.findChildViewById(rootView, id);
      if (shinShareShare == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_helper;
      // The generic lookup casts to ShinShareHelperView on assignment. A view with this id but
      // another type throws ClassCastException rather than breaking out.
      ShinShareHelperView viewHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewHelper == null) {
        break missingId;
      }

      // rootView is passed twice, cast once here and once earlier as linearLayout2, so both
      // constructor arguments refer to one view.
      return new ShinActivityShareViewBinding((ConstraintLayout) rootView, backImgBtn, bottomLayout,
          buttonSwitch, helpImgButton, linearLayout2, nightBgView, recyclerShareView,
          shinShareSave, shinShareShare, titleTv, topLayout, viewHelper);
    }
    // Reached only through a break. For example, if shin_share_save is absent, the first six
    // lookups pass and the message ends with package:id/shin_share_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
