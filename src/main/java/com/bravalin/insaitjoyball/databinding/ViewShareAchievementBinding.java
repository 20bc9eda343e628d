/*
 * Binds the view_share_achievement layout, whose root is a CardView, exposing a header
 * ConstraintLayout, a user icon, a user name TextView and a nested ViewSaDetailBinding over the
 * view_data child. inflate creates the tree detached, optionally adds it to a parent and calls
 * bind. bind casts the root, finds the four children in order and wraps view_data with
 * ViewSaDetailBinding.bind. If any of the four ids is missing, it throws a NullPointerException
 * naming that id; anything the nested bind throws is not caught here.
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

public final class ViewShareAchievementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ImageView sivShareUserIcon;

  @NonNull
  public final TextView tvShareUserName;

  /**
   * This holds a nested binding rather than a View, so the views inside the view_data child are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ViewSaDetailBinding viewData;

  private ViewShareAchievementBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ImageView sivShareUserIcon,
      @NonNull TextView tvShareUserName, @NonNull ViewSaDetailBinding viewData) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutHeader = layoutHeader;
    this.sivShareUserIcon = sivShareUserIcon;
    this.tvShareUserName = tvShareUserName;
    this.viewData = viewData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView root itself, which bind casts;
    // attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_share_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast sits inside the labeled block but cannot break out of it; a root of another type
      // throws ClassCastException before any lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.siv_share_user_icon;
      ImageView sivShareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivShareUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_user_name;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      id = R.id.view_data;
      View viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }
      // Runs only after all four ids here are found. Anything ViewSaDetailBinding.bind throws
      // propagates as is, so it does not pass through the missing-id message below.
      ViewSaDetailBinding viewDataBinding = ViewSaDetailBinding.bind(viewData);

      return new ViewShareAchievementBinding((CardView) rootView, cardView, layoutHeader,
          sivShareUserIcon, tvShareUserName, viewDataBinding);
    }
    // Only a break reaches this line, so id is one of the four looked up above; for example, it is
    // view_data when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
