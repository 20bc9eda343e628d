/*
 * Binds the sto_activity_shin layout, holding typed references to its buttons, counters, list and
 * two included sub-layouts. inflate builds the tree and passes its root to bind. bind resolves the
 * twelve required children in a fixed order and fails fast with a NullPointerException naming the
 * first one that is absent. The included resultLayout and titleBar are each wrapped in their own
 * binding class, so their inner views are reached through those nested objects. All references are
 * final and are set once through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class StoActivityShinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addBtn;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageButton goodsBtn;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID without a cast
   * failure.
   */
  @NonNull
  public final View goodsTipView;

  /**
   * A LinearLayout rather than a button widget; the layout must use LinearLayout (or a subclass)
   * for order_btn, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout orderBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of an included layout, obtained by passing the found include root to
   * StoSelectionResultBinding.bind.
   */
  @NonNull
  public final StoSelectionResultBinding resultLayout;

  @NonNull
  public final ImageButton subtractBtn;

  @NonNull
  public final CommonInclBarBinding titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPayBill;

  @NonNull
  public final TextView tvPayDiscount;

  private StoActivityShinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addBtn,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageButton goodsBtn,
      @NonNull View goodsTipView, @NonNull LinearLayout orderBtn,
      @NonNull RecyclerView recyclerView, @NonNull StoSelectionResultBinding resultLayout,
      @NonNull ImageButton subtractBtn, @NonNull CommonInclBarBinding titleBar,
      @NonNull TextView tvCount, @NonNull TextView tvPayBill, @NonNull TextView tvPayDiscount) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.bottomLayout = bottomLayout;
    this.goodsBtn = goodsBtn;
    this.goodsTipView = goodsTipView;
    this.orderBtn = orderBtn;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.subtractBtn = subtractBtn;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvPayBill = tvPayBill;
    this.tvPayDiscount = tvPayDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoActivityShinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoActivityShinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind receives the layout root itself; attaching, when
    // requested, happens afterwards.
    View root = inflater.inflate(R.layout.sto_activity_shin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoActivityShinBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // Before each lookup id is set to the ID being searched, so a break leaves the failing ID in
    // place. For example, if tv_count and tv_pay_bill are both missing, the report names tv_count
    // because it is checked first.
    missingId: {
      id = R.id.addBtn;
      ImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.goodsBtn;
      ImageButton goodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodsBtn == null) {
        break missingId;
      }

      id = R.id.goodsTipView;
      View goodsTipView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTipView == null) {
        break missingId;
      }

      id = R.id.order_btn;
      LinearLayout orderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      // Both includes are handled the same way: found as a raw View, null-checked, then wrapped,
      // so a missing include is reported here with its own ID.
      View resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }
      StoSelectionResultBinding binding_resultLayout = StoSelectionResultBinding.bind(resultLayout);

      id = R.id.subtract_btn;
      ImageButton subtractBtn = ViewBindings.findChildViewById(rootView, id);
      if (subtractBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_titleBar = CommonInclBarBinding.bind(titleBar);

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pay_bill;
      TextView tvPayBill = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBill == null) {
        break missingId;
      }

      id = R.id.tv_pay_discount;
      TextView tvPayDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDiscount == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new StoActivityShinBinding((ConstraintLayout) rootView, addBtn, bottomLayout, goodsBtn,
          goodsTipView, orderBtn, recyclerView, binding_resultLayout, subtractBtn,
          binding_titleBar, tvCount, tvPayBill, tvPayDiscount);
    }
    // getResourceName yields the package-qualified name, such as
    // com.bravalin.insaitjoyball:id/addBtn, which is used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
