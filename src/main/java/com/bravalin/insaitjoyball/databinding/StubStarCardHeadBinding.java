/*
 * Binds stub_star_card_head: a ConstraintLayout root with three TextViews and a UserHeaderView,
 * with the root itself exposed a second time as headLayout. bind looks up the four children by id
 * in turn and fails with the name of the first one absent. inflate creates the tree and delegates
 * to bind, optionally adding the root to a parent first.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.modules.home.views.UserHeaderView;
import com.bravalin.insaitjoyball.R;

public final class StubStarCardHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayTv;

  /**
   * Same object as getRoot(). bind assigns the root view here, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final UserHeaderView userInfoView;

  @NonNull
  public final TextView weightTv;

  private StubStarCardHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView birthdayTv,
      @NonNull ConstraintLayout headLayout, @NonNull TextView heightTv,
      @NonNull UserHeaderView userInfoView, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.birthdayTv = birthdayTv;
    this.headLayout = headLayout;
    this.heightTv = heightTv;
    this.userInfoView = userInfoView;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubStarCardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubStarCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.stub_star_card_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubStarCardHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in this order: birthdayTv, heightTv, userInfoView, weightTv. For example,
    // with userInfoView absent, id equals R.id.userInfoView when the block is left, and weightTv
    // is never searched.
    missingId: {
      id = R.id.birthdayTv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      // headLayout is the root itself, so no lookup or null check is made and id is left
      // unchanged. The cast throws ClassCastException if the root is not a ConstraintLayout,
      // before heightTv is searched.
      ConstraintLayout headLayout = (ConstraintLayout) rootView;

      id = R.id.heightTv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.userInfoView;
      UserHeaderView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.weightTv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      return new StubStarCardHeadBinding((ConstraintLayout) rootView, birthdayTv, headLayout,
          heightTv, userInfoView, weightTv);
    }
    // id names the lookup that returned null, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
