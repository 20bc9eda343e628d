/*
 * Collects the views of the fragment_videoinfo_list layout, rooted in a ConstraintLayout, into a
 * Button, two LinearLayouts and a RecyclerView. The inflate overloads inflate the layout without
 * attaching it, attach it by hand when asked, and pass the root to bind. bind finds each view
 * below the root in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Once built, the binding holds only these final references.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentVideoinfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecordEdit;

  @NonNull
  public final LinearLayout layoutVideolistContain;

  @NonNull
  public final LinearLayout layoutVideolistEmpty;

  /**
   * Held as a plain RecyclerView. bind sets no adapter or layout manager, so the caller has to
   * supply both.
   */
  @NonNull
  public final RecyclerView recyclerVideoinfoList;

  /**
   * Private: instances exist only through bind, after every lookup has returned non-null.
   */
  private FragmentVideoinfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecordEdit, @NonNull LinearLayout layoutVideolistContain,
      @NonNull LinearLayout layoutVideolistEmpty, @NonNull RecyclerView recyclerVideoinfoList) {
    this.rootView = rootView;
    this.btnRecordEdit = btnRecordEdit;
    this.layoutVideolistContain = layoutVideolistContain;
    this.layoutVideolistEmpty = layoutVideolistEmpty;
    this.recyclerVideoinfoList = recyclerVideoinfoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoinfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root that bind needs. A parent, when given,
    // still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_videoinfo_list, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoinfoListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.btn_record_edit;
      // A view under btn_record_edit that is not a Button fails here with a ClassCastException,
      // not with the missing-view error.
      Button btnRecordEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordEdit == null) {
        break missingId;
      }

      id = R.id.layout_videolist_contain;
      LinearLayout layoutVideolistContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideolistContain == null) {
        break missingId;
      }

      id = R.id.layout_videolist_empty;
      LinearLayout layoutVideolistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideolistEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_videoinfo_list;
      RecyclerView recyclerVideoinfoList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideoinfoList == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new FragmentVideoinfoListBinding((ConstraintLayout) rootView, btnRecordEdit,
          layoutVideolistContain, layoutVideolistEmpty, recyclerVideoinfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
