/*
 * Holds typed references to the views of the address form layout. inflate creates the layout and
 * hands it to bind, which looks up each required child by id. bind also binds the included title
 * bar through CommonInclBarBinding, then builds the instance. The first id not found stops the
 * lookup and raises an exception naming it, so every field of a built instance is non-null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyInputView;

/**
 * Binds R.layout.activity_address_creat: the form for a new or edited delivery address.
 */
public final class ActivityAddressCreatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyInputView addressInputView;

  @NonNull
  public final TextView addressSelectTv;

  @NonNull
  public final Button createBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final MyInputView nameInputView;

  @NonNull
  public final MyInputView phoneInputView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CommonInclBarBinding topBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAddressCreatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyInputView addressInputView, @NonNull TextView addressSelectTv,
      @NonNull Button createBtn, @NonNull Button deleteBtn, @NonNull MyInputView nameInputView,
      @NonNull MyInputView phoneInputView, @NonNull Button saveBtn, @NonNull TextView titleTv,
      @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.addressInputView = addressInputView;
    this.addressSelectTv = addressSelectTv;
    this.createBtn = createBtn;
    this.deleteBtn = deleteBtn;
    this.nameInputView = nameInputView;
    this.phoneInputView = phoneInputView;
    this.saveBtn = saveBtn;
    this.titleTv = titleTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressCreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout parameters; passing false makes the
    // call return the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_address_creat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressCreatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break it holds the id of the
    // view that was missing.
    int id;
    // Leaving this labelled block by break skips the constructor and goes straight to the
    // exception below; reaching its return means every view was found.
    missingId: {
      id = R.id.addressInputView;
      MyInputView addressInputView = ViewBindings.findChildViewById(rootView, id);
      if (addressInputView == null) {
        break missingId;
      }

      id = R.id.addressSelectTv;
      TextView addressSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectTv == null) {
        break missingId;
      }

      id = R.id.createBtn;
      Button createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.nameInputView;
      MyInputView nameInputView = ViewBindings.findChildViewById(rootView, id);
      if (nameInputView == null) {
        break missingId;
      }

      id = R.id.phoneInputView;
      MyInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so it gets its own binding, whose bind checks that
      // layout's views in the same way.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws here.
      return new ActivityAddressCreatBinding((ConstraintLayout) rootView, addressInputView,
          addressSelectTv, createBtn, deleteBtn, nameInputView, phoneInputView, saveBtn, titleTv,
          binding_topBar);
    }
    // The resource name, in the form package:id/name, makes the message show which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
