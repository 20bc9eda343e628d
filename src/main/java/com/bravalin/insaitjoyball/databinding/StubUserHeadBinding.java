/*
 * Binds stub_user_head, a ConstraintLayout root whose eighteen children are looked up by id. The
 * children include text views (several typed AlternateBoldTextView), image views, LinearLayout
 * groups, a Button and a CardView. The root is also exposed again as headLayout. inflate builds
 * the tree and passes its root to bind. bind stops at the first absent id and throws with that
 * id's name; otherwise it fills every field through the private constructor. After that the
 * binding holds fixed references that callers use to read or update the header's views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class StubUserHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a ConstraintLayout. If the layout declares this id on another class, bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView cheerBtn;

  @NonNull
  public final ImageView descriptionEditIcon;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Typed LinearLayout despite its name, so Button methods are not available on it.
   */
  @NonNull
  public final LinearLayout editBtn;

  @NonNull
  public final AlternateBoldTextView fansCountTv;

  @NonNull
  public final LinearLayout fansLayout;

  /**
   * Unlike editBtn, this one is a real Button.
   */
  @NonNull
  public final Button followBtn;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final AlternateBoldTextView followTv;

  @NonNull
  public final CardView headCardView;

  @NonNull
  public final ImageView headImgView;

  /**
   * The same object as rootView. bind assigns it by a cast, so it needs no id lookup.
   */
  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout popularityLayout;

  @NonNull
  public final AlternateBoldTextView popularityTv;

  @NonNull
  public final ImageView worthIcon;

  @NonNull
  public final AlternateBoldTextView worthTv;

  /**
   * Private, so instances come only from bind, which has checked every reference for null. The
   * parameter order must match the call in bind, because many neighbours share a type and a swap
   * between them would still compile.
   */
  private StubUserHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView cheerBtn,
      @NonNull ImageView descriptionEditIcon, @NonNull LinearLayout descriptionLayout,
      @NonNull TextView descriptionTv, @NonNull LinearLayout editBtn,
      @NonNull AlternateBoldTextView fansCountTv, @NonNull LinearLayout fansLayout,
      @NonNull Button followBtn, @NonNull LinearLayout followLayout,
      @NonNull AlternateBoldTextView followTv, @NonNull CardView headCardView,
      @NonNull ImageView headImgView, @NonNull ConstraintLayout headLayout, @NonNull TextView nameTv,
      @NonNull LinearLayout popularityLayout, @NonNull AlternateBoldTextView popularityTv,
      @NonNull ImageView worthIcon, @NonNull AlternateBoldTextView worthTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cheerBtn = cheerBtn;
    this.descriptionEditIcon = descriptionEditIcon;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTv = descriptionTv;
    this.editBtn = editBtn;
    this.fansCountTv = fansCountTv;
    this.fansLayout = fansLayout;
    this.followBtn = followBtn;
    this.followLayout = followLayout;
    this.followTv = followTv;
    this.headCardView = headCardView;
    this.headImgView = headImgView;
    this.headLayout = headLayout;
    this.nameTv = nameTv;
    this.popularityLayout = popularityLayout;
    this.popularityTv = popularityTv;
    this.worthIcon = worthIcon;
    this.worthTv = worthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that headLayout holds.
    return rootView;
  }

  @NonNull
  public static StubUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets default layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The root is attached by addView afterwards, so bind
    // always starts from the new root, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.stub_user_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubUserHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eighteen lookups run in the order below, and the block exits at the first null. For
    // example, if followBtn and worthTv are both absent, id is R.id.followBtn and only that name
    // is reported.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cheerBtn;
      ImageView cheerBtn = ViewBindings.findChildViewById(rootView, id);
      if (cheerBtn == null) {
        break missingId;
      }

      id = R.id.descriptionEditIcon;
      ImageView descriptionEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditIcon == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.editBtn;
      LinearLayout editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.fansCountTv;
      AlternateBoldTextView fansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTv == null) {
        break missingId;
      }

      id = R.id.fansLayout;
      LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.followBtn;
      Button followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.followLayout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followTv;
      AlternateBoldTextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.headCardView;
      CardView headCardView = ViewBindings.findChildViewById(rootView, id);
      if (headCardView == null) {
        break missingId;
      }

      id = R.id.headImgView;
      ImageView headImgView = ViewBindings.findChildViewById(rootView, id);
      if (headImgView == null) {
        break missingId;
      }

      // headLayout needs no lookup and leaves id unchanged. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before nameTv is searched.
      ConstraintLayout headLayout = (ConstraintLayout) rootView;

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.popularityLayout;
      LinearLayout popularityLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularityLayout == null) {
        break missingId;
      }

      id = R.id.popularityTv;
      AlternateBoldTextView popularityTv = ViewBindings.findChildViewById(rootView, id);
      if (popularityTv == null) {
        break missingId;
      }

      id = R.id.worthIcon;
      ImageView worthIcon = ViewBindings.findChildViewById(rootView, id);
      if (worthIcon == null) {
        break missingId;
      }

      id = R.id.worthTv;
      AlternateBoldTextView worthTv = ViewBindings.findChildViewById(rootView, id);
      if (worthTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Same-typed neighbours such as
      // popularityLayout and followLayout would not be caught by the compiler if they were
      // swapped, so both lists must change together.
      return new StubUserHeadBinding((ConstraintLayout) rootView, bottomLayout, cheerBtn,
          descriptionEditIcon, descriptionLayout, descriptionTv, editBtn, fansCountTv, fansLayout,
          followBtn, followLayout, followTv, headCardView, headImgView, headLayout, nameTv,
          popularityLayout, popularityTv, worthIcon, worthTv);
    }
    // id names the lookup that returned null, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
