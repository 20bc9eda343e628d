/*
 * Binds the fragment_shin_milestone layout, a scrolling screen whose content is four ViewStub
 * placeholders, to typed fields. inflate builds the view tree and passes it to bind, and bind
 * looks up the four stubs in field order, failing fast with the first missing id. The stubs are
 * held as placeholders, so callers decide which sections to inflate later. Once a ViewStub
 * inflates it is replaced in the hierarchy, and these fields still point to the stub object rather
 * than to the inflated content.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinMilestoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ViewStub stubShareTimes;

  @NonNull
  public final ViewStub stubSignTimes;

  @NonNull
  public final ViewStub stubTotalDis;

  @NonNull
  public final ViewStub stubTrainTimes;

  private FragmentShinMilestoneBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewStub stubShareTimes, @NonNull ViewStub stubSignTimes,
      @NonNull ViewStub stubTotalDis, @NonNull ViewStub stubTrainTimes) {
    this.rootView = rootView;
    this.stubShareTimes = stubShareTimes;
    this.stubSignTimes = stubSignTimes;
    this.stubTotalDis = stubTotalDis;
    this.stubTrainTimes = stubTrainTimes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the resulting root has no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation so that bind receives the layout's own
    // root rather than the parent; with true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_shin_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinMilestoneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stub_share_times;
      ViewStub stubShareTimes = ViewBindings.findChildViewById(rootView, id);
      if (stubShareTimes == null) {
        break missingId;
      }

      id = R.id.stub_sign_times;
      ViewStub stubSignTimes = ViewBindings.findChildViewById(rootView, id);
      if (stubSignTimes == null) {
        break missingId;
      }

      id = R.id.stub_total_dis;
      ViewStub stubTotalDis = ViewBindings.findChildViewById(rootView, id);
      if (stubTotalDis == null) {
        break missingId;
      }

      id = R.id.stub_train_times;
      ViewStub stubTrainTimes = ViewBindings.findChildViewById(rootView, id);
      if (stubTrainTimes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, and it runs only after all
      // four stubs were found.
      return new FragmentShinMilestoneBinding((NestedScrollView) rootView, stubShareTimes,
          stubSignTimes, stubTotalDis, stubTrainTimes);
    }
    // id here is whichever stub lookup broke out first, so at most one missing id is reported per
    // call even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
