/*
 * Holds typed references to the four required views of the view_share_shin_result_head layout,
 * whose root is a LinearLayout. Either inflate method inflates the layout without attaching it,
 * attaches it to the parent if asked, and then calls bind. bind searches for each child by id in
 * field order and throws at the first missing one. When all four are found it builds the binding,
 * so no field is ever null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareShinResultHeadBinding implements ViewBinding {
  /**
   * LinearLayout root, reached through getRoot only.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final public fields, each set once from a lookup in bind that was checked for null.
   */
  @NonNull
  public final ImageView imgPerformanceScore;

  @NonNull
  public final RoundedImageView sivPerformanceIcon;

  @NonNull
  public final TextView tvPerformanceName;

  @NonNull
  public final TextView tvPerformanceTime;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ViewShareShinResultHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPerformanceScore, @NonNull RoundedImageView sivPerformanceIcon,
      @NonNull TextView tvPerformanceName, @NonNull TextView tvPerformanceTime) {
    this.rootView = rootView;
    this.imgPerformanceScore = imgPerformanceScore;
    this.sivPerformanceIcon = sivPerformanceIcon;
    this.tvPerformanceName = tvPerformanceName;
    this.tvPerformanceTime = tvPerformanceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareShinResultHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewShareShinResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout's root, while the parent, if given,
    // still sets its layout params.
    View root = inflater.inflate(R.layout.view_share_shin_result_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareShinResultHeadBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.img_performance_score;
      ImageView imgPerformanceScore = ViewBindings.findChildViewById(rootView, id);
      if (imgPerformanceScore == null) {
        break missingId;
      }

      id = R.id.siv_performance_icon;
      RoundedImageView sivPerformanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivPerformanceIcon == null) {
        break missingId;
      }

      id = R.id.tv_performance_name;
      TextView tvPerformanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceName == null) {
        break missingId;
      }

      // Example: if only tv_performance_time is missing, the first three lookups succeed and the
      // exception names tv_performance_time.
      id = R.id.tv_performance_time;
      TextView tvPerformanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewShareShinResultHeadBinding((LinearLayout) rootView, imgPerformanceScore,
          sivPerformanceIcon, tvPerformanceName, tvPerformanceTime);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
