/*
 * Binds an item_train_score layout whose root is a RelativeLayout, exposing the root a second time
 * as layoutItemRoot and three descendants found by ID. inflate creates the tree and hands it to
 * bind. bind returns a binding only if every ID lookup succeeds, otherwise it throws naming the
 * first missing ID.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ItemTrainScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast instead of an ID search, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout layoutItemRoot;

  @NonNull
  public final LinearLayout layoutScoreValue;

  @NonNull
  public final MyriadProRegularTextView tvTrainScoreTypeName;

  @NonNull
  public final AlternateBoldTextView tvTrainScoreValue;

  private ItemTrainScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutItemRoot, @NonNull LinearLayout layoutScoreValue,
      @NonNull MyriadProRegularTextView tvTrainScoreTypeName,
      @NonNull AlternateBoldTextView tvTrainScoreValue) {
    this.rootView = rootView;
    this.layoutItemRoot = layoutItemRoot;
    this.layoutScoreValue = layoutScoreValue;
    this.tvTrainScoreTypeName = tvTrainScoreTypeName;
    this.tvTrainScoreValue = tvTrainScoreValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent explicitly, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_train_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any ID is checked.
      RelativeLayout layoutItemRoot = (RelativeLayout) rootView;

      // Only the three lookups below can break out; for example, if layout_score_value is absent
      // the block is left at once with id set to R.id.layout_score_value.
      id = R.id.layout_score_value;
      LinearLayout layoutScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_train_score_type_name;
      MyriadProRegularTextView tvTrainScoreTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainScoreTypeName == null) {
        break missingId;
      }

      id = R.id.tv_train_score_value;
      AlternateBoldTextView tvTrainScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainScoreValue == null) {
        break missingId;
      }

      return new ItemTrainScoreBinding((RelativeLayout) rootView, layoutItemRoot, layoutScoreValue,
          tvTrainScoreTypeName, tvTrainScoreValue);
    }
    // Reached only by a break, and id has been assigned by then, because the cast above never
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
