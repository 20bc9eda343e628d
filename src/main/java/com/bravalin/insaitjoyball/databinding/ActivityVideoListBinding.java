/*
 * Binds the activity_video_list layout, which holds a close image, a title, a ListView and a
 * VideoPlayView under a FrameLayout root. Both inflate overloads end in bind. bind resolves the
 * four children in order and throws with the first missing id, so a returned binding always has
 * every field set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.ui.VideoPlayView;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonTutorialsClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ListView videoList;

  @NonNull
  public final VideoPlayView videoPlayViewVideo;

  private ActivityVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonTutorialsClose, @NonNull TextView tvTitle,
      @NonNull ListView videoList, @NonNull VideoPlayView videoPlayViewVideo) {
    this.rootView = rootView;
    this.buttonTutorialsClose = buttonTutorialsClose;
    this.tvTitle = tvTitle;
    this.videoList = videoList;
    this.videoPlayViewVideo = videoPlayViewVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so that bind
    // receives the inflated root, not the parent. A null parent with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first child that
    // could not be found.
    missingId: {
      id = R.id.button_tutorials_close;
      ImageView buttonTutorialsClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonTutorialsClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_list;
      ListView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.videoPlayView_video;
      // The lookup's result type is inferred from this assignment, so a view under this id that is
      // not a VideoPlayView throws ClassCastException here instead of being treated as missing.
      VideoPlayView videoPlayViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayViewVideo == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException.
      return new ActivityVideoListBinding((FrameLayout) rootView, buttonTutorialsClose, tvTitle,
          videoList, videoPlayViewVideo);
    }
    // For example, when only video_list is absent, id is R.id.video_list and the message ends in
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
