/*
 * Displays the shin-guard info screen: the name, two battery bars, firmware and hardware versions,
 * an upgrade tip and a reset entry. Clicks become ShinInfoListener calls to the host activity,
 * which pushes data back through changeName, changeDeviceInfo, setDeviceVersion and setUpgradeTip.
 * Those post their view updates to mHandler instead of touching views directly. Renaming goes
 * through an EditDialog held in mEditDialog, which showTitleDialog replaces on each call and which
 * dismissEdit or cancel drops. Views are looked up once in setupCacheViews, so the update methods
 * rely on that having run.
 */
package com.bravalin.insaitjoy.modules;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.dialog.EditDialog;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.GGFlutterLogger;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.BatteryBar;
import com.bravalin.sdk.ble.model.BatteryInfo;

import java.util.HashMap;

public class ShinInfoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ShinInfoFragment";

    protected View mContentLayout;
    protected TextView mSensorNameTv;

    protected BatteryBar mBatteryLeft;
    protected BatteryBar mBatteryRight;

    protected TextView mFirmwareVersionTv;
    protected TextView mHardwareVersionTv;

    protected boolean mWriting;

    /**
     * At most one edit dialog is held; it is replaced or nulled on every open and close.
     */
    protected EditDialog mEditDialog;
    protected ShinInfoListener mListener;
    protected Button mUpgradeBtn;
    protected TextView mUpgradeTipTv;

    public static ShinInfoFragment newInstance() {
        return new ShinInfoFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_activity_my_sensor;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        // Pads the top bar below the status bar.
        StatusBarUtil.setPaddingTop(requireActivity(), mCacheView.findViewById(R.id.layout_top_bar));
        mSensorNameTv = mCacheView.findViewById(R.id.tv_shin_info_name);
        mContentLayout = mCacheView.findViewById(R.id.layout_shin_info_content);
        mBatteryLeft = mCacheView.findViewById(R.id.bar_shin_connect_battery_left);
        mBatteryRight = mCacheView.findViewById(R.id.bar_shin_connect_battery_right);
        mFirmwareVersionTv = mCacheView.findViewById(R.id.tv_firmware_version);
        mHardwareVersionTv = mCacheView.findViewById(R.id.tv_hardware_version);
        mUpgradeBtn = mCacheView.findViewById(R.id.btn_dialog_confirm);
        mUpgradeTipTv = mCacheView.findViewById(R.id.tv_sensor_version_tip);

        // Both bars use a 0 to 100 scale with the low mark at 0.35 of max, that is 35.
        mBatteryRight.setLightType(true);
        mBatteryRight.setLowProportion(0.35f);
        mBatteryRight.setMax(100);
        mBatteryLeft.setLightType(true);
        mBatteryLeft.setLowProportion(0.35f);
        mBatteryLeft.setMax(100);

        TextView tv = mCacheView.findViewById(R.id.tv_common_title);
        tv.setText(R.string.title_shin_info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initClickListener();

    }

    private void initClickListener() {
        mCacheView.findViewById(R.id.img_common_back).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_shin_info_name).setOnClickListener(this);
        mCacheView.findViewById(R.id.img_shin_name_edit).setOnClickListener(this);
        mCacheView.findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_shin_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the host activity rather than popping the fragment.
        if (id == R.id.img_common_back) {
            requireActivity().finish();
        } else if (id == R.id.layout_shin_info_name || id == R.id.img_shin_name_edit) {
            mWriting = true;
            if (mListener != null) {
                mListener.onStartEdit();
            }
        } else if (id == R.id.btn_dialog_confirm) {
            if (mListener != null) {
                mListener.onStartUpgrade();
            }
        } else if (id == R.id.layout_shin_reset) {
            showResetDialog();
        }
    }

    public void changeName(String name) {
        mHandler.post(() -> {
            // A null name shows as empty text.
            mSensorNameTv.setText(name == null ? "" : name);
        });
    }

    public void changeDeviceInfo(String name, BatteryInfo leftBattery, BatteryInfo rightBattery) {
        mHandler.post(() -> {
            mSensorNameTv.setText(name == null ? "" : name);
            // Each bar updates only when its info is present, so a missing side keeps its previous
            // level.
            if (leftBattery != null) {
                Log.d(TAG, "left battery " + leftBattery.getVolume());
                mBatteryLeft.setProcess(leftBattery.getVolume());
            }
            if (rightBattery != null) {
                Log.d(TAG, "right battery " + rightBattery.getVolume());
                mBatteryRight.setProcess(rightBattery.getVolume());
            }
        });
    }

    public void setDeviceVersion(String firmwareVersion, String hardwareVersion) {
        mHandler.post(() -> {
            // Null versions leave the previous text in place.
            if (firmwareVersion != null) {
                mFirmwareVersionTv.setText(firmwareVersion);
            }
            if (hardwareVersion != null) {
                mHardwareVersionTv.setText(hardwareVersion);
            }
        });
    }


    /**
     * A non-null name is the newer firmware version, used to fill the formatted tip. Null hides
     * the button and tip with INVISIBLE, so their layout space is kept.
     */
    public void setUpgradeTip(String name) {
        mHandler.post(() -> {
            if (name != null) {
                mUpgradeBtn.setVisibility(View.VISIBLE);
                mUpgradeTipTv.setVisibility(View.VISIBLE);
                mUpgradeTipTv.setText(String.format(getResources().getString(R.string.shin_info_version_update_tip), name));
            } else {
                mUpgradeBtn.setVisibility(View.INVISIBLE);
                mUpgradeTipTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void showUpgradeFailImg(boolean isFail) {
        // Runs directly rather than through mHandler, and does nothing before the view or icon
        // exists.
        if (mCacheView != null) {
            ImageView imageView = mCacheView.findViewById(R.id.img_upgrade_error);
            if (imageView != null) {
                imageView.setVisibility(isFail ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void showTitleDialog() {
        // Strips "JOY " before editing, so "JOY AB12" is offered as "AB12"; the user edits only
        // the remaining part.
        String name = mSensorNameTv.getText().toString();
        String str = "JOY ";
        if (name.startsWith(str)) {
            name = name.replace(str, "");
        }
        // Closes any earlier dialog so repeated calls never stack two.
        if (mEditDialog != null) {
            mEditDialog.dismiss();
            mEditDialog = null;
        }
        mEditDialog = new EditDialog(getActivity(), new EditDialog.EditDialogListener() {
            @Override
            public void onConfirmClick(String name) {
                // The five-character limit is checked again on confirm. A longer name warns and
                // keeps the dialog open. A valid one is passed on without closing the dialog; the
                // activity closes it after a successful rename.
                if (name.length() > 5) {
                    TipHelper.showWarnTip(getActivity(), R.string.sensor_error_name_length);
                    return;
                }
                if (mListener != null) {
                    mListener.onChangeName(name);
                }
            }

            @Override
            public void onCancelClick() {
                // Cancelling drops the dialog first, then lets the activity disconnect.
                mEditDialog.dismiss();
                mEditDialog = null;
                if (mListener != null) {
                    mListener.onCancelEdit();
                }
            }
        });
        mEditDialog.setCurrentName(name);
        mEditDialog.setMaxLength(5);
        mEditDialog.setTitle(R.string.护腿板名称);
        mEditDialog.show();
    }

    public void dismissEdit() {
        if (mEditDialog != null) {
            mEditDialog.dismiss();
            mEditDialog = null;
        }
    }

    public void showResetDialog() {
        // Confirming logs a reset event before asking the activity to reset, then closes the
        // alert.
        MessageAlert alert = new MessageAlert(getContext(), (dialog, which) -> {
            GGFlutterLogger.getLogger().sendLogInfo("reset", "恢复出厂设置", new HashMap<>());
            if (mListener != null) {
                mListener.onResetDevice();
            }
            dialog.dismiss();
        });
        alert.showCancelableBtn(true);
        alert.setConfirmText(R.string.button_ok);
        alert.setCancelText(R.string.button_cancel);
        alert.setMessage(R.string.msg_dialog_reset);
        alert.setTitle(R.string.title_dialog_reset);
        alert.show();
    }

    public void setListener(ShinInfoListener listener) {
        mListener = listener;
    }

    public interface ShinInfoListener {
        void onChangeName(String name);

        void onStartEdit();

        void onResetDevice();

        void onCancelEdit();

        void onStartUpgrade();
    }
}
