/*
 * Connects the activity_pdf_reader layout to a typed holder. The holder has the included title
 * bar, wrapped as a CommonInclBarBinding, and a PDFView from the barteksc pdfviewer library.
 * inflate produces the tree and bind resolves both views in order, throwing if either is absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included bar, so its children are reached through this object rather than
   * looked up again.
   */
  @NonNull
  public final CommonInclBarBinding layoutBar;

  @NonNull
  public final PDFView pdfView;

  private ActivityPdfReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarBinding layoutBar, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.layoutBar = layoutBar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the addView below does the attach and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_bar;
      View layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }
      // Bound before pdfView is looked up, so a fault inside the bar surfaces from
      // CommonInclBarBinding.bind ahead of any missing-pdfView error.
      CommonInclBarBinding binding_layoutBar = CommonInclBarBinding.bind(layoutBar);

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityPdfReaderBinding((ConstraintLayout) rootView, binding_layoutBar, pdfView);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
