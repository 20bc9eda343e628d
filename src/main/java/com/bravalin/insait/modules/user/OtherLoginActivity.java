/*
 * A login screen that first tries the JVerification one-tap phone-number auth page and falls back
 * to its own form. The form offers SMS-code or password login, plus WeChat, QQ and Weibo. onCreate
 * binds the views, registers this activity on the default EventBus, and builds a LoginPresenter
 * and a RegisterPresenter that both report back to it. changePreLogin then either hides the form
 * and opens the auth page or leaves the form visible, depending on BaseApp.supportLogin. Every
 * login path first requires the agreement toggle, which is persisted under "login_rb", then shows
 * a progress dialog and hands off to LoginPresenter. Social-login results come back as LoginEvent
 * posts.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.modules.user.presenter.LoginPresenter;
import com.bravalin.insait.modules.user.presenter.RegisterPresenter;
import com.bravalin.insait.modules.user.ui.ILoginView;
import com.bravalin.insait.modules.user.ui.IRegisterView;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.MyInputView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherLoginActivity extends BaseActivity implements View.OnClickListener, IRegisterView, ILoginView {
    protected static final String TAG = "LoginActivity";
    protected MyInputView mAccountInput;
    protected Button mRbCheckBtn;
    protected LoginPresenter mLoginPresenter;
    protected Button mGetCaptchaBtn;
    /**
     * Holds the most recently started 60-second captcha countdown; runDownTimer overwrites it on
     * each successful code request.
     */
    protected CountDownTimer mCountDownTimer;
    protected MyInputView mCaptchaInput;
    protected MyInputView mPasswordInput;
    protected TextView mNextOrDoneBtnTv;
    protected View mPasswordLayout;
    protected Button mChangeTypeBtn;
    protected View mVerificationLayout;

    /**
     * loginView is the form root that changePreLogin and the auth-page event listener show or
     * hide; mTopBar is made visible on any auth-page event.
     */
    private View loginView, mTopBar;
    private RegisterPresenter mRegisterPresenter;

    @Override
    public void onResponseGetCode(boolean success) {
        // The presenter's callback thread is not fixed here, so UI work is posted to mHandler. On
        // failure the button is put back to the enabled, unselected state that onClickCodeGetBtn
        // changed before sending.
        mHandler.post(() -> {
            if (success) {
                runDownTimer();
            } else {
                mGetCaptchaBtn.setEnabled(true);
                mGetCaptchaBtn.setSelected(false);
                mGetCaptchaBtn.setText(R.string.button_verification_code);
            }
        });
    }

    protected void runDownTimer() {
        // Runs 60000 ms with 1000 ms ticks, and the label shows whole seconds by integer division:
        // 59500 ms remaining displays "59s". The button stays disabled for the whole countdown
        // because onClickCodeGetBtn disabled it; onFinish re-enables it and restores the default
        // label.
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mGetCaptchaBtn.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetCaptchaBtn.setEnabled(true);
                mGetCaptchaBtn.setSelected(false);
                mGetCaptchaBtn.setText(R.string.button_verification_code);
            }
        }.start();
    }

    @Override
    public String getAccount() {
        // Presenters read the account through this view method, so it returns whatever is
        // currently typed, unvalidated.
        return mAccountInput.getTextValue();
    }

    /**
     * 收到该邮箱/手机号尚未注册通知，结果默认账号没有注册
     */
    @Override
    public void onValidAccount(boolean hasRegistered) {
        // Shows the not-registered warning and flips mLoginMethod to the other method, so the
        // matching input layout appears. The shown body does the same whatever flag is passed.
        runOnUiThread(() -> {
            TipHelper.showWarnTip(OtherLoginActivity.this, "账号未注册，请通过验证码方式注册登录");
            changeLoginMethod(mLoginMethod == LoginMethod.PIN ? LoginMethod.PW : LoginMethod.PIN);
        });
    }

    @Override
    public void onInValidPassword() {
        // Marks the password field in error in addition to the toast-style tip, leaving the
        // entered text in place.
        runOnUiThread(() -> {
            TipHelper.showWarnTip(OtherLoginActivity.this, R.string.login_fail);
            mPasswordInput.showErrorTip(true);
        });
    }

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, OtherLoginActivity.class);
        // These flags start a fresh task with this activity as its only entry and keep it out of
        // the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    enum LoginMethod {
        PIN, PW//PIN = 手机验证码登录 PW = 密码登录
    }

    /**
     * Stays null until onCreate calls changeLoginMethod(PIN); onClickNextOrDoneBtn uses it to pick
     * the submit path.
     */
    protected LoginMethod mLoginMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginView = findViewById(R.id.activity_login);

        mAccountInput = findViewById(R.id.input_login_account);
        mPasswordLayout = findViewById(R.id.layout_password);
        mPasswordInput = findViewById(R.id.input_password);
        mNextOrDoneBtnTv = findViewById(R.id.textView_next_or_done_btn);
        mRbCheckBtn = findViewById(R.id.btn_login_rb);
        mVerificationLayout = findViewById(R.id.layout_verification);
        mCaptchaInput = findViewById(R.id.input_verification_code);
        mGetCaptchaBtn = findViewById(R.id.btn_get_code);
        mChangeTypeBtn = findViewById(R.id.btn_change_type);
        mTopBar = findViewById(R.id.topBar);

        // Registration is required for onMessageEvent to receive LoginEvent posts; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        mLoginPresenter = new LoginPresenter(this, this);
        mRegisterPresenter = new RegisterPresenter(this, this);


        // Restores the agreement toggle from the "login_rb" preference, defaulting to unchecked.
        // Both the button and the whole agreement row flip it through onRbBtnPresent.
        mRbCheckBtn.setSelected(DefaultSpUtils.getInstance().getBoolean("login_rb", false));
        mRbCheckBtn.setOnClickListener(v -> onRbBtnPresent());
        findViewById(R.id.layout_login_agreement).setOnClickListener(v -> onRbBtnPresent());

        mPasswordInput.setPasswordType(0);
        mAccountInput.setAccountType(R.string.input_hint_account);
        // The account field's listener callback clears its own content.
        mAccountInput.setIMyInputViewListener(() -> mAccountInput.clearData());
        mCaptchaInput.setNumberType(R.string.title_verification_code);
        // Caps the captcha field at six characters; onClickDoneBtn_PIN itself only rejects an
        // empty value.
        mCaptchaInput.setInputMaxLength(6);

        findViewById(R.id.linear_login_cn).setVisibility(View.VISIBLE);

        findViewById(R.id.img_login_weibo).setOnClickListener(this);
        findViewById(R.id.img_login_wechat).setOnClickListener(this);
        findViewById(R.id.img_login_qq).setOnClickListener(this);
        findViewById(R.id.img_common_back).setOnClickListener(this);

        // Only the Chinese agreement row is shown; the English one is hidden.
        findViewById(R.id.layout_login_agreement_ch).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_login_agreement_en).setVisibility(View.GONE);

        findViewById(R.id.tv_login_agreement).setOnClickListener(this);
        findViewById(R.id.tv_login_privacy_policy).setOnClickListener(this);

        // The form always starts in SMS-code mode, with the captcha layout shown and the password
        // layout hidden.
        changeLoginMethod(LoginMethod.PIN);

        // The flag comes from BaseApp and is also rewritten by the preLogin callback in
        // oneClickLogin.
        changePreLogin(BaseApp.getInstance().supportLogin);

    }

    /**
     * When true, hides the form so only the one-tap auth page is seen and opens it; otherwise just
     * shows the form. It is called from onCreate and again after a re-run preLogin.
     */
    private void changePreLogin(boolean supportJG) {
        if (supportJG) {
            Log.d(TAG, "当前网络环境支持认证");
            loginView.setVisibility(View.GONE);
            oneClickLogin();
        } else {
            loginView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches the listeners set in onCreate. The back icon reopens the one-tap auth page
        // instead of closing the screen, and the two text links open the agreement or privacy page
        // in EventWebViewActivity.
        switch (view.getId()) {
            case R.id.img_login_weibo:
                loginWithType(LoginType.WeiBo);
                break;
            case R.id.img_login_wechat:
                loginWithType(LoginType.WeChat);
                break;
            case R.id.img_login_qq:
                loginWithType(LoginType.QQ);
                break;
            case R.id.img_common_back:
                oneClickLogin();
                break;
            case R.id.tv_login_agreement_en:
            case R.id.tv_login_agreement:
                EventWebViewActivity.redirectTo(this, "https://www.app.example/agreement.html", "用户协议");
                break;
            case R.id.tv_login_privacy_policy_en:
            case R.id.tv_login_privacy_policy:
                EventWebViewActivity.redirectTo(this, "https://www.app.example/privacy_policy_android.html", "隐私政策");
                break;
        }
    }

    /**
     * 请求码 11001 返回 RESULT_OK 时结束当前登录页面，其他结果交给 LoginPresenter 处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11001){
            if (resultCode == Activity.RESULT_OK) finish();
        }else {
            mLoginPresenter.onActivityResult(requestCode, resultCode, data);
        }
        // The superclass is called after either branch, so fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any progress dialog left by a submit or social-login path is closed whenever the
        // activity pauses.
        TipHelper.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the TipHelper calls below run there regardless of which
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        Logger.d(TAG, "收到onMessageEvent: " + loginEvent.loginType);

        // On success the token (QQ, Weibo) or code (WeChat) goes to the matching presenter call
        // and is saved under the shared "login_socialToken" key. The progress dialog then stays
        // up. On failure the dialog that loginWithType opened is closed and the event's error text
        // is shown.
        if (loginEvent.isSuccess()) {
            switch (loginEvent.loginType) {
                case QQ:
                    mLoginPresenter.loginByQQSocialToken(loginEvent.getSocialToken());
                    DefaultSpUtils.getInstance().putString("login_socialToken", loginEvent.getSocialToken());
                    break;
                case WeiBo:
                    mLoginPresenter.loginByWeiBoSocialToken(loginEvent.getSocialToken());
                    DefaultSpUtils.getInstance().putString("login_socialToken", loginEvent.getSocialToken());
                    break;
                case WeChat:
                    mLoginPresenter.loginByWxCode(loginEvent.getWxCode());
                    DefaultSpUtils.getInstance().putString("login_socialToken", loginEvent.getWxCode());
                    break;
            }

        } else {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(OtherLoginActivity.this, loginEvent.getErrorMsg());
        }

    }


    /**
     * Keeps exactly one of the two input layouts visible. The toggle button's label names the
     * method the user would switch to, not the current one.
     */
    private void changeLoginMethod(LoginMethod method) {
        mLoginMethod = method;
        if (mLoginMethod == LoginMethod.PW) {
            mVerificationLayout.setVisibility(View.GONE);
            mPasswordLayout.setVisibility(View.VISIBLE);
            mChangeTypeBtn.setText(R.string.login_type_captcha);
        } else {
            mVerificationLayout.setVisibility(View.VISIBLE);
            mPasswordLayout.setVisibility(View.GONE);
            mChangeTypeBtn.setText(R.string.login_type_password);
        }
    }

    /**
     * 忘记密码
     */
    public void onClickForgetPasswordBtn(View view) {
        // Hands the current account text, possibly empty, to the reset screen.
        ResetPasswordActivity.redirectTo(this, mAccountInput.getTextValue());
    }

    /**
     * 按当前登录方式提交登录
     */
    public void onClickNextOrDoneBtn(View view) {
        // Hides the keyboard before either submit path so that tips and the progress dialog are
        // not covered.
        KeyboardUtils.hideSoftInput(this);
        if (mLoginMethod == LoginMethod.PW) {
            onClickDoneBtn_PW();
        } else {
            onClickDoneBtn_PIN();
        }
    }

    /**
     * 获取验证码
     */
    public void onClickCodeGetBtn(View view) {
        String account = mAccountInput.getTextValue();

        // An invalid account only marks the field; the button is left enabled and no request is
        // sent. The agreement toggle is not checked on this path.
        if (!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        mRegisterPresenter.onSendGetVerificationCode(account);

        //验证码
        mGetCaptchaBtn.setEnabled(false);
        mGetCaptchaBtn.setSelected(true);
    }

    /**
     * 切换登录通道
     */
    public void onClickLoginMethod(View view) {
        changeLoginMethod(mLoginMethod == LoginMethod.PIN ? LoginMethod.PW : LoginMethod.PIN);
    }

    /**
     * 密码登录
     */
    private void onClickDoneBtn_PW() {
        // Checks run in order: account, network, agreement, then password. The progress dialog and
        // the presenter call happen only when all of them pass.
        String account = mAccountInput.getTextValue();

        if (!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(this, R.string.NO_NETWORK);
            return;
        }
        if (checkRbSelect()) {
            return;
        }
        String password = mPasswordInput.getTextValue();

        if (!TextTool.checkPassword(this, password)) {
            mPasswordInput.showErrorTip(true);
        } else {
            TipHelper.showProgressDialog(OtherLoginActivity.this, R.string.LOADING, false);
            mLoginPresenter.onClickAccountLogin(account, password);
        }
    }

    /**
     * 验证码登录
     */
    private void onClickDoneBtn_PIN() {
        String account = mAccountInput.getTextValue();

        // The SMS path checks account, non-empty code, then agreement. Unlike the password path it
        // has no network check before calling the presenter.
        if (!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        String verifyCode = mCaptchaInput.getTextValue();
        if (TextUtils.isEmpty(verifyCode)) {
            TipHelper.showWarnTip(this, R.string.login_verification_code_empty);
            mCaptchaInput.showErrorTip(true);
            return;
        }
        if (checkRbSelect()) {
            return;
        }
        TipHelper.showProgressDialog(OtherLoginActivity.this, R.string.LOADING, false);
        mLoginPresenter.onClickCaptchaLogin(account, verifyCode);
    }

    /**
     * Returns true when login must be blocked (agreement unchecked) after showing a toast. Callers
     * return on true, which is the inverse of a plain "is checked" test.
     */
    private boolean checkRbSelect() {
        if (!mRbCheckBtn.isSelected()) {
            ToastUtils.showShort("请阅读并同意用户协议及隐私政策");
            return true;
        }
        return false;
    }

    @Override
    public void showRegisterResult(boolean success) {
        //TODO  暂无该功能
    }

    /**
     * 第三方登录（微信、QQ、微博）
     */
    private void loginWithType(LoginType type) {
        if (checkRbSelect()) {
            return;
        }
        // The dialog opens before the presenter starts the social flow. It is closed by onPause or
        // by a failed LoginEvent.
        TipHelper.showProgressDialog(OtherLoginActivity.this, R.string.LOADING, false);
        switch (type) {
            case WeChat:
                mLoginPresenter.onClickLoginWeChatAction();
                break;
            case QQ:
                mLoginPresenter.onClickQQAction();
                break;
            case WeiBo:
                mLoginPresenter.onClickWeiboAction();
                break;
            default:
                break;
        }
    }

    /**
     * 点击Rb选项
     */
    private void onRbBtnPresent() {
        // Flips and persists the agreement state at once. oneClickLogin reads the same preference
        // to preset the auth page's privacy checkbox.
        mRbCheckBtn.setSelected(!mRbCheckBtn.isSelected());
        DefaultSpUtils.getInstance().putBoolean("login_rb", mRbCheckBtn.isSelected());
    }

    private void oneClickLogin() {

        // A base height in dp: half the app screen height in px, converted to dp, times 0.9. For
        // example, a 2000 px screen at density 2.5 gives 1000 px, which is 400 dp, so height is
        // 360. The builder offsets below are fractions of it: logo 72, number 270, slogan 324,
        // login button 396.
        int height = (int) (SizeUtils.px2dp(ScreenUtils.getAppScreenHeight() / 2) * 0.9);

        // 授权页上的"其他登录"按钮，点击后关闭授权页
        Button button = new Button(this);
        button.setText("其他登录");
        button.setTextSize(16);
        button.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
        button.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams btnLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams take pixels, so the top margin of 1.25 × height dp (450 dp for the 360
        // example) goes through dp2px. That places this button just below the login button's 1.1 ×
        // height offset.
        btnLayoutParams.setMargins(SizeUtils.dp2px(30f), SizeUtils.dp2px(1.25f * height), SizeUtils.dp2px(30f), 0);
        btnLayoutParams.height = SizeUtils.dp2px(44f);
        button.setLayoutParams(btnLayoutParams);
        // These name-and-link entries, passed to setPrivacyNameAndUrlBeanList, build the agreement
        // text on the auth page.
        ArrayList<PrivacyBean> privacyBeanList = new ArrayList<>();
        privacyBeanList.add(new PrivacyBean(getString(R.string.login_agreement), "https://www.app.example/agreement.html", "、"));
        privacyBeanList.add(new PrivacyBean(getString(R.string.login_privacy_policy), "https://www.app.example/privacy_policy_android.html", "和"));

        // Customises the JVerification auth page before it opens: hidden nav and status bars,
        // logo, number, slogan, login button, privacy text layout and the extra button. The
        // privacy checkbox is preset from "login_rb", and a toast is attached through
        // enableHintToast.
        JVerifyUIConfig jVerifyUIConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("img_bg")
                .setNavHidden(true)
                .setLogoWidth(63).setLogoHeight(98).setLogoImgPath("logo_transparent")
                .setLogoOffsetY((int) (0.2 * height))
                .setNumberColor(0xff2a2a2a).setNumberSize(30)
                .setNumFieldOffsetY((int) (0.75 * height))
                .setLogBtnText("本机号码一键登录").setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("sl_btn_theme").setLogBtnTextSize(16).setLogBtnTextBold(true).setLogBtnHeight(44)
                .setLogBtnOffsetY((int) (1.1 * height))
                .setSloganTextColor(0x802a2a2a).setSloganTextSize(12).setSloganOffsetY((int) (0.9 * height))
                .setUncheckedImgPath("login_rb_n").setCheckedImgPath("login_rb_s")
                .setPrivacyState(DefaultSpUtils.getInstance().getBoolean("login_rb", false))
                .enableHintToast(true, Toast.makeText(this, "请阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT))
                .setStatusBarHidden(true).setPrivacyStatusBarHidden(true)
                .setPrivacyCheckboxSize(14).setPrivacyTextCenterGravity(true).setPrivacyTextSize(12).setPrivacyMarginL(30).setPrivacyMarginR(30).setPrivacyNameAndUrlBeanList(privacyBeanList)
                .addCustomView(button, false, (context, view) -> {
                    // Closes the auth page without launching another screen. The
                    // AuthPageEventListener below then reveals the top bar and, for cmd 1, the
                    // form.
                    JVerificationInterface.dismissLoginAuthActivity(false, null);
                }).build();
        // The config must be registered before loginAuth so the page it opens uses this layout.
        JVerificationInterface.setCustomUIWithConfig(jVerifyUIConfig);

        JVerificationInterface.loginAuth(OtherLoginActivity.this, false, (code, content, operator, jsonObject) -> {
            // Code 6000 passes content to onOneClickLogin behind a progress dialog. Code 6006
            // re-runs preLogin with a 5000 ms timeout, stores whether preCode equals 7000 in
            // supportLogin, and calls changePreLogin, which may open this page again. All other
            // codes are only logged.
            if (code == 6000) {
                TipHelper.showProgressDialog(OtherLoginActivity.this, R.string.LOADING, false);
                mLoginPresenter.onOneClickLogin(content);
            } else if (code == 6006) {
                JVerificationInterface.preLogin(OtherLoginActivity.this, 5000, (preCode, preContent, preJsonObject) -> {
                    BaseApp.getInstance().supportLogin = preCode == 7000;
                    changePreLogin(BaseApp.getInstance().supportLogin);
                    Log.e(TAG, "onResult: preLogin = " + preJsonObject.toString());
                });
            }
            // 成功时 content 为登录令牌，不写入日志
            Log.d(TAG, "[" + code + "]loginAuth message=" + (code == 6000 ? "***" : content) + ", operator=" + operator);
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                // Every auth-page event reveals the top bar; only cmd 1 also reveals the login
                // form.
                mTopBar.setVisibility(View.VISIBLE);
                if (cmd == 1) {
                    loginView.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    /**
     * An event object posted to the default EventBus and consumed by onMessageEvent. Its fluent
     * setters return this so that calls can be chained. isSuccess defaults to false, so an event
     * posted without setSuccess(true) takes the failure branch and shows errorMsg. For a success,
     * loginType selects whether socialToken (QQ, Weibo) or wxCode (WeChat) is read.
     */
    public static class LoginEvent {
        protected LoginType loginType;
        protected boolean isSuccess;
        protected String errorMsg;
        protected String socialToken;
        protected String wxCode;

        public LoginEvent() {
        }

        /**
         * Sets only the type; success, error text and token or code are added with the chained
         * setters.
         */
        public LoginEvent(LoginType loginType) {
            this.loginType = loginType;
        }

        public LoginEvent setWxCode(String wxCode) {
            this.wxCode = wxCode;
            return this;
        }

        public LoginEvent setSuccess(boolean success) {
            isSuccess = success;
            return this;
        }

        public LoginEvent setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public LoginEvent setLoginType(LoginType loginType) {
            this.loginType = loginType;
            return this;
        }

        public LoginEvent setSocialToken(String socialToken) {
            this.socialToken = socialToken;
            return this;
        }

        public String getWxCode() {
            return wxCode;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public LoginType getLoginType() {
            return loginType;
        }

        public String getSocialToken() {
            return socialToken;
        }
    }

}
