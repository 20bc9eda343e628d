/*
 * Binds the goods dialog layout, whose LinearLayout root holds three included item views plus a
 * close image, a text view, a plain bottom view and two ConstraintLayout containers. The inflate
 * overloads inflate dialog_sto_goods and delegate to bind. For each included item, bind finds the
 * item's root view and then wraps it in its own ItemStoGoodsBinding, so callers reach item widgets
 * through bagItem, boardItem and tagItem. Lookups run in a fixed order, and the first missing id
 * stops the bind with an exception.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogStoGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemStoGoodsBinding bagItem;

  @NonNull
  public final ItemStoGoodsBinding boardItem;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ItemStoGoodsBinding tagItem;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ConstraintLayout vAnim;

  @NonNull
  public final ConstraintLayout vDismiss;

  private DialogStoGoodsBinding(@NonNull LinearLayout rootView, @NonNull ItemStoGoodsBinding bagItem,
      @NonNull ItemStoGoodsBinding boardItem, @NonNull View bottomLayout,
      @NonNull ImageView btnClose, @NonNull ItemStoGoodsBinding tagItem,
      @NonNull TextView textView1, @NonNull ConstraintLayout vAnim,
      @NonNull ConstraintLayout vDismiss) {
    this.rootView = rootView;
    this.bagItem = bagItem;
    this.boardItem = boardItem;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.tagItem = tagItem;
    this.textView1 = textView1;
    this.vAnim = vAnim;
    this.vDismiss = vDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done below by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sto_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bagItem;
      // An included item is first found as a plain View, because only its id is needed here; its
      // inner widgets are resolved by the nested bind on the following line.
      View bagItem = ViewBindings.findChildViewById(rootView, id);
      if (bagItem == null) {
        break missingId;
      }
      // The nested binding is built right away, before the next id is searched, so that later
      // lookups run only after this item has been wrapped.
      ItemStoGoodsBinding bindingBagItem = ItemStoGoodsBinding.bind(bagItem);

      id = R.id.boardItem;
      View boardItem = ViewBindings.findChildViewById(rootView, id);
      if (boardItem == null) {
        break missingId;
      }
      ItemStoGoodsBinding bindingBoardItem = ItemStoGoodsBinding.bind(boardItem);

      id = R.id.bottomLayout;
      // bottomLayout is kept as a plain View, so it only has to exist under this id and is never
      // cast to a narrower type.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tagItem;
      // Same pattern as bagItem and boardItem: the tagItem root must be found before
      // ItemStoGoodsBinding.bind wraps it, and a null here breaks out with id set to R.id.tagItem.
      View tagItem = ViewBindings.findChildViewById(rootView, id);
      if (tagItem == null) {
        break missingId;
      }
      ItemStoGoodsBinding bindingTagItem = ItemStoGoodsBinding.bind(tagItem);

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v_anim;
      // If tagItem and textView1 were found but v_anim is missing, id is R.id.v_anim when the
      // break fires and v_dismiss is never searched.
      ConstraintLayout vAnim = ViewBindings.findChildViewById(rootView, id);
      if (vAnim == null) {
        break missingId;
      }

      id = R.id.v_dismiss;
      ConstraintLayout vDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vDismiss == null) {
        break missingId;
      }

      // The constructor receives the three nested bindings rather than their raw root views; the
      // root must be a LinearLayout for this cast.
      return new DialogStoGoodsBinding((LinearLayout) rootView, bindingBagItem, bindingBoardItem,
          bottomLayout, btnClose, bindingTagItem, textView1, vAnim, vDismiss);
    }
    // Only reached through a break, with id naming the first lookup that returned null; its
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
