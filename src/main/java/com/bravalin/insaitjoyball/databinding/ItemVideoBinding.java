/*
 * Binds the item_video layout, whose root is a LinearLayout, to an icon ImageView, two TextViews
 * and a JZVideoPlayerStandard from the cn.jzvd library. inflate expands the layout and passes the
 * root to bind. bind resolves the four child ids in turn and returns a binding only when all of
 * them exist, otherwise throwing with the missing id's resource name.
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

import cn.jzvd.JZVideoPlayerStandard;

import com.bravalin.insaitjoyball.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final TextView tvVideoComment;

  @NonNull
  public final TextView tvVideoUserName;

  @NonNull
  public final JZVideoPlayerStandard videoplayer;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVideoIcon,
      @NonNull TextView tvVideoComment, @NonNull TextView tvVideoUserName,
      @NonNull JZVideoPlayerStandard videoplayer) {
    this.rootView = rootView;
    this.imgVideoIcon = imgVideoIcon;
    this.tvVideoComment = tvVideoComment;
    this.tvVideoUserName = tvVideoUserName;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.img_video_icon;
      ImageView imgVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_video_comment;
      TextView tvVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComment == null) {
        break missingId;
      }

      id = R.id.tv_video_userName;
      TextView tvVideoUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserName == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      // The declared type of the variable decides what findChildViewById returns, so the view
      // found for R.id.videoplayer must be a JZVideoPlayerStandard or the assignment throws
      // ClassCastException.
      JZVideoPlayerStandard videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemVideoBinding((LinearLayout) rootView, imgVideoIcon, tvVideoComment,
          tvVideoUserName, videoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
