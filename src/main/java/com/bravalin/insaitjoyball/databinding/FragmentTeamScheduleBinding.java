/*
 * Binds the team-schedule layout to twelve typed child views and its ConstraintLayout root. The
 * children include buttons, image and text views, a LinearLayoutCompat, an app-defined switch and
 * a ViewPager2. inflate loads fragment_team_schedule and passes its root to bind, which looks up
 * each view by id in field order and fills one immutable holder. The first id that finds nothing
 * ends the lookups and is named in a NullPointerException, so a returned holder never has a null
 * view. Unlike the other layouts here, no field aliases the root; it is reachable only through
 * getRoot.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;

public final class FragmentTeamScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinTeam;

  @NonNull
  public final LinearLayout btnMoreTeam;

  @NonNull
  public final ImageButton btnScheduleAdd;

  @NonNull
  public final ConstraintLayout containLayout;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final SimpleDraweeView imgTeamLogo;

  @NonNull
  public final LinearLayout layoutInvitation;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvCodeInvitation;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so holders come only from bind, which has already checked each argument for null.
   */
  private FragmentTeamScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJoinTeam, @NonNull LinearLayout btnMoreTeam,
      @NonNull ImageButton btnScheduleAdd, @NonNull ConstraintLayout containLayout,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull SimpleDraweeView imgTeamLogo,
      @NonNull LinearLayout layoutInvitation, @NonNull ConstraintLayout layoutTop,
      @NonNull SwitchButton switchButton, @NonNull TextView tvCodeInvitation,
      @NonNull TextView tvTeamName, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnJoinTeam = btnJoinTeam;
    this.btnMoreTeam = btnMoreTeam;
    this.btnScheduleAdd = btnScheduleAdd;
    this.containLayout = containLayout;
    this.emptyLayout = emptyLayout;
    this.imgTeamLogo = imgTeamLogo;
    this.layoutInvitation = layoutInvitation;
    this.layoutTop = layoutTop;
    this.switchButton = switchButton;
    this.tvCodeInvitation = tvCodeInvitation;
    this.tvTeamName = tvTeamName;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching the
    // view. addView then attaches it by hand, and attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_team_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamScheduleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when two views are missing the error names the earlier one.
    // For example, with both empty_layout and view_pager_2 absent, the message names empty_layout.
    missingId: {
      id = R.id.btn_join_team;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error. The same holds
      // for every lookup below.
      Button btnJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTeam == null) {
        break missingId;
      }

      id = R.id.btn_more_team;
      LinearLayout btnMoreTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTeam == null) {
        break missingId;
      }

      id = R.id.btn_schedule_add;
      ImageButton btnScheduleAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleAdd == null) {
        break missingId;
      }

      id = R.id.contain_layout;
      ConstraintLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.img_team_logo;
      SimpleDraweeView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLogo == null) {
        break missingId;
      }

      id = R.id.layout_invitation;
      LinearLayout layoutInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitation == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_code_invitation;
      TextView tvCodeInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeInvitation == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout; getRoot's return
      // type depends on this.
      return new FragmentTeamScheduleBinding((ConstraintLayout) rootView, btnJoinTeam, btnMoreTeam,
          btnScheduleAdd, containLayout, emptyLayout, imgTeamLogo, layoutInvitation, layoutTop,
          switchButton, tvCodeInvitation, tvTeamName, viewPager2);
    }
    // This line is reached only through a break, with id still holding the lookup that failed.
    // getResourceName turns that id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
