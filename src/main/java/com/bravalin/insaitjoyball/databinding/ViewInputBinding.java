/*
 * Binds the view_input layout, whose root is a RelativeLayout holding an EditText, a state
 * ImageView and a bottom line view. The inflate overloads create the tree and pass it to bind,
 * which verifies the three children before the private constructor runs. The root is exposed
 * twice, through getRoot and through layoutConnectTitleTop, and both refer to the same object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final RelativeLayout layoutConnectTitleTop;

  @NonNull
  public final View viewBottomLine;

  /**
   * Both the rootView and layoutConnectTitleTop parameters receive the same RelativeLayout from
   * bind.
   */
  private ViewInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imgState, @NonNull RelativeLayout layoutConnectTitleTop,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imgState = imgState;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams until a caller adds
    // the view with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Checks run in the order edit_input, img_state, view_bottom_line, and only the first missing
    // ID appears in the exception.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      // No lookup is done here: findChildViewById searches only descendants of rootView, and this
      // ID belongs to the root element itself, so the root is cast and reused instead. A
      // non-RelativeLayout root throws ClassCastException at this line.
      RelativeLayout layoutConnectTitleTop = (RelativeLayout) rootView;

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // rootView is passed twice on purpose, once as the root and once as layoutConnectTitleTop,
      // matching the reuse above.
      return new ViewInputBinding((RelativeLayout) rootView, editInput, imgState,
          layoutConnectTitleTop, viewBottomLine);
    }
    // Reached only through a break, so id is the resource ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
