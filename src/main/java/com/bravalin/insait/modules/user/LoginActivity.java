/*
 * Runs the sign-in screen: a manual form for verification-code, password and three social
 * sign-ins, plus a one-click sign-in page built through the verification SDK. onCreate binds the
 * form, registers with EventBus and starts in code mode. A posted task then chooses between
 * add-account mode, the account-switch button and the one-click page. Form buttons check their
 * input in a fixed order, show a progress dialog and pass the request to LoginPresenter, while
 * RegisterPresenter sends codes. Social results come back as LoginEvent posts and are forwarded to
 * the presenter. The static isActivity flag, set by one redirectTo overload and cleared in
 * onDestroy, stops that overload from opening a second screen.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.bravalin.insaitjoyball.BuildConfig;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.accounts.AccountDbHelper;
import com.bravalin.insaitjoyball.modules.accounts.ShinAccountListActivity;
import com.bravalin.insaitjoyball.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.MyInputView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IRegisterView, ILoginView {

    protected static final String TAG = "LoginActivity";
    /**
     * Intent extra keys; EXTRA_IS_ADD is set by redirectToAdd and read in onCreate's posted task
     * and in onClick.
     */
    protected static final String EXTRA_IS_ADD = "is_add";
    /**
     * Set by redirectTo(Context, boolean) and read once in onCreate's posted task to show the
     * repeat-login tip.
     */
    protected static final String EXTRA_IS_REPEAT = "is_repeat";

    /**
     * PIN shows the verification-code row and PW shows the password row; changeLoginMethod keeps
     * mLoginMethod and the visible row in step.
     */
    enum LoginMethod { PIN, PW }

    protected MyInputView mAccountInput;
    protected View mPasswordLayout;
    protected MyInputView mPasswordInput;

    protected TextView mNextOrDoneBtnTv;
    private ImageButton mAccountBtn;

    protected Button mRbCheckBtn;
    protected View mVerificationLayout;
    protected MyInputView mCaptchaInput;
    protected Button mGetCaptchaBtn;
    protected Button mChangeTypeBtn;

    protected LoginPresenter mLoginPresenter;
    private RegisterPresenter mRegisterPresenter;
    /**
     * Replaced by runDownTimer on each successful code request.
     */
    protected CountDownTimer mCountDownTimer;

    protected LoginMethod mLoginMethod;
    /**
     * Static, so it is shared by every instance; true from a guarded redirectTo call until some
     * instance's onDestroy runs.
     */
    protected static boolean isActivity;
    private ImageView mLogoImgView;
    private View mTopBar;
    /**
     * Root of the manual form; it is hidden while the one-click page is showing.
     */
    private View loginView;

    /**
     * Goes through mHandler because it changes views. On failure it restores the button that
     * onClickCodeGetBtn disabled, so the user can ask again at once.
     */
    @Override
    public void onResponseGetCode(boolean isSuccess) {
        mHandler.post(() -> {
            if (isSuccess) {
                runDownTimer();
            } else {
                mGetCaptchaBtn.setEnabled(true);
                mGetCaptchaBtn.setSelected(false);
                mGetCaptchaBtn.setText(R.string.button_verification_code);
            }
        });
    }

    @Override
    public void showRegisterResult(boolean isSuccess) {

    }

    /**
     * Counts down 60 s in 1 s ticks and keeps the code button disabled until onFinish restores it.
     */
    protected void runDownTimer() {
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42500 ms left shows "42s".
                mGetCaptchaBtn.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetCaptchaBtn.setEnabled(true);
                mGetCaptchaBtn.setSelected(false);
                mGetCaptchaBtn.setText(R.string.button_verification_code);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public String getAccount() {
        return mAccountInput.getTextValue();
    }

    @Override
    public void onValidAccount(boolean registered) {
        runOnUiThread(() ->{
            TipHelper.showWarnTip(this, "账号未注册，请通过验证码方式注册登录");
            // 手机号，但未注册
            changeLoginMethod(this.mLoginMethod == LoginMethod.PIN ? LoginMethod.PW : LoginMethod.PIN);
        });
    }

    /**
     * Called by the presenter after a rejected password; the view changes run on the UI thread.
     */
    @Override
    public void onInValidPassword() {
        runOnUiThread(()->{
            TipHelper.showWarnTip(this, R.string.login_fail);
            mPasswordInput.showErrorTip(true);
        });
    }

    /**
     * Clears the task so this screen becomes its only activity. fromContext is cast to Activity
     * for the transition, so it must be one. Unlike the other overload, this one neither reads nor
     * sets isActivity.
     */
    public static void redirectTo(Context fromContext) {
        Intent intent = new Intent(fromContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fromContext.startActivity(intent);
        ((Activity)fromContext).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Synchronized together with the isActivity check, so concurrent callers start at most one
     * login screen until onDestroy resets the flag.
     */
    public static synchronized void redirectTo(Context fromContext, boolean isRepeat) {
        // A login screen opened this way is still alive; a second call is dropped, and its
        // isRepeat value is lost.
        if (isActivity) {
            return;
        }
        isActivity = true;
        Logger.e(TAG, "创建登录界面");
        Intent intent = new Intent(fromContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_REPEAT, isRepeat);
        intent.putExtras(bundle);
        fromContext.startActivity(intent);
    }

    /**
     * Opens the form in add-account mode without clearing the task, and leaves isActivity
     * untouched.
     */
    public static synchronized void redirectToAdd(Context fromContext) {
        Intent intent = new Intent(fromContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_ADD, true);
        intent.putExtras(bundle);
        fromContext.startActivity(intent);
    }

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
        configStationBar(mTopBar);
        mTopBar.setVisibility(View.INVISIBLE);
        mAccountBtn = findViewById(R.id.accountSwitchBtn);
        mLogoImgView = findViewById(R.id.img_logo);

        // Paired with unregister in onDestroy; without it LoginEvent posts would never reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        // The activity is passed as both context and view callback, so the presenters report back
        // through the I*View methods here.
        mLoginPresenter = new LoginPresenter(this, this);
        mRegisterPresenter = new RegisterPresenter(this, this);

        // Restores the agreement checkbox from the "login_rb" flag, which the one-click page also
        // reads.
        mRbCheckBtn.setSelected(DefaultSpUtils.getInstance().getBoolean("login_rb", false));
        mRbCheckBtn.setOnClickListener(view -> {
            onRbBtnPresent();
        });
        findViewById(R.id.layout_login_agreement).setOnClickListener(view -> {
            onRbBtnPresent();
        });
        mPasswordInput.setPasswordType(0);
        mAccountInput.setAccountType(R.string.input_hint_account);
        mAccountInput.setIMyInputViewListener(()->{
            mAccountInput.clearData();
        });
        mCaptchaInput.setNumberType(R.string.title_verification_code);
        mCaptchaInput.setInputMaxLength(6);
        // In debug builds both fields start filled with fixed values.
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            mPasswordInput.setTextValue("YOUR_PASSWORD");
            mAccountInput.setTextValue("10000000000");
        }

        findViewById(R.id.linear_login_cn).setVisibility(View.VISIBLE);
        findViewById(R.id.img_login_weibo).setOnClickListener(this);
        findViewById(R.id.img_login_wechat).setOnClickListener(this);
        findViewById(R.id.img_login_qq).setOnClickListener(this);
        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.accountSwitchBtn).setOnClickListener(this);

        findViewById(R.id.layout_login_agreement_ch).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_login_agreement_en).setVisibility(View.GONE);

        findViewById(R.id.tv_login_agreement).setOnClickListener(this);
        findViewById(R.id.tv_login_privacy_policy).setOnClickListener(this);

        // Code mode is the default, so mChangeTypeBtn first offers the password option.
        changeLoginMethod(LoginMethod.PIN);

        // The handed-over account is used once and then cleared, so a later screen doesn't prefill
        // it again.
        if (BaseApp.getInstance().loginAccount != null) {
            mAccountInput.setTextValue(BaseApp.getInstance().loginAccount);
            BaseApp.getInstance().loginAccount = null;
        }
        // Deferred until after onCreate returns; the intent extras and the stored account count
        // decide which entry the user sees.
        mHandler.post(()->{
            if (getIntent().getBooleanExtra(EXTRA_IS_REPEAT, false)) {
                showRepeatLog();
            }
           if (getIntent().getBooleanExtra(EXTRA_IS_ADD, false)) {
               mTopBar.setVisibility(View.VISIBLE);
               mAccountBtn.setVisibility(View.GONE);
           } else if (new AccountDbHelper(this).getAccountCount() >= 1) {
               mAccountBtn.setVisibility(View.VISIBLE);
           } else {
               mAccountBtn.setVisibility(View.GONE);
               // Only with no stored accounts and no add mode does the screen try the one-click
               // page, and only if the app-wide supportLogin flag is true.
               changePreLogin(BaseApp.getInstance().supportLogin);
           }


        });
    }

    /**
     * When true, the manual form is hidden and the one-click page opens. The form comes back
     * through onEvent with cmd == 1 or a failed preLogin.
     */
    private void changePreLogin(boolean prelogin) {
        if (prelogin) {
            Log.d(TAG, "当前网络环境支持认证");
            // 一键登陆
            loginView.setVisibility(View.GONE);
            // oneClickLogin may call back into this method after its preLogin retry, so this
            // method and oneClickLogin can alternate.
            oneClickLogin();
        } else {
            loginView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Links open the web view, the social icons go through loginWithType, back either closes add
     * mode or reopens the one-click page, and the switch button opens the account list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_agreement_en || id == R.id.tv_login_agreement) {
            // 用户协议
            EventWebViewActivity.redirectTo(this, "https://app.example/agreement.html", "用户协议");
        } else if (id == R.id.tv_login_privacy_policy_en || id == R.id.tv_login_privacy_policy) {
            // 隐私政策
            EventWebViewActivity.redirectTo(this, "https://app.example/privacy_policy_android.html", "隐私政策");
        } else if (id == R.id.img_login_weibo) {
            loginWithType(LoginType.WeiBo);
        } else if (id == R.id.img_login_qq) {
            loginWithType(LoginType.QQ);
        } else if (id == R.id.img_login_wechat) {
            loginWithType(LoginType.WeChat);
        } else if (id == R.id.img_common_back) {
            // In add mode the caller is still underneath, so finishing returns there; otherwise
            // back reopens the one-click page instead of leaving.
            if (getIntent().getBooleanExtra(EXTRA_IS_ADD, false)) {
                finish();
            } else {
                oneClickLogin();
            }
        } else if (id == R.id.accountSwitchBtn) {
            startActivity(new Intent(this, ShinAccountListActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request 11001 closes this screen; every other request goes to the
        // presenter.
        if (requestCode == 11001) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            mLoginPresenter.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any progress dialog left by a login action when another screen covers this one.
        TipHelper.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static guard so redirectTo(Context, boolean) can open a new screen later.
        isActivity = false;
        EventBus.getDefault().unregister(this);
    }

    public void showRepeatLog() {
        TipHelper.showWarnTip(this, R.string.error_repeat_login);
    }

    /**
     * Delivered on the main thread. On success, the token or code goes to the matching presenter
     * call and is stored under "login_socialToken".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        Logger.d(TAG, "收到onMessageEvent: " + event.loginType);
        if (event.isSuccess) {
            switch (event.loginType) {
                case QQ:
                    mLoginPresenter.loginByQQSocialToken(event.getSocialToken());
                    UserSpUtils.getInstance().putString("login_socialToken", event.getSocialToken());
                    break;
                case WeChat:
                    // WeChat carries its value in wxCode, not socialToken, so both the presenter
                    // call and the stored value use getWxCode.
                    mLoginPresenter.loginByWxCode(event.getWxCode());
                    UserSpUtils.getInstance().putString("login_socialToken", event.getWxCode());
                    break;
                case WeiBo:
                    mLoginPresenter.loginByWeiBoSocialToken(event.getSocialToken());
                    UserSpUtils.getInstance().putString("login_socialToken", event.getSocialToken());
                    break;

            }
        } else {
            // Closes the dialog that loginWithType opened before showing the error.
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(this, event.getErrorMsg());
        }
    }

    /**
     * mChangeTypeBtn always names the mode the user can switch to, not the current one.
     */
    private void changeLoginMethod(LoginMethod loginMethod) {
        mLoginMethod = loginMethod;
        if (loginMethod == LoginMethod.PW) {
            // 切换到密码登录
            mVerificationLayout.setVisibility(View.GONE);
            mPasswordLayout.setVisibility(View.VISIBLE);
            mChangeTypeBtn.setText(R.string.login_type_captcha);
        } else {
            // 切换到验证码登录
            mVerificationLayout.setVisibility(View.VISIBLE);
            mPasswordLayout.setVisibility(View.GONE);
            mChangeTypeBtn.setText(R.string.login_type_password);
        }
    }

    public void onClickForgetPasswordBtn(View view) {
        ResetPasswordActivity.redirectTo(this, mAccountInput.getTextValue());
    }

    /**
     * Hides the keyboard first, then runs the checks for the current mode.
     */
    public void onClickNextOrDoneBtn(View view) {
        KeyboardUtils.hideSoftInput(this);
        if (mLoginMethod == LoginMethod.PW) {
            onClickDoneBtn_PW();
        } else {
            onClickDoneBtn_PIN();
        }
    }

    /**
     * Checks the account first; only a valid account sends a request and disables the button,
     * which stops repeat sends until onResponseGetCode or the timer re-enables it.
     */
    public void onClickCodeGetBtn(View view) {
        String account = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }
        mRegisterPresenter.onSendGetVerificationCode(account);
        mGetCaptchaBtn.setEnabled(false);
        mGetCaptchaBtn.setSelected(true);
    }

    public void onClickLoginMethod(View view) {
        changeLoginMethod(mLoginMethod == LoginMethod.PIN ? LoginMethod.PW : LoginMethod.PIN);
    }

    /**
     * Checks run in order: account, network, agreement, password. The first failure returns before
     * any dialog or request.
     */
    private void onClickDoneBtn_PW() {
        String account = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(this, R.string.NO_NETWORK);
            return;
        }

        // checkRbSelect returns true when the agreement is not accepted, so true means stop here.
        if (checkRbSelect()) return;

        String password = mPasswordInput.getTextValue();
        if(!TextTool.checkPassword(this, password)) {
            mPasswordInput.showErrorTip(true);
            return;
        }
        // 账号和密码校验通过，提交到服务器登录
        TipHelper.showProgressDialog(this, R.string.LOADING, false);
        mLoginPresenter.onClickAccountLogin(account, password);
    }

    /**
     * Shows a toast and returns true when the agreement checkbox is not selected; every login path
     * calls it before making a request.
     */
    private boolean checkRbSelect() {
        if (!mRbCheckBtn.isSelected()) {
            ToastUtils.showShort("请阅读并同意用户协议及隐私政策");
            return true;
        }
        return false;
    }

    /**
     * Only checks that the code is non-empty; the six-character limit set on mCaptchaInput caps
     * its length.
     */
    private void onClickDoneBtn_PIN() {
        String account = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        String verificationCode = mCaptchaInput.getTextValue();
        if (TextUtils.isEmpty(verificationCode)) {
            TipHelper.showWarnTip(this, R.string.login_verification_code_empty);
            mCaptchaInput.showErrorTip(true);
            return;
        }

        if (checkRbSelect()) return;

        TipHelper.showProgressDialog(this, R.string.LOADING, false);
        mLoginPresenter.onClickCaptchaLogin(account, verificationCode);
    }

    /**
     * Requires the agreement, then shows the progress dialog before the third-party flow starts;
     * the result comes back as a LoginEvent.
     */
    private void loginWithType(LoginType loginType) {
        if (checkRbSelect()) return;
        TipHelper.showProgressDialog(this, R.string.LOADING, false);
        switch (loginType) {
            case WeiBo:
                mLoginPresenter.onClickWeiboAction();
                break;
            case QQ:
                mLoginPresenter.onClickQQAction();
                break;
            case WeChat:
                mLoginPresenter.onClickLoginWeChatAction();
                break;
        }

    }

    /**
     * Toggles the checkbox and saves the new state at once, so the next screen and the one-click
     * page's privacy state start the same way.
     */
    private void onRbBtnPresent() {
        mRbCheckBtn.setSelected(!mRbCheckBtn.isSelected());
        DefaultSpUtils.getInstance().putBoolean("login_rb", mRbCheckBtn.isSelected());
    }

    /**
     * Message posted on EventBus and handled by onMessageEvent. Each setter returns the same
     * instance, so a sender can chain them.
     */
    public static class LoginEvent {
        protected LoginType loginType;
        protected String wxCode;
        protected String socialToken;
        protected boolean isSuccess;
        protected String errorMsg;

        public LoginEvent() {
        }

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

        public LoginEvent setSocialToken(String token) {
            this.socialToken = token;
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

    /**
     * Builds a layout config for the auth page, applies it and opens the page. A code 6006 result
     * runs preLogin and hands the outcome to changePreLogin.
     */
    private void oneClickLogin() {
        // Positions scale with r. For example, a 1920 px screen at density 3 gives 960 px, then
        // 320 dp, so r = 288. The logo then sits at 144, the number at 230, the slogan at 273 and
        // the login button at 331 dp.
        int height = ScreenUtils.getAppScreenHeight()/2;
        height  = SizeUtils.px2dp(height);
        int r = (int) (height * 0.9);
        // Extra button on the auth page. Its top margin is r * 1.32, which is about 380 dp when r
        // = 288, so it lands below the login button.
        Button otherLoginBtn = new Button(this);
        otherLoginBtn.setText("其他登录");
        otherLoginBtn.setTextSize(16);
        otherLoginBtn.setTypeface(null, Typeface.BOLD);
        otherLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.color_3ac17d));
        otherLoginBtn.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // r * 1.32f is in dp and is converted back to pixels, because LayoutParams margins are in
        // pixels.
        otherLoginParams.setMargins(SizeUtils.dp2px(30), SizeUtils.dp2px(r * 1.32f), SizeUtils.dp2px(30), 0);
        otherLoginParams.height = SizeUtils.dp2px(44);
        otherLoginBtn.setLayoutParams(otherLoginParams);

        List<PrivacyBean> privacyList = new ArrayList<>();
        PrivacyBean agreement = new
                PrivacyBean(getString(R.string.login_agreement), "https://app.example/agreement.html", "、");
        PrivacyBean privacyPolicy = new PrivacyBean(getString(R.string.login_privacy_policy),
                "https://app.example/privacy_policy_android.html", "和");
        privacyList.add(agreement);
        privacyList.add(privacyPolicy);

//设置授权界面控件
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("img_bg")
                .setNavHidden(true)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoImgPath("logo_app")
                .setLogoOffsetY((int) (r * 0.5))

                .setNumberColor(0xff2a2a2a)
                .setNumberSize(30)
                .setNumFieldOffsetY((int) (r * 0.8))

                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xff80f588)
                .setLogBtnImgPath("sl_btn_2a2a2a")   //设置自定义登录按钮的背景图片
                .setLogBtnTextSize(16)
                .setLogBtnTextBold(true) // 登录按钮文字加粗
                .setLogBtnHeight(44)
                .setLogBtnOffsetY((int) (r * 1.15))

                .setSloganTextColor(0x802a2a2a)
                .setSloganTextSize(12)
                .setSloganOffsetY((int) (r * 0.95))

                .setUncheckedImgPath("login_rb_n")
                .setCheckedImgPath("login_rb_s")
                .setPrivacyState(DefaultSpUtils.getInstance().getBoolean("login_rb", false))
                .enableHintToast(true, Toast.makeText(this, "请阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT))
                .setStatusBarHidden(true)
                .setPrivacyStatusBarHidden(true)
                .setPrivacyCheckboxSize(14)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(12)
                .setPrivacyMarginL(30)
                .setPrivacyMarginR(30)
                .setPrivacyNameAndUrlBeanList(privacyList)
                .addCustomView(otherLoginBtn, false, (context, view) -> {
                    // Closes the auth page without a completion listener.
                    JVerificationInterface.dismissLoginAuthActivity(false, null);
                });
        // The config is applied before loginAuth, so the page opens with this layout.
        JVerificationInterface.setCustomUIWithConfig(builder.build());

        // Code 6000 passes content to onOneClickLogin behind a progress dialog. Code 6006 triggers
        // preLogin, and any other code is only logged.
        JVerificationInterface.loginAuth(this, false, (code, content, operator, extra) -> {
            if (code == 6000) {
                TipHelper.showProgressDialog(this, R.string.LOADING, false);
                mLoginPresenter.onOneClickLogin(content);
            } else if (code == 6006) {
                // Waits up to 5000 ms. The result replaces the app-wide supportLogin flag, which
                // then decides between reopening this page and showing the form.
                JVerificationInterface.preLogin(this, 5000, (preCode, preMsg, preExtra) -> {
                    BaseApp.getInstance().supportLogin = preCode == 7000;
                    changePreLogin(BaseApp.getInstance().supportLogin);
                    Log.e(TAG, "onResult: preLogin = " + preExtra.toString());
                });
            }
            // 成功时 content 为登录令牌，不写入日志
            Log.d(TAG, "["+code+"]loginAuth message=" + (code == 6000 ? "***" : content) + ", operator=" + operator);
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                // Any auth page event shows the top bar. Only cmd == 1 also shows the manual form.
                mTopBar.setVisibility(View.VISIBLE);
                if (cmd == 1) {
                    loginView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
