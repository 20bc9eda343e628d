/*
 * Shows a phone-number one-tap login page through the JVerification SDK's authorization screen,
 * opened right after the activity's own layout is set. oneClickLogin sizes the page from the
 * screen height, adds an "other login" button that opens LoginActivity, and registers the
 * agreement and privacy links. It then starts loginAuth. When that callback reports success, it
 * shows a progress dialog and hands the returned token to LoginPresenter.
 */
package com.bravalin.insait.modules.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bravalin.insait.modules.user.presenter.LoginPresenter;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

import java.util.ArrayList;

public class OneClickLoginActivity extends BaseActivity {

    private static final String TAG = "OneClickLoginActivity";
    private LoginPresenter mLoginPresenter;

    /**
     * Starts the page in a fresh task that clears any existing one and stays out of the recents
     * list, so nothing from earlier screens remains beneath it.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, OneClickLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click_login);
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);
        mLoginPresenter = new LoginPresenter(this, null);
        // Runs only after the presenter exists, because the success callback in oneClickLogin
        // calls it.
        oneClickLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back presses reach neither the superclass nor
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    private void oneClickLogin() {

        // The value starts as pixels, and the next step turns it into a dp unit that the SDK
        // offsets and the custom button's margin are scaled from.
        int height = ScreenUtils.getAppScreenHeight();

        // 自定义“其他登录”按钮
        height = (int) (0.9 * SizeUtils.px2dp(height / 2));

        Button otherLoginBtn = new Button(this);
        otherLoginBtn.setText("其他登录");
        otherLoginBtn.setTextSize(16);
        otherLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
        otherLoginBtn.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The top margin is 1.25 units, or 450 dp when the unit is 360. That is below the login
        // button, which starts at 1.1 units (396 dp) and is 44 high.
        otherLoginParams.setMargins(SizeUtils.dp2px(30), SizeUtils.dp2px(height * 1.25f), SizeUtils.dp2px(30), 0);

        otherLoginParams.height = SizeUtils.dp2px(44);

        otherLoginBtn.setLayoutParams(otherLoginParams);

        ArrayList<PrivacyBean> privacyBeanList = new ArrayList<>();
        // Each entry pairs a link title and page with the separator string placed before it in the
        // privacy sentence. The list order is the order the links appear.
        PrivacyBean agreementBean = new PrivacyBean(getString(R.string.login_agreement), "https://app.example/agreement.html","、");
        PrivacyBean privacyBean = new PrivacyBean(getString(R.string.login_privacy_policy), "https://app.example/privacy_policy_android.html","和");
        privacyBeanList.add(agreementBean);
        privacyBeanList.add(privacyBean);

        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("img_bg")
                .setNavHidden(true)
                .setLogoWidth(63)
                .setLogoHeight(98)
                .setLogoImgPath("logo_transparent")
                .setLogoOffsetY((int) (0.2 * height))

                // 设置号码栏的属性
                .setNumberColor(0xff2A2A2A)
                .setNumberSize(30)
                .setNumFieldOffsetY((int) (0.75 * height))

                //设置登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath("sl_btn_theme")
                .setLogBtnTextSize(16)
                .setLogBtnTextBold(true)
                .setLogBtnHeight(44)
                .setLogBtnOffsetY((int) (1.1 * height))

                // 设置slogan
                .setSloganTextColor(0x802A2A2A)
                .setSloganTextSize(12)
                .setSloganOffsetY((int) (0.9 * height))

                .setUncheckedImgPath("login_rb_n")
                .setCheckedImgPath("login_rb_s")
                .setPrivacyState(DefaultSpUtils.getInstance().getBoolean("login_rb",false))
                .enableHintToast(true, Toast.makeText(this, "请阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT))
                .setPrivacyCheckboxSize(14)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setPrivacyMarginL(30)
                .setPrivacyMarginR(30)
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .addCustomView(otherLoginBtn, false, (context, view) -> LoginActivity.redirectTo(OneClickLoginActivity.this))
                .build();


        // The UI config must be set before loginAuth so the authorization page uses this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);


        JVerificationInterface.loginAuth(OneClickLoginActivity.this,
                false,
                (code, content, operator, operatorReturn) -> {
                    // 6000：取号成功，content 为登录 token
                    if (code == 6000) {
                        TipHelper.showProgressDialog(this, R.string.LOADING, false);
                        mLoginPresenter.onOneClickLogin(content);

                    }
                    // Every result code is logged, including the success code, together with the
                    // content and operator.
                    Log.d(TAG, "[" + code + "]loginAuth message=" + content + ", operator=" + operator);
                },
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        // Page events are only logged and do not change the flow.
                        Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                    }
                });
    }
}
