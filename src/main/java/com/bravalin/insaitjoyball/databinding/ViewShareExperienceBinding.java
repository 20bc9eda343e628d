/*
 * Holds typed references to the views of the view_share_experience layout. The layout can be
 * inflated through either inflate method, both of which pass the new root to bind, or an existing
 * view can be bound directly. bind finds the nine required children one by one, in field order. It
 * stops at the first one that is absent and names it in the exception, and it builds the binding
 * only when all nine are present. The root must be a CardView, because bind casts it to that type.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewShareExperienceBinding implements ViewBinding {
  /**
   * CardView root, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The public child fields are final and are filled once from lookups in bind that have already
   * passed the null check.
   */
  @NonNull
  public final ImageView iconAchievement;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView nameAchievement;

  @NonNull
  public final ImageView sivShareUserIcon;

  @NonNull
  public final AlternateBoldTextView tvCount;

  @NonNull
  public final TextView tvShareUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final ConstraintLayout viewData;

  /**
   * Private, so every instance is created by bind after all nine views have been found.
   */
  private ViewShareExperienceBinding(@NonNull CardView rootView, @NonNull ImageView iconAchievement,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextView nameAchievement,
      @NonNull ImageView sivShareUserIcon, @NonNull AlternateBoldTextView tvCount,
      @NonNull TextView tvShareUserName, @NonNull TextView tvTime, @NonNull TextView tvX,
      @NonNull ConstraintLayout viewData) {
    this.rootView = rootView;
    this.iconAchievement = iconAchievement;
    this.layoutHeader = layoutHeader;
    this.nameAchievement = nameAchievement;
    this.sivShareUserIcon = sivShareUserIcon;
    this.tvCount = tvCount;
    this.tvShareUserName = tvShareUserName;
    this.tvTime = tvTime;
    this.tvX = tvX;
    this.viewData = viewData;
  }

  /**
   * Returns the constructor's root with the narrower CardView type in place of View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach, so the root has no parent
   * layout params.
   */
  @NonNull
  public static ViewShareExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ViewShareExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done separately so
    // that the inflater returns this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.view_share_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareExperienceBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The id assigned before each search is what the code after this block reports if that search
    // comes back null.
    missingId: {
      id = R.id.icon_achievement;
      // findChildViewById looks only at views below rootView and returns null when nothing has the
      // id.
      ImageView iconAchievement = ViewBindings.findChildViewById(rootView, id);
      if (iconAchievement == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.name_achievement;
      TextView nameAchievement = ViewBindings.findChildViewById(rootView, id);
      if (nameAchievement == null) {
        break missingId;
      }

      id = R.id.siv_share_user_icon;
      ImageView sivShareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivShareUserIcon == null) {
        break missingId;
      }

      // Example: if tv_count is missing, the break leaves id equal to R.id.tv_count, and
      // tv_share_user_name, tv_time, tv_x and view_data are never searched.
      id = R.id.tv_count;
      AlternateBoldTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_share_user_name;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.view_data;
      ConstraintLayout viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the bound view has another type, even
      // though all nine children were found.
      return new ViewShareExperienceBinding((CardView) rootView, iconAchievement, layoutHeader,
          nameAchievement, sivShareUserIcon, tvCount, tvShareUserName, tvTime, tvX, viewData);
    }
    // Runs only after a break, and turns the stored id into its resource name so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
