/*
 * Binds the item_goods_material layout: an address view, an edit button, an icon and name, price,
 * received-time and tip text views under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind. bind makes seven lookups in fixed order and throws on the first one that
 * returns null, so a returned binding has every field populated. This is the largest lookup chain
 * in the package, so its order matters most when diagnosing a layout that has lost views.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemGoodsMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final Button formEditBtn;

  @NonNull
  public final ImageView iconImgView;

  /**
   * Set from the root cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView receivedTimeTv;

  @NonNull
  public final TextView tipTv;

  private ItemGoodsMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull Button formEditBtn, @NonNull ImageView iconImgView,
      @NonNull ConstraintLayout layoutConnectTitleTop, @NonNull TextView nameTv,
      @NonNull TextView priceTv, @NonNull TextView receivedTimeTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.formEditBtn = formEditBtn;
    this.iconImgView = iconImgView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.receivedTimeTv = receivedTimeTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_goods_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsMaterialBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order addressTv, formEditBtn, iconImgView, nameTv, priceTv,
    // receivedTimeTv, tipTv. Each null breaks out with id still set. For example, a layout missing
    // formEditBtn and tipTv is reported as missing formEditBtn only.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.formEditBtn;
      // The value is cast to Button on assignment, so a view of another type under this ID throws
      // ClassCastException instead of taking the missing-view path.
      Button formEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (formEditBtn == null) {
        break missingId;
      }

      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, the same cast used for rootView in the constructor call.
      ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.receivedTimeTv;
      TextView receivedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedTimeTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded.
      return new ItemGoodsMaterialBinding((ConstraintLayout) rootView, addressTv, formEditBtn,
          iconImgView, layoutConnectTitleTop, nameTv, priceTv, receivedTimeTv, tipTv);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
