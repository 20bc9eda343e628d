/*
 * Exposes the fourteen child views of the shin_view_attribute_balance layout, whose root is a
 * LinearLayout, as typed final fields. These are a ShinShareAttributeTopView, three container
 * layouts, two plain Views, and four pairs of title and value text views. inflate inflates the
 * layout detached, adds it to parent if asked, and passes the root to bind. bind looks up every id
 * in turn. It either constructs the binding with all fields set or throws a NullPointerException
 * naming the first id it could not find, so a caller never receives a partly filled instance.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ShinViewAttributeBalanceBinding implements ViewBinding {
  /**
   * The root has no id lookup; bind supplies it by casting, and no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this id that is of a different class makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final ConstraintLayout layoutLeftFill;

  @NonNull
  public final RelativeLayout layoutLeftLeg;

  @NonNull
  public final ConstraintLayout layoutRightFill;

  @NonNull
  public final TextView leftKickTitleTv;

  @NonNull
  public final HarmonyBoldTextView leftKickValueTv;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineBottomBalance;

  @NonNull
  public final View lineTopBalance;

  @NonNull
  public final TextView rightKickTitleTv;

  @NonNull
  public final HarmonyBoldTextView rightKickValueTv;

  @NonNull
  public final TextView tvBalanceLeftTitle;

  @NonNull
  public final HarmonyBoldTextView tvBalanceLeftValue;

  @NonNull
  public final TextView tvBalanceRightTitle;

  @NonNull
  public final HarmonyBoldTextView tvBalanceRightValue;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ShinViewAttributeBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull ConstraintLayout layoutLeftFill, @NonNull RelativeLayout layoutLeftLeg,
      @NonNull ConstraintLayout layoutRightFill, @NonNull TextView leftKickTitleTv,
      @NonNull HarmonyBoldTextView leftKickValueTv, @NonNull View lineBottomBalance,
      @NonNull View lineTopBalance, @NonNull TextView rightKickTitleTv,
      @NonNull HarmonyBoldTextView rightKickValueTv, @NonNull TextView tvBalanceLeftTitle,
      @NonNull HarmonyBoldTextView tvBalanceLeftValue, @NonNull TextView tvBalanceRightTitle,
      @NonNull HarmonyBoldTextView tvBalanceRightValue) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.layoutLeftFill = layoutLeftFill;
    this.layoutLeftLeg = layoutLeftLeg;
    this.layoutRightFill = layoutRightFill;
    this.leftKickTitleTv = leftKickTitleTv;
    this.leftKickValueTv = leftKickValueTv;
    this.lineBottomBalance = lineBottomBalance;
    this.lineTopBalance = lineTopBalance;
    this.rightKickTitleTv = rightKickTitleTv;
    this.rightKickValueTv = rightKickValueTv;
    this.tvBalanceLeftTitle = tvBalanceLeftTitle;
    this.tvBalanceLeftValue = tvBalanceLeftValue;
    this.tvBalanceRightTitle = tvBalanceRightTitle;
    this.tvBalanceRightValue = tvBalanceRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the root is returned detached.
   */
  @NonNull
  public static ShinViewAttributeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view; if parent is non-null it still
    // supplies layout params. Attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shin_view_attribute_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All fourteen lookups share one id variable, and each assignment comes before its search, so
    // on a break id holds the id that failed. For example, a layout missing only line_top_balance
    // passes the first seven lookups, breaks on the eighth, and the message names
    // line_top_balance.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.layout_left_fill;
      ConstraintLayout layoutLeftFill = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftFill == null) {
        break missingId;
      }

      id = R.id.layout_left_leg;
      RelativeLayout layoutLeftLeg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftLeg == null) {
        break missingId;
      }

      id = R.id.layout_right_fill;
      ConstraintLayout layoutRightFill = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightFill == null) {
        break missingId;
      }

      id = R.id.leftKickTitleTv;
      TextView leftKickTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftKickTitleTv == null) {
        break missingId;
      }

      id = R.id.leftKickValueTv;
      HarmonyBoldTextView leftKickValueTv = ViewBindings.findChildViewById(rootView, id);
      if (leftKickValueTv == null) {
        break missingId;
      }

      id = R.id.line_bottom_balance;
      View lineBottomBalance = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomBalance == null) {
        break missingId;
      }

      id = R.id.line_top_balance;
      View lineTopBalance = ViewBindings.findChildViewById(rootView, id);
      if (lineTopBalance == null) {
        break missingId;
      }

      id = R.id.rightKickTitleTv;
      TextView rightKickTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightKickTitleTv == null) {
        break missingId;
      }

      id = R.id.rightKickValueTv;
      HarmonyBoldTextView rightKickValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rightKickValueTv == null) {
        break missingId;
      }

      id = R.id.tv_balance_left_title;
      TextView tvBalanceLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_left_value;
      HarmonyBoldTextView tvBalanceLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_balance_right_title;
      TextView tvBalanceRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_right_value;
      HarmonyBoldTextView tvBalanceRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceRightValue == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. Casting the root throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ShinViewAttributeBalanceBinding((LinearLayout) rootView, layoutAttributeTop,
          layoutLeftFill, layoutLeftLeg, layoutRightFill, leftKickTitleTv, leftKickValueTv,
          lineBottomBalance, lineTopBalance, rightKickTitleTv, rightKickValueTv, tvBalanceLeftTitle,
          tvBalanceLeftValue, tvBalanceRightTitle, tvBalanceRightValue);
    }
    // Builds the message from the resource entry name of the failed id rather than its number, so
    // the missing view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
