/*
 * Shows the app's about page. On creation it fills in the title, version name, app name and
 * support number. A single click handler then sends each tap to a website, the phone dialer,
 * in-app web pages for the agreement and privacy policy, or the debug page. The two logo-tap
 * fields are the only state kept from one click to the next.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.GGFlutterLogger;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

import java.util.HashMap;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    protected TextView mTitleTv;
    private TextView mPhoneNumTv;
    private TextView mNameTv;

    private TextView mVersionTv;
    /**
     * Counts the taps in the current quick run. It is set back to 0 whenever the gap between two
     * taps exceeds 500 ms, so it can only reach 5 within one unbroken run.
     */
    private int     mLogoClickCount  = 0;
    /**
     * Wall-clock time of the previous logo tap. It starts at 0, so the very first tap always
     * begins a new run.
     */
    private long    mLogoClickMillis = 0;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);

        mTitleTv = findViewById(R.id.tv_common_title);
        mVersionTv = findViewById(R.id.tv_setting_about_version);
        mNameTv = findViewById(R.id.appNameTv);
        mPhoneNumTv = findViewById(R.id.tv_setting_about_phone_num);

        configStationBar(findViewById(R.id.layout_top_bar));
        mTitleTv.setText(R.string.setting_title_about);

        mVersionTv.setText(DeviceUtil.getVersionName(this));
        mPhoneNumTv.setText("400 000 0000");
        mNameTv.setText(DeviceUtil.getAppName(this));

        setClickListener();
    }

    /**
     * All these views share this activity as their listener, so each id needs a branch in onClick
     * or its tap does nothing.
     */
    private void setClickListener() {
        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_bravalin).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_meetings).setOnClickListener(this);
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy_policy).setOnClickListener(this);
        findViewById(R.id.img_logo).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_common_back) {
            finish();
        } else if (id == R.id.layout_setting_about_bravalin) {
            Intent intent = new Intent();
            // This is an implicit view intent, so the system picks an app that can open the web
            // address.
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.company.example"));
            startActivity(intent);
        } else if (id == R.id.layout_setting_about_meetings) {
            GGFlutterLogger.getLogger().sendLogInfo("support", "商务洽谈", new HashMap<>());
            // ACTION_DIAL only fills the number into the dialer, and the user still places the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400 000 0000"));
            startActivity(intent);
        } else if (id == R.id.tv_about_agreement) {//用户协议
            EventWebViewActivity.redirectTo(this, "https://app.company.example/agreement.html", "用户协议");
        } else if (id == R.id.tv_about_privacy_policy) {//隐私政策
            EventWebViewActivity.redirectTo(this, "https://app.company.example/privacy_policy_android.html", "隐私政策");
        } else if (id == R.id.img_logo) {
            // five quick taps on the logo open the debug page
            if (System.currentTimeMillis() - mLogoClickMillis > 500) {
                mLogoClickCount = 0;
            }

            // Example: taps at 0, 300, 600, 900 and 1200 ms each come under 500 ms after the
            // previous one, so the count goes from 1 to 5 and the debug page opens on the fifth. A
            // pause of 600 ms before any tap restarts the count at 1.
            mLogoClickMillis = System.currentTimeMillis();
            ++mLogoClickCount;

            // The test is equality rather than at-least, so quick taps after the fifth push the
            // count to 6 and beyond without opening the page again.
            if (mLogoClickCount == 5) {
                ShinGuardDebugActivity.redirectTo(this);
            }
        }
    }


}
