/*
 * Holds references to three ViewStub placeholders inside a scrolling root. Keeping the stubs lets
 * each layout be inflated on demand instead of with the screen. bind confirms that all three stubs
 * are present before it builds the holder. The inflate overloads go through bind as well.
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

public final class FragmentShinActivityMedalBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * These fields refer to the stubs themselves. When a ViewStub is inflated it is replaced in the
   * hierarchy, so these references stay on the stub objects.
   */
  @NonNull
  public final ViewStub stubAnnualSummary2021;

  @NonNull
  public final ViewStub stubTrainEuro;

  @NonNull
  public final ViewStub stubTrainMonthly;

  private FragmentShinActivityMedalBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewStub stubAnnualSummary2021, @NonNull ViewStub stubTrainEuro,
      @NonNull ViewStub stubTrainMonthly) {
    this.rootView = rootView;
    this.stubAnnualSummary2021 = stubAnnualSummary2021;
    this.stubTrainEuro = stubTrainEuro;
    this.stubTrainMonthly = stubTrainMonthly;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shin_activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinActivityMedalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The three stubs are checked in order, and the first one not found is the one reported.
    missingId: {
      id = R.id.stub_annual_summary_2021;
      ViewStub stubAnnualSummary2021 = ViewBindings.findChildViewById(rootView, id);
      if (stubAnnualSummary2021 == null) {
        break missingId;
      }

      id = R.id.stub_train_euro;
      ViewStub stubTrainEuro = ViewBindings.findChildViewById(rootView, id);
      if (stubTrainEuro == null) {
        break missingId;
      }

      id = R.id.stub_train_monthly;
      ViewStub stubTrainMonthly = ViewBindings.findChildViewById(rootView, id);
      if (stubTrainMonthly == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; a different root type throws
      // ClassCastException.
      return new FragmentShinActivityMedalBinding((NestedScrollView) rootView,
          stubAnnualSummary2021, stubTrainEuro, stubTrainMonthly);
    }
    // id holds the last value set before the break, which is the stub that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
