/*
 * Binds shin_connect_state_view, a LinearLayout root holding two BatteryBar views, a LinearLayout
 * and a TextView. The root is also exposed a second time as layoutItemRoot. inflate builds the
 * tree and passes it to bind, which resolves the four children by id in order and throws on the
 * first one missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.BatteryBar;

public final class ShinConnectStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryBar barShinConnectBatteryLeft;

  @NonNull
  public final BatteryBar barShinConnectBatteryRight;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by looking up
   * a child.
   */
  @NonNull
  public final LinearLayout layoutItemRoot;

  /**
   * Typed as LinearLayout, not TextView, so it has no setText. Anything shown inside it is reached
   * through its own children.
   */
  @NonNull
  public final LinearLayout tvShinStateConnect;

  @NonNull
  public final TextView tvShinStateDisconnect;

  private ShinConnectStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryBar barShinConnectBatteryLeft,
      @NonNull BatteryBar barShinConnectBatteryRight, @NonNull LinearLayout layoutItemRoot,
      @NonNull LinearLayout tvShinStateConnect, @NonNull TextView tvShinStateDisconnect) {
    this.rootView = rootView;
    this.barShinConnectBatteryLeft = barShinConnectBatteryLeft;
    this.barShinConnectBatteryRight = barShinConnectBatteryRight;
    this.layoutItemRoot = layoutItemRoot;
    this.tvShinStateConnect = tvShinStateConnect;
    this.tvShinStateDisconnect = tvShinStateDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinConnectStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinConnectStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind sees the layout's top view. Attaching
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.shin_connect_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinConnectStateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.bar_shin_connect_battery_left;
      BatteryBar barShinConnectBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (barShinConnectBatteryLeft == null) {
        break missingId;
      }

      id = R.id.bar_shin_connect_battery_right;
      BatteryBar barShinConnectBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (barShinConnectBatteryRight == null) {
        break missingId;
      }

      // No id check guards this cast. It runs after both BatteryBar lookups, so a root that is not
      // a LinearLayout throws ClassCastException before the two state views are looked up.
      LinearLayout layoutItemRoot = (LinearLayout) rootView;

      id = R.id.tv_shin_state_connect;
      LinearLayout tvShinStateConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvShinStateConnect == null) {
        break missingId;
      }

      id = R.id.tv_shin_state_disconnect;
      TextView tvShinStateDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvShinStateDisconnect == null) {
        break missingId;
      }

      // The same root appears twice in the arguments, as rootView and as layoutItemRoot.
      return new ShinConnectStateViewBinding((LinearLayout) rootView, barShinConnectBatteryLeft,
          barShinConnectBatteryRight, layoutItemRoot, tvShinStateConnect, tvShinStateDisconnect);
    }
    // Reached only through a break. For example, if tv_shin_state_disconnect is absent, the first
    // three lookups pass and the message ends with package:id/tv_shin_state_disconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
