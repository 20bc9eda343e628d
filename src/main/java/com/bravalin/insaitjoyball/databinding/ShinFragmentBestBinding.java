/*
 * Wraps the views of the shin_fragment_best layout so code can reach them as typed fields instead
 * of repeated lookups. Both inflate overloads build the view tree from that layout and hand it to
 * bind. bind finds fourteen child views by id in a fixed order and then calls the private
 * constructor with them. bind stops at the first id it cannot find and throws, so a binding object
 * exists only when every field is set. Callers write values into the public fields and place the
 * tree returned by getRoot.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * Holds only final view references set once in the constructor, so a binding stays tied to the one
 * tree it was built from; inflating again gives a new binding for a new tree.
 */
public final class ShinFragmentBestBinding implements ViewBinding {
  /**
   * The layout's outer ScrollView, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlternateBoldTextView tvShinBestAcceleration;

  @NonNull
  public final AlternateBoldTextView tvShinBestAccelerationUnit;

  @NonNull
  public final AlternateBoldTextView tvShinBestBalance;

  @NonNull
  public final AlternateBoldTextView tvShinBestBalanceUnit;

  @NonNull
  public final AlternateBoldTextView tvShinBestDistance;

  @NonNull
  public final AlternateBoldTextView tvShinBestDistanceUnit;

  /**
   * Duration and score are the only value views here with no matching unit view.
   */
  @NonNull
  public final AlternateBoldTextView tvShinBestDuration;

  @NonNull
  public final AlternateBoldTextView tvShinBestKickPower;

  @NonNull
  public final AlternateBoldTextView tvShinBestKickPowerUnit;

  @NonNull
  public final AlternateBoldTextView tvShinBestRunSpeed;

  @NonNull
  public final AlternateBoldTextView tvShinBestRunSpeedUnit;

  @NonNull
  public final AlternateBoldTextView tvShinBestScore;

  @NonNull
  public final AlternateBoldTextView tvShinBestTurn;

  /**
   * Typed as a plain TextView, unlike every other field here, so the layout may place any TextView
   * under this id and callers cannot rely on AlternateBoldTextView behaviour for it.
   */
  @NonNull
  public final TextView tvShinBestTurnUnit;

  /**
   * Private, so bind is the only way to build one; it stores each argument unchanged and checks
   * nothing, relying on bind to have rejected missing views first.
   */
  private ShinFragmentBestBinding(@NonNull ScrollView rootView,
      @NonNull AlternateBoldTextView tvShinBestAcceleration,
      @NonNull AlternateBoldTextView tvShinBestAccelerationUnit,
      @NonNull AlternateBoldTextView tvShinBestBalance,
      @NonNull AlternateBoldTextView tvShinBestBalanceUnit,
      @NonNull AlternateBoldTextView tvShinBestDistance,
      @NonNull AlternateBoldTextView tvShinBestDistanceUnit,
      @NonNull AlternateBoldTextView tvShinBestDuration,
      @NonNull AlternateBoldTextView tvShinBestKickPower,
      @NonNull AlternateBoldTextView tvShinBestKickPowerUnit,
      @NonNull AlternateBoldTextView tvShinBestRunSpeed,
      @NonNull AlternateBoldTextView tvShinBestRunSpeedUnit,
      @NonNull AlternateBoldTextView tvShinBestScore,
      @NonNull AlternateBoldTextView tvShinBestTurn, @NonNull TextView tvShinBestTurnUnit) {
    this.rootView = rootView;
    this.tvShinBestAcceleration = tvShinBestAcceleration;
    this.tvShinBestAccelerationUnit = tvShinBestAccelerationUnit;
    this.tvShinBestBalance = tvShinBestBalance;
    this.tvShinBestBalanceUnit = tvShinBestBalanceUnit;
    this.tvShinBestDistance = tvShinBestDistance;
    this.tvShinBestDistanceUnit = tvShinBestDistanceUnit;
    this.tvShinBestDuration = tvShinBestDuration;
    this.tvShinBestKickPower = tvShinBestKickPower;
    this.tvShinBestKickPowerUnit = tvShinBestKickPowerUnit;
    this.tvShinBestRunSpeed = tvShinBestRunSpeed;
    this.tvShinBestRunSpeedUnit = tvShinBestRunSpeedUnit;
    this.tvShinBestScore = tvShinBestScore;
    this.tvShinBestTurn = tvShinBestTurn;
    this.tvShinBestTurnUnit = tvShinBestTurnUnit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinFragmentBestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and the tree is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinFragmentBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a given parent only supplies layout params and
    // the returned View is the layout's own root rather than the parent, which bind needs in order
    // to cast it to ScrollView.
    View root = inflater.inflate(R.layout.shin_fragment_best, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child below rootView by id; the generic lookup is cast to the local's
   * declared type, so a view of the wrong class fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ShinFragmentBestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if tv_shin_best_balance is absent, the first two lookups succeed, id is left at
      // R.id.tv_shin_best_balance when the block breaks, and the remaining eleven lookups are
      // skipped.
      id = R.id.tv_shin_best_acceleration;
      AlternateBoldTextView tvShinBestAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestAcceleration == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_acceleration_unit;
      AlternateBoldTextView tvShinBestAccelerationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestAccelerationUnit == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_balance;
      AlternateBoldTextView tvShinBestBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestBalance == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_balance_unit;
      AlternateBoldTextView tvShinBestBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_distance;
      AlternateBoldTextView tvShinBestDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestDistance == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_distance_unit;
      AlternateBoldTextView tvShinBestDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_duration;
      AlternateBoldTextView tvShinBestDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestDuration == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_kick_power;
      AlternateBoldTextView tvShinBestKickPower = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestKickPower == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_kick_power_unit;
      AlternateBoldTextView tvShinBestKickPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestKickPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_run_speed;
      AlternateBoldTextView tvShinBestRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestRunSpeed == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_run_speed_unit;
      AlternateBoldTextView tvShinBestRunSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestRunSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_score;
      AlternateBoldTextView tvShinBestScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestScore == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_turn;
      AlternateBoldTextView tvShinBestTurn = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestTurn == null) {
        break missingId;
      }

      id = R.id.tv_shin_best_turn_unit;
      // Assigned to a plain TextView, so this lookup accepts any TextView subclass.
      TextView tvShinBestTurnUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShinBestTurnUnit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast needs rootView itself to be a
      // ScrollView, otherwise it throws ClassCastException.
      return new ShinFragmentBestBinding((ScrollView) rootView, tvShinBestAcceleration,
          tvShinBestAccelerationUnit, tvShinBestBalance, tvShinBestBalanceUnit, tvShinBestDistance,
          tvShinBestDistanceUnit, tvShinBestDuration, tvShinBestKickPower, tvShinBestKickPowerUnit,
          tvShinBestRunSpeed, tvShinBestRunSpeedUnit, tvShinBestScore, tvShinBestTurn,
          tvShinBestTurnUnit);
    }
    // id still holds the last value assigned, which is the one that failed; getResourceName turns
    // it into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text carries that resource name, for the example above one ending in
    // id/tv_shin_best_balance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
