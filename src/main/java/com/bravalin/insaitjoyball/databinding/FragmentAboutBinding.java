/*
 * Binds the about screen layout fragment_about to typed fields: logo and close images, a top bar
 * layout and title, and detail text views. The inflate methods create the tree and hand it to
 * bind. bind checks every child id before calling the private constructor, so a returned binding
 * has no null field. The root itself must be a LinearLayout and doubles as layoutAboutRoot.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.MyriadProBoldTextView;

/**
 * Only bind constructs it; fields are final and never reassigned.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAboutLogo;

  @NonNull
  public final ImageView imgCloseBtn;

  @NonNull
  public final LinearLayout layoutAboutRoot;

  @NonNull
  public final RelativeLayout layoutTrainTutorialsTop;

  @NonNull
  public final TextView tvAboutDetailEnd;

  @NonNull
  public final TextView tvAboutFunctionsTitle;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final MyriadProBoldTextView tvTitlebarTitle;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAboutLogo,
      @NonNull ImageView imgCloseBtn, @NonNull LinearLayout layoutAboutRoot,
      @NonNull RelativeLayout layoutTrainTutorialsTop, @NonNull TextView tvAboutDetailEnd,
      @NonNull TextView tvAboutFunctionsTitle, @NonNull TextView tvDetailContent,
      @NonNull MyriadProBoldTextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.imgAboutLogo = imgAboutLogo;
    this.imgCloseBtn = imgCloseBtn;
    this.layoutAboutRoot = layoutAboutRoot;
    this.layoutTrainTutorialsTop = layoutTrainTutorialsTop;
    this.tvAboutDetailEnd = tvAboutDetailEnd;
    this.tvAboutFunctionsTitle = tvAboutFunctionsTitle;
    this.tvDetailContent = tvDetailContent;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attachment is done below with
    // addView, so the returned root is the layout's root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The first id found absent ends the search: if img_about_logo and tv_detail_content were both
    // missing, only img_about_logo would be named.
    missingId: {
      id = R.id.img_about_logo;
      ImageView imgAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAboutLogo == null) {
        break missingId;
      }

      id = R.id.img_close_btn;
      ImageView imgCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseBtn == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of another type throws ClassCastException
      // once both images are found, not the NullPointerException below.
      LinearLayout layoutAboutRoot = (LinearLayout) rootView;

      id = R.id.layout_train_tutorials_top;
      RelativeLayout layoutTrainTutorialsTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainTutorialsTop == null) {
        break missingId;
      }

      id = R.id.tv_about_detail_end;
      TextView tvAboutDetailEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutDetailEnd == null) {
        break missingId;
      }

      id = R.id.tv_about_functions_title;
      TextView tvAboutFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutFunctionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_content;
      TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      // A view with this id of a class other than the one declared throws ClassCastException at
      // this assignment.
      MyriadProBoldTextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutAboutRoot.
      return new FragmentAboutBinding((LinearLayout) rootView, imgAboutLogo, imgCloseBtn,
          layoutAboutRoot, layoutTrainTutorialsTop, tvAboutDetailEnd, tvAboutFunctionsTitle,
          tvDetailContent, tvTitlebarTitle);
    }
    // Resolves the failed id to its package:id/name form, e.g. ending in :id/tv_about_detail_end,
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
