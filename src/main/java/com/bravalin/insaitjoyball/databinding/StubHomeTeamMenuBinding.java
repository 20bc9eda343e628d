/*
 * Binds six team Buttons from stub_home_team_menu without creating a root of its own. inflate puts
 * the layout's views straight into the caller's parent and then binds that parent, so getRoot
 * returns the caller-supplied container. There is no overload without a parent, because the views
 * must be placed into an existing container. bind can also be used on any view whose descendants
 * carry all six ids.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class StubHomeTeamMenuBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnTeamCn;

  @NonNull
  public final Button btnTeamDe;

  @NonNull
  public final Button btnTeamEn;

  @NonNull
  public final Button btnTeamEs;

  @NonNull
  public final Button btnTeamFr;

  @NonNull
  public final Button btnTeamIt;

  private StubHomeTeamMenuBinding(@NonNull View rootView, @NonNull Button btnTeamCn,
      @NonNull Button btnTeamDe, @NonNull Button btnTeamEn, @NonNull Button btnTeamEs,
      @NonNull Button btnTeamFr, @NonNull Button btnTeamIt) {
    this.rootView = rootView;
    this.btnTeamCn = btnTeamCn;
    this.btnTeamDe = btnTeamDe;
    this.btnTeamEn = btnTeamEn;
    this.btnTeamEs = btnTeamEs;
    this.btnTeamFr = btnTeamFr;
    this.btnTeamIt = btnTeamIt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubHomeTeamMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes the NullPointerException name the parent argument, instead of the
    // call failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed. Its return value is ignored because bind searches from parent.
    inflater.inflate(R.layout.stub_home_team_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static StubHomeTeamMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Buttons are checked in field order, cn through it. The first one not found under rootView
    // ends the block with id set to that button's id, and the exception below reports it.
    missingId: {
      id = R.id.btn_team_cn;
      Button btnTeamCn = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamCn == null) {
        break missingId;
      }

      id = R.id.btn_team_de;
      Button btnTeamDe = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamDe == null) {
        break missingId;
      }

      id = R.id.btn_team_en;
      Button btnTeamEn = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamEn == null) {
        break missingId;
      }

      id = R.id.btn_team_es;
      Button btnTeamEs = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamEs == null) {
        break missingId;
      }

      id = R.id.btn_team_fr;
      Button btnTeamFr = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamFr == null) {
        break missingId;
      }

      id = R.id.btn_team_it;
      Button btnTeamIt = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamIt == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type is accepted as the root here.
      return new StubHomeTeamMenuBinding(rootView, btnTeamCn, btnTeamDe, btnTeamEn, btnTeamEs,
          btnTeamFr, btnTeamIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
