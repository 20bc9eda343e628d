/*
 * Binds a shin guard suite found over BLE to one team member. It receives the member and the left
 * MAC addresses already bound. It first shows the connect fragment and any suites the presenter
 * singleton already knows. Scanning runs from onResume to onPause on a fresh Timer each time. Each
 * result is filtered against the bound list. The first non-empty result swaps in the other-device
 * fragment, and later results refresh that fragment's list. Choosing a suite copies its addresses
 * and name onto the member and uploads the binding. On success it posts an SGTeamEvent and
 * finishes.
 */
package com.bravalin.shinguard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoy.modules.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.eventbus.SGTeamEvent;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.presenter.SGMemberBindPresenter;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SGMemberBindActivity extends BaseActivity {

    /**
     * Created in onResume and cancelled in onPause; a cancelled Timer cannot schedule again, so
     * each resume needs a new one.
     */
    protected Timer mTimer;

    /**
     * Suites whose left MAC is in this list are hidden; a null list hides nothing.
     */
    private ArrayList<String> mBoundMacs;

    /**
     * showFindDevice checks this fragment's type to choose between swapping fragments and updating
     * the list.
     */
    protected Fragment mFragment;

    /**
     * The latest filtered suites, handed to whichever fragment is created next.
     */
    protected List<ShinSuiteModel> mDeviceEntities;

    private TeamMemberModel mMemberModel;

    protected MessageAlert messageAlert;


    public static void redirectTo(Context context, TeamMemberModel model, ArrayList<String> boundMacs) {
        Intent intent = new Intent(context, SGMemberBindActivity.class);
        // REORDER_TO_FRONT brings a running instance forward instead of stacking a new one, and
        // onCreate does not run again for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("PlayerModel", model);
        intent.putStringArrayListExtra("BoundMacs", boundMacs);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_null);
        configStationBar(findViewById(R.id.topBar));
        // mDeviceEntities is still null here, so the connect fragment is created with a null list.
        showShinConnectFragment();

        this.mMemberModel = getIntent().getParcelableExtra("PlayerModel");
        this.mBoundMacs = getIntent().getStringArrayListExtra("BoundMacs");

        // Shows suites already held by the presenter from earlier scans before any new scan result
        // arrives.
        showFindDevice(SGMemberBindPresenter.instance().getSuiteModels());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTimer = new Timer();
        startScanDevice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScanDevice();
        // Cancelling also drops a delayed scan task that has not run yet.
        mTimer.cancel();
    }

    protected void startScanDevice() {
        PermissionUtil.bleScanPermission(this, (granted, message) -> {
            if(granted){
                // Scanning stops here and asks the user to turn on location services.
                if(!DeviceUtil.isBleLocationEnable()){
                    alertOpenLocationService();
                    return;
                }

                // Delay the scan when unbound devices are already known
                boolean isFirstConn = false;
                // Example: two known unbound suites give isFirstConn true, so the scan starts
                // after 5000 ms; none gives a 0 ms start.
                List<ShinSuiteModel> list = getUnboundDevices(SGMemberBindPresenter.instance().getSuiteModels());
                if (list.size() > 0) isFirstConn = true;
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's thread; results are passed back through mHandler
                        // before any fragment is touched.
                        scanDeviceAction();
                    }
                };
                mTimer.schedule(timerTask, isFirstConn ? 5000 : 0);
            }else {
                showShinOpenBleDialog();
            }
        });
    }

    protected void scanDeviceAction() {
        Log.e("TAG", "scanDeviceAction: time = " + System.currentTimeMillis());
        SGMemberBindPresenter.instance().startScan(new SGMemberBindPresenter.SGMemberBindListener() {
            @Override
            public void onScanDevice(List<ShinSuiteModel> suiteModels) {
                mHandler.post(() -> showFindDevice(suiteModels));
            }

            @Override
            public void showError(ScanErrorState state) {
                // Only BleClose stops the scan and shows the Bluetooth dialog; other error states
                // are ignored.
                if(state == ScanErrorState.BleClose){
                    stopScanDevice();
                    showShinOpenBleDialog();
                }
            }
        });
    }

    protected void stopScanDevice() {
        SGMemberBindPresenter.instance().stopScan();
    }


    private void showFindDevice(List<ShinSuiteModel> suiteModels) {
        List<ShinSuiteModel> list = getUnboundDevices(suiteModels);
        mDeviceEntities = list;
        // Example: with the connect fragment shown, one unbound suite switches to the device list,
        // while zero keeps the connect screen. After that, every result, even an empty one,
        // replaces the list.
        if (mFragment instanceof ShinConnectFragment) {
            if (list.size() > 0) {
                showShinOtherDeviceFragment();
            }
        } else if (mFragment instanceof ShinOtherDeviceFragment) {
            ((ShinOtherDeviceFragment) mFragment).replaceDevices(list);
        }
    }

    private List<ShinSuiteModel> getUnboundDevices(List<ShinSuiteModel> suiteModels){
        List<ShinSuiteModel> unboundList = new ArrayList<>();
        // Example: bound ["A"] with suites whose left MACs are A and B returns only B.
        for(ShinSuiteModel model:suiteModels){
            if(this.mBoundMacs==null||!this.mBoundMacs.contains(model.getLeftMacAddress())){
                unboundList.add(model);
            }
        }

        return unboundList;
    }

    protected void showShinConnectFragment() {
        // The cast works because getUnboundDevices always returns an ArrayList, and null also
        // passes.
        ShinConnectFragment shinConnectFragment = ShinConnectFragment.newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities);
        shinConnectFragment.setShinConnectLisenter(() -> {
            SGMemberBindActivity.this.finish();
        });
        switchFragmentNormal(shinConnectFragment);
    }

    protected void showShinOtherDeviceFragment() {
        ShinOtherDeviceFragment otherDeviceFragment = ShinOtherDeviceFragment.newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities);
        otherDeviceFragment.setOtherDeviceListener(new ShinOtherDeviceFragment.OnOtherDeviceListener() {

            @Override
            public void onBackBtnPressed() {
                finish();
            }

            @Override
            public void onOtherDeviceConnectPressed(ShinSuiteModel suiteModel) {
                TipHelper.showProgressDialog(SGMemberBindActivity.this, false);
                // Copies both MACs and the suite name onto the member before upload, so the posted
                // event carries the bound device.
                mMemberModel.setMacAddressLeft(suiteModel.getLeftMacAddress());
                mMemberModel.setMacAddressRight(suiteModel.getRightMacAddress());
                mMemberModel.setDeviceName(suiteModel.getName());

                SGTeamMembersPresenter.uploadPlayerBinding(SGMemberBindActivity.this, mMemberModel, suiteModel, success -> {
                    if (success) {
                        EventBus.getDefault().post(new SGTeamEvent(mMemberModel));
                        finish();
                    } else {
                        TipHelper.dismissProgressDialog();
                        // On failure the dialog closes and a warning shows, but the screen stays
                        // open so another suite can be chosen.
                        TipHelper.showWarnTip(SGMemberBindActivity.this, R.string.register_bind_error_title);
                    }
                });
            }
        });
        switchFragmentNormal(otherDeviceFragment);

    }

    protected void switchFragmentNormal(Fragment fragment) {
        mFragment = fragment;
        // commitAllowingStateLoss lets a replacement go through even after state is saved, for
        // example when a late scan result arrives, but that change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containt, fragment)
                .commitAllowingStateLoss();
    }

}
