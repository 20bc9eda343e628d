/*
 * Main settings screen, where one click handler covers app-store rating, the address, privacy and
 * account-switch screens, logout, account deletion and a sound switch. The sound state lives in
 * the user preference is_close_sound, which is read on creation and flipped on each tap of the
 * switch. Logout and deletion share mMessageAlert, so no second dialog opens while one is showing.
 * Deletion goes through two dialogs, and only the confirm button of the second one calls the
 * server.
 */
package com.bravalin.insait.modules.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.modules.setting.devices.AddressActivity;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.accounts.ShinAccountListActivity;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.SwitchView;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    protected TextView    mTitleTv;
    protected SwitchView  mSwitchView;
    /**
     * Holds the most recent dialog, and its isShowing state stops repeated taps from stacking
     * dialogs.
     */
    private   MessageAlert mMessageAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        configStationBar(findViewById(R.id.layout_top_bar));

        mTitleTv = findViewById(R.id.tv_common_title);
        mSwitchView = findViewById(R.id.switchBtn_setting_m);

        mTitleTv.setText(R.string.title_setting);

        // The preference stores "sound off", so true means muted; it defaults to false, which
        // means sound on.
        boolean soundOff = UserSpUtils.getInstance().getBoolean("is_close_sound", false);
        updateSoundState(soundOff);

        setClickListener();
    }

    private void setClickListener() {
        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_score).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.switchBtn_setting_m).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_address).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_privacy).setOnClickListener(this);
        findViewById(R.id.layout_setting_cancellation).setOnClickListener(this);
        findViewById(R.id.switchAccountBtn).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.img_common_back) {
            finish();
        } else if (id == R.id.layout_setting_about_score) {
            // The market scheme with this package name points to the app's own store listing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent    intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.btn_logout) {
            // A new dialog is built only when none is showing, so a double tap gives a single
            // dialog.
            if (mMessageAlert == null || !mMessageAlert.isShowing()) {
                mMessageAlert = new MessageAlert(this, (dialogInterface, i) -> {
                    BaseApp.getInstance().logout(this, true);
                    dialogInterface.dismiss();
                });

                mMessageAlert.setMessage(R.string.logout_tip);
                mMessageAlert.setTitle(R.string.logout_title);
                mMessageAlert.show();
            }
        } else if (id == R.id.layout_setting_about_address) {
            startActivity(new Intent(this, AddressActivity.class));
        } else if (id == R.id.layout_setting_about_privacy) {
            startActivity(new Intent(this, SettingPrivacyActivity.class));
        } else if (id == R.id.switchBtn_setting_m) {
            boolean soundOff = UserSpUtils.getInstance().getBoolean("is_close_sound", false);

            // Writes the inverse of the stored value. A stored false becomes true and the switch
            // turns off, and the next tap turns it back on.
            UserSpUtils.getInstance().putBoolean("is_close_sound", !soundOff);
            updateSoundState(!soundOff);
        } else if(id==R.id.layout_setting_cancellation){
            onCancellationClick();
        } else if(id == R.id.switchAccountBtn){
            startActivity(new Intent(this, ShinAccountListActivity.class));
        }
    }

    protected void updateSoundState(boolean status) {
        // Inverted because the switch shows "sound on" while the stored flag means "sound off".
        mSwitchView.toggleSwitch(!status);
    }

    private void onCancellationClick() {
        // Same guard as logout: a dialog already showing blocks a new one.
        if (mMessageAlert != null && mMessageAlert.isShowing()) {
            return;
        }

        mMessageAlert = new MessageAlert(this);
        mMessageAlert.showCancelableBtn(true);
        // The labels are swapped relative to the button roles. Confirm reads "not now" and has no
        // listener set here, while cancel reads "submit" and opens the second dialog.
        mMessageAlert.setConfirmText(R.string.btn_not_now);
        mMessageAlert.setCancelText(R.string.btn_submit);
        mMessageAlert.setMessage(R.string.message_cancellation);
        mMessageAlert.setTitle(R.string.title_cancellation);
        mMessageAlert.setCancelListener((dialog, which) -> {
            dialog.dismiss();
            cancelConfirmationAlert();
        });
        mMessageAlert.show();
    }

    private void cancelConfirmationAlert() {
        // Overwrites the field without the guard, because the first dialog was dismissed just
        // before this call.
        mMessageAlert = new MessageAlert(this);
        mMessageAlert.showCancelableBtn(true);
        mMessageAlert.setConfirmText(R.string.button_delete);
        mMessageAlert.setCancelText(R.string.button_no);
        mMessageAlert.setMessage(R.string.message_cancellation2);
        mMessageAlert.setTitle(R.string.title_cancellation);
        mMessageAlert.setConfirmListener((dialog, which) -> {
            TipHelper.showProgressDialog(this);
            // The progress indicator shows until the server answers. Success logs out with the
            // same call as the logout button, failure shows a warning, and the dialog is dismissed
            // either way.
            UserInfoHelper.deleteAccount(BaseApp.getInstance().getUserId_2(), (success, message) -> {
                if (success) {
                    BaseApp.getInstance().logout(this, true);
                    TipHelper.dismissProgressDialog();
                }else{
                    TipHelper.dismissProgressDialog();
                    TipHelper.showWarnTip(this,getResources().getString(R.string.tip_delete_account_failed));
                }
                dialog.dismiss();
            });
        });
        mMessageAlert.show();
    }
}
