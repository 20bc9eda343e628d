/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the root. inflate attaches the layout's views to the parent, then runs bind on the
 * parent. bind finds the edit field, two labels and the bottom line view among the parent's
 * descendants. The root is typed as a plain View, so bind accepts any view that contains the four
 * ids.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinViewSectionEditLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent or view the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editInputValue;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final View viewBottomLine;

  private ShinViewSectionEditLayoutBinding(@NonNull View rootView,
      @NonNull EditText editInputValue, @NonNull TextView tvInputTitle,
      @NonNull TextView tvInputValue, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.editInputValue = editInputValue;
    this.tvInputTitle = tvInputTitle;
    this.tvInputValue = tvInputValue;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewSectionEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is required because the layout is inflated into it; without one there is
    // nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so no
    // attach flag is needed.
    inflater.inflate(R.layout.shin_view_section_edit_layout, parent);
    // Binds the parent rather than the inflated view, so lookups search everything under the
    // parent. If the parent already held a view with one of these ids, the lookup may match that
    // earlier view.
    return bind(parent);
  }

  @NonNull
  public static ShinViewSectionEditLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a missing view's id survives the break and is named
      // in the exception.
      id = R.id.edit_input_value;
      EditText editInputValue = ViewBindings.findChildViewById(rootView, id);
      if (editInputValue == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_value;
      TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // No cast is needed for the plain View root, so a missing id is the only failure here.
      return new ShinViewSectionEditLayoutBinding(rootView, editInputValue, tvInputTitle,
          tvInputValue, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
