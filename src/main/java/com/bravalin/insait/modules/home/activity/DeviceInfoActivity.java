/*
 * Shows one device's sensor-info fragment, chosen by device type. redirectTo stores the enum's
 * string form as an intent extra. onCreate turns that string back into an EDeviceType with
 * typeForString, then sets the title and installs the matching fragment through
 * switchFragmentNormal. That method also records the fragment in mContent, which onActivityResult
 * reads to forward results only to the shin-guard fragment.
 */
package com.bravalin.insait.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoy.modules.MyShinFragment;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ui.fragment.SensorInfoFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.common_activity)
public class DeviceInfoActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";

    @ViewInject(R.id.tv_common_titlebar_title)
    protected TextView mTitleTv;
    protected Fragment mContent;

    /**
     * The type travels as its toString() text, so EDeviceType.typeForString must accept that same
     * text for onCreate to pick a case.
     */
    public static void redirectTo(Context context, EDeviceType deviceType) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        String value = getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
        EDeviceType type = EDeviceType.typeForString(value);

        // Only FOOTBALL and SHINGUARD are handled; any other type leaves the content frame empty
        // and the title unset.
        switch (type) {
            case FOOTBALL:
                mTitleTv.setText(R.string.sensor_my_ball);
                SensorInfoFragment fragment = SensorInfoFragment.newInstance();
                // The title bar's back button is handed to the fragment as its click listener, so
                // the fragment decides what a back tap does.
                findViewById(R.id.img_common_titlebar_back).setOnClickListener(fragment);
                switchFragmentNormal(fragment);
                break;
            case SHINGUARD:
                mTitleTv.setText(R.string.sensor_my_shinguard);
                MyShinFragment shinFragment = MyShinFragment.newInstance();
                findViewById(R.id.img_common_titlebar_back).setOnClickListener(shinFragment);
                switchFragmentNormal(shinFragment);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the shin-guard fragment gets results; a SensorInfoFragment in mContent gets none
        // through this path.
        if (mContent instanceof MyShinFragment) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * commitAllowingStateLoss lets the swap run even after state is saved, at the cost that the
     * change may be lost if the activity is restored.
     */
    public void switchFragmentNormal(Fragment fragment) {
        mContent = fragment;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame_common_activity_main, fragment)
                .commitAllowingStateLoss();
    }
}
