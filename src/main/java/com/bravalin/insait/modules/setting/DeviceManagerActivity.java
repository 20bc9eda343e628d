/*
 * Lists the selectable device types and saves the one the user picks. An intent extra sets one of
 * two modes. In login mode the skip button is shown and back is hidden, and a row tap or skip
 * saves a type and opens the main screen. In plain mode row taps are ignored. The list is rebuilt
 * on every resume, and every exit through redirectToHome ends with finish.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.entity.DeviceInfo;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerActivity extends BaseActivity {

    /**
     * Intent extra key. When it is absent, getBooleanExtra returns false, so redirectTo opens
     * plain mode and only redirectToLogin sets login mode.
     */
    protected static final String EXTRA_IS_FROM_LOGIN = "EXTRA_IS_FROM_LOGIN";
    private   ImageButton         mBackBtn;
    protected ListView            mDeviceListView;
    protected DeviceListAdapter   mDeviceListAdapter;
    private   boolean             mIsFromLogin;
    private   Button              mSkipBtn;
    private   TextView            mTitleTv;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, DeviceManagerActivity.class);
        context.startActivity(intent);
    }

    public static void redirectToLogin(Context context) {
        Intent intent = new Intent(context, DeviceManagerActivity.class);
        intent.putExtra(EXTRA_IS_FROM_LOGIN, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_device_manager);

        mDeviceListView = findViewById(R.id.listView_device_manager_list);
        mBackBtn = findViewById(R.id.img_btn_device_back);
        mSkipBtn = findViewById(R.id.btn_device_skip);
        mTitleTv = findViewById(R.id.tv_title);

        // The adapter starts with no data; the rows come from updateDeviceList, which onResume
        // calls.
        mDeviceListAdapter = new DeviceListAdapter(this, null);
        mDeviceListView.setAdapter(mDeviceListAdapter);

        mIsFromLogin = getIntent().getBooleanExtra(EXTRA_IS_FROM_LOGIN, false);

        //update title bar
        if (mIsFromLogin) {
            mSkipBtn.setVisibility(View.VISIBLE);
            mBackBtn.setVisibility(View.GONE);
            mTitleTv.setText(R.string.add_device_title);
        }

        findViewById(R.id.img_btn_device_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_device_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping still saves a type: the shin guard is stored as if the user had picked
                // it.
                redirectToHome(EDeviceType.SHINGUARD);

            }
        });
    }

    /**
     * Builds a fixed two-entry list, shin guard first and then football, and passes it to the
     * adapter's replaceAll on every resume.
     */
    protected void updateDeviceList() {
        List<DeviceInfo> deviceInfos = new ArrayList<>();

        deviceInfos.add(new DeviceInfo(EDeviceType.SHINGUARD));
        deviceInfos.add(new DeviceInfo(EDeviceType.FOOTBALL));

        mDeviceListAdapter.replaceAll(deviceInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateDeviceList();
    }

    /**
     * Each row's click lands here. Outside the login flow this does nothing, so the list is
     * read-only in that mode.
     */
    protected void onClickSelect(DeviceInfo deviceInfo) {
        if (mIsFromLogin) {
            redirectToHome(deviceInfo.eDeviceType);
        }
    }

    /**
     * Saves the type before leaving. MainActivity is opened only in the login flow, but finish
     * runs in both modes, which otherwise returns to whatever started this screen.
     */
    private void redirectToHome(EDeviceType eDeviceType) {
        DeviceModuleHelper.saveDeviceType(eDeviceType);
        if (mIsFromLogin) {
            MainActivity.redirectTo(DeviceManagerActivity.this);
        }

        finish();
    }

    private class DeviceListAdapter extends AbsBaseAdapter<DeviceInfo, AbsBaseAdapter.ViewHolder> {
        public DeviceListAdapter(Context context, List<DeviceInfo> list) {
            super(context, list);
        }

        @Override
        protected View getConvertView(int position) {
            return View.inflate(getContext(), R.layout.item_device_manager_list, null);
        }

        @Override
        protected void convert(AbsBaseAdapter.ViewHolder holder, final DeviceInfo item, int position) {
            super.convert(holder, item, position);

            ImageView imageView = holder.getView(R.id.img_device_manager_item_icon);
            TextView  textView  = holder.getView(R.id.tv_device_manager_item_name);

            // The icon and label come straight from the enum constant, so a new type needs an icon
            // and a descResId plus an entry in updateDeviceList.
            imageView.setImageResource(item.eDeviceType.icon);
            textView.setText(item.eDeviceType.descResId);
            // The listener is set again on every bind and captures the final item parameter, so a
            // reused row always selects the item it currently shows.
            holder.getView(R.id.btnlayout_device_manager_info_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSelect(item);
                }
            });
        }

    }
}
