/*
 * Holds typed references to the views of the stub_user_info layout so callers can reach them
 * without their own lookups. A binding comes from inflate, which builds the layout and hands the
 * new root to bind, or from bind directly on a view that already holds this layout. bind resolves
 * every required child by id and throws a NullPointerException naming the first one it cannot
 * find. A returned binding therefore always has all sixteen child fields set, each written once in
 * the private constructor.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoyball.R;

public final class StubUserInfoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind casts the given view to LinearLayout, so a root of any other type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInfoSave;

  @NonNull
  public final ImageButton btnUserInfoBg;

  /**
   * Thirteen PlayerInfoSectionView fields follow, each matched to its own id in bind; adding a
   * section means a new field, constructor parameter and lookup step, kept in the same positional
   * order as the constructor call.
   */
  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoAccount;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoArea;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoBirthday;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoDescription;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoFoot;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoGender;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoHeight;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoNickname;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoNum;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoPosition;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoRanks;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoTeam;

  @NonNull
  public final PlayerInfoSectionView sectionPlayerInfoWeight;

  @NonNull
  public final ImageView sivPlayerIcon;

  /**
   * Arguments are assigned by position, and many share the type PlayerInfoSectionView, so a
   * swapped argument in the call from bind would still compile but bind the wrong view to a field.
   */
  private StubUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnInfoSave,
      @NonNull ImageButton btnUserInfoBg,
      @NonNull PlayerInfoSectionView sectionPlayerInfoAccount,
      @NonNull PlayerInfoSectionView sectionPlayerInfoArea,
      @NonNull PlayerInfoSectionView sectionPlayerInfoBirthday,
      @NonNull PlayerInfoSectionView sectionPlayerInfoDescription,
      @NonNull PlayerInfoSectionView sectionPlayerInfoFoot,
      @NonNull PlayerInfoSectionView sectionPlayerInfoGender,
      @NonNull PlayerInfoSectionView sectionPlayerInfoHeight,
      @NonNull PlayerInfoSectionView sectionPlayerInfoNickname,
      @NonNull PlayerInfoSectionView sectionPlayerInfoNum,
      @NonNull PlayerInfoSectionView sectionPlayerInfoPosition,
      @NonNull PlayerInfoSectionView sectionPlayerInfoRanks,
      @NonNull PlayerInfoSectionView sectionPlayerInfoTeam,
      @NonNull PlayerInfoSectionView sectionPlayerInfoWeight, @NonNull ImageView sivPlayerIcon) {
    this.rootView = rootView;
    this.btnInfoSave = btnInfoSave;
    this.btnUserInfoBg = btnUserInfoBg;
    this.sectionPlayerInfoAccount = sectionPlayerInfoAccount;
    this.sectionPlayerInfoArea = sectionPlayerInfoArea;
    this.sectionPlayerInfoBirthday = sectionPlayerInfoBirthday;
    this.sectionPlayerInfoDescription = sectionPlayerInfoDescription;
    this.sectionPlayerInfoFoot = sectionPlayerInfoFoot;
    this.sectionPlayerInfoGender = sectionPlayerInfoGender;
    this.sectionPlayerInfoHeight = sectionPlayerInfoHeight;
    this.sectionPlayerInfoNickname = sectionPlayerInfoNickname;
    this.sectionPlayerInfoNum = sectionPlayerInfoNum;
    this.sectionPlayerInfoPosition = sectionPlayerInfoPosition;
    this.sectionPlayerInfoRanks = sectionPlayerInfoRanks;
    this.sectionPlayerInfoTeam = sectionPlayerInfoTeam;
    this.sectionPlayerInfoWeight = sectionPlayerInfoWeight;
    this.sivPlayerIcon = sivPlayerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static StubUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false so the parent only supplies layout params and the
   * returned view is the layout's own root, which bind needs; attaching, when asked, is done by
   * addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static StubUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubUserInfoBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one jumps to the error below.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, which the message below reports.
    missingId: {
      id = R.id.btn_info_save;
      // The found view is assigned straight to the local's type, so a view under this id that is
      // not a Button fails with a ClassCastException rather than returning null.
      Button btnInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoSave == null) {
        break missingId;
      }

      id = R.id.btn_user_info_bg;
      ImageButton btnUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfoBg == null) {
        break missingId;
      }

      id = R.id.section_player_info_account;
      PlayerInfoSectionView sectionPlayerInfoAccount = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoAccount == null) {
        break missingId;
      }

      id = R.id.section_player_info_area;
      PlayerInfoSectionView sectionPlayerInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoArea == null) {
        break missingId;
      }

      id = R.id.section_player_info_birthday;
      PlayerInfoSectionView sectionPlayerInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoBirthday == null) {
        break missingId;
      }

      id = R.id.section_player_info_description;
      PlayerInfoSectionView sectionPlayerInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoDescription == null) {
        break missingId;
      }

      id = R.id.section_player_info_foot;
      PlayerInfoSectionView sectionPlayerInfoFoot = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoFoot == null) {
        break missingId;
      }

      id = R.id.section_player_info_gender;
      PlayerInfoSectionView sectionPlayerInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoGender == null) {
        break missingId;
      }

      id = R.id.section_player_info_height;
      PlayerInfoSectionView sectionPlayerInfoHeight = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoHeight == null) {
        break missingId;
      }

      id = R.id.section_player_info_nickname;
      PlayerInfoSectionView sectionPlayerInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoNickname == null) {
        break missingId;
      }

      id = R.id.section_player_info_num;
      PlayerInfoSectionView sectionPlayerInfoNum = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoNum == null) {
        break missingId;
      }

      id = R.id.section_player_info_position;
      PlayerInfoSectionView sectionPlayerInfoPosition = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoPosition == null) {
        break missingId;
      }

      id = R.id.section_player_info_ranks;
      PlayerInfoSectionView sectionPlayerInfoRanks = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoRanks == null) {
        break missingId;
      }

      id = R.id.section_player_info_team;
      PlayerInfoSectionView sectionPlayerInfoTeam = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoTeam == null) {
        break missingId;
      }

      id = R.id.section_player_info_weight;
      PlayerInfoSectionView sectionPlayerInfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlayerInfoWeight == null) {
        break missingId;
      }

      id = R.id.siv_player_icon;
      ImageView sivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayerIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; no partly filled binding is ever created.
      return new StubUserInfoBinding((LinearLayout) rootView, btnInfoSave, btnUserInfoBg,
          sectionPlayerInfoAccount, sectionPlayerInfoArea, sectionPlayerInfoBirthday,
          sectionPlayerInfoDescription, sectionPlayerInfoFoot, sectionPlayerInfoGender,
          sectionPlayerInfoHeight, sectionPlayerInfoNickname, sectionPlayerInfoNum,
          sectionPlayerInfoPosition, sectionPlayerInfoRanks, sectionPlayerInfoTeam,
          sectionPlayerInfoWeight, sivPlayerIcon);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry form, so a
    // missing siv_player_icon gives a message ending in id/siv_player_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
