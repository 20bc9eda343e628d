/*
 * Binds fragment_shin_perfect_moment, a ScrollView holding three ViewStub slots, to typed fields.
 * Both inflate methods build the view tree and hand it to bind, which resolves stub_item_1 to
 * stub_item_3 in order and throws with the first id it cannot find. Each stub stays an unexpanded
 * placeholder until the caller inflates it, so the fields give access to the slot, not to the
 * content that later replaces it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinPerfectMomentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * After this stub is inflated it is no longer in the hierarchy; keep the returned view to work
   * with the content.
   */
  @NonNull
  public final ViewStub stubItem1;

  @NonNull
  public final ViewStub stubItem2;

  @NonNull
  public final ViewStub stubItem3;

  private FragmentShinPerfectMomentBinding(@NonNull ScrollView rootView,
      @NonNull ViewStub stubItem1, @NonNull ViewStub stubItem2, @NonNull ViewStub stubItem3) {
    this.rootView = rootView;
    this.stubItem1 = stubItem1;
    this.stubItem2 = stubItem2;
    this.stubItem3 = stubItem3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinPerfectMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinPerfectMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root so bind can
    // search it, while parent is still used for layout params; when attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shin_perfect_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinPerfectMomentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stub_item_1;
      ViewStub stubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (stubItem1 == null) {
        break missingId;
      }

      id = R.id.stub_item_2;
      ViewStub stubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (stubItem2 == null) {
        break missingId;
      }

      id = R.id.stub_item_3;
      ViewStub stubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (stubItem3 == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces as ClassCastException only once all
      // three stubs were found.
      return new FragmentShinPerfectMomentBinding((ScrollView) rootView, stubItem1, stubItem2,
          stubItem3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
