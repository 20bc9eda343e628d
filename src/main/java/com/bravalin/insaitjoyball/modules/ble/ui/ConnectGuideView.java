/*
 * Shows a one-screen BLE connection guide in GuidePopup and keeps a per-device-type key in
 * GuidePref, formed as the type's toString plus "_connect_ble". Both the got-it button and the
 * title go through onClick, which notifies the close callback before GuideView handles the click.
 */
package com.bravalin.insaitjoyball.modules.ble.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.guide.GuidePopup;
import com.bravalin.insaitjoyball.view.guide.GuidePref;
import com.bravalin.insaitjoyball.view.guide.GuideView;

public class ConnectGuideView extends GuideView {

    private Button mGetTvBtn;

    private ConnectGuideCallBack mConnectGuideCallBack;

    /**
     * Writes the device-type key to GuidePref and then always inflates and shows the guide;
     * isRequstShow reads the same key, so both must keep one format.
     */
    public static ConnectGuideView showGuideOrIgnore(Activity activity, EDeviceType eDeviceType) {
        GuidePref.setNeedShowGuide(activity, String.format("%s_%s", eDeviceType.toString(),"connect_ble"));
        ConnectGuideView guideView = (ConnectGuideView) View.inflate(activity, R.layout.view_connect_ble_guide, null);
        GuidePopup.getIntance().showAtLocation(activity, false, guideView);
        return guideView;
    }

    /**
     * Asks GuidePref about the same key written by showGuideOrIgnore.
     */
    public static boolean isRequstShow(Context context, EDeviceType eDeviceType){
        return GuidePref.checkNeedShowGuide(context,String.format("%s_%s", eDeviceType.toString(),"connect_ble"));
    }

    public ConnectGuideView(Context context) {
        super(context);
    }

    public ConnectGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mGetTvBtn = findViewById(R.id.tv_guide_get_btn);
        mGetTvBtn.setOnClickListener(this);

        // The title is clickable too and closes the guide the same way as the button.
        View connectTitle = findViewById(R.id.tv_connect_title);
        connectTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Notifies the callback before the base GuideView handling.
        if(mConnectGuideCallBack != null){
            mConnectGuideCallBack.onClickCloseWnd();
        }
        super.onClick(v);
    }

    public void setConnectGuideCallBack(ConnectGuideCallBack connectGuideCallBack) {
        this.mConnectGuideCallBack = connectGuideCallBack;
    }

    public interface ConnectGuideCallBack {
        public void onClickCloseWnd();
    }
}
