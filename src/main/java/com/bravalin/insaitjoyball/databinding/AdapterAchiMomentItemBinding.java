/*
 * Binds the adapter_achi_moment_item layout: an icon, a name, a count in AlternateBoldTextView and
 * an x label. It is bound directly or through AdapterAchiMomentBinding, which calls bind once for
 * each included item root. bind checks the four children in order and throws on the first that is
 * absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class AdapterAchiMomentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconAchievement;

  @NonNull
  public final TextView nameAchievement;

  /**
   * A custom TextView subclass; a view under tv_count of another type throws ClassCastException in
   * bind rather than being reported as missing.
   */
  @NonNull
  public final AlternateBoldTextView tvCount;

  @NonNull
  public final TextView tvX;

  private AdapterAchiMomentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAchievement, @NonNull TextView nameAchievement,
      @NonNull AlternateBoldTextView tvCount, @NonNull TextView tvX) {
    this.rootView = rootView;
    this.iconAchievement = iconAchievement;
    this.nameAchievement = nameAchievement;
    this.tvCount = tvCount;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAchiMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAchiMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is attached here by hand. A null parent with a
    // true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_achi_moment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAchiMomentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search covers only the views under the root given to bind, so when this is called for an
    // included item, lookups stay inside that item.
    missingId: {
      id = R.id.icon_achievement;
      ImageView iconAchievement = ViewBindings.findChildViewById(rootView, id);
      if (iconAchievement == null) {
        break missingId;
      }

      id = R.id.name_achievement;
      TextView nameAchievement = ViewBindings.findChildViewById(rootView, id);
      if (nameAchievement == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AlternateBoldTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, so the include roots passed in by
      // AdapterAchiMomentBinding must be of that type.
      return new AdapterAchiMomentItemBinding((ConstraintLayout) rootView, iconAchievement,
          nameAchievement, tvCount, tvX);
    }
    // For example, a missing tv_x gives a message ending in id/tv_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
