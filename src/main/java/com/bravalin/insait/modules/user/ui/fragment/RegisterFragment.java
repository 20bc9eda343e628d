/*
 * Runs a sign-up screen that collects an account, a verification code and a nickname, and then
 * submits them through RegisterPresenter. The EXTRA_REGISTER_BY_AUTH argument picks one of two
 * modes. In auth mode the account field takes typed digits and the nickname is prefilled from the
 * passed value. In normal mode the account is fixed from the argument and a code is requested at
 * once. The presenter answers through mIRegisterView, which posts to mHandler to either start a
 * 60-second countdown on the code button or re-enable it.
 */
package com.bravalin.insait.modules.user.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.common.RegisterSocialInfo;
import com.bravalin.insait.modules.user.presenter.RegisterPresenter;
import com.bravalin.insait.modules.user.ui.IRegisterView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.MyInputView;

import java.util.UUID;

public class RegisterFragment extends BaseFragment {
    /**
     * In normal mode this value fills the locked account field; in auth mode it prefills the
     * nickname instead.
     */
    public static final String EXTRA_ACCOUNT_VALUE = "account_or_name";
    /**
     * When this argument is absent, isAuthRegister treats the screen as normal mode.
     */
    public static final String EXTRA_REGISTER_BY_AUTH = "is_auth";
    /**
     * A new timer is created on each successful code request and is referenced only here.
     */
    protected CountDownTimer mCountDownTimer;
    protected MyInputView mAccountInput;
    protected MyInputView mVerificationCodeInput;
    protected Button mGetVfCodeTvBtn;
    protected Button mDoneTvBtn;
    protected MyInputView mNickNameInput;
    /**
     * The selected state of this button is the user's agreement consent; it is looked up only at
     * the end of onViewCreated.
     */
    protected Button mRbCheckBtn;
    protected RegisterPresenter mRegisterPresenter;

    public static RegisterFragment newInstance(String strAccount, boolean isAuthRegister) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ACCOUNT_VALUE, strAccount);
        bundle.putBoolean(EXTRA_REGISTER_BY_AUTH, isAuthRegister);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        // Each mode inflates its own layout, and both layouts must contain every view id looked up
        // below.
        return isAuthRegister() ? R.layout.fragment_account_register_by_auth : R.layout.fragment_account_register;
    }

    @Override
    protected void setupCacheViews() {
        // onViewCreated calls methods on these views, so they must be looked up before it runs.
        mAccountInput = mCacheView.findViewById(R.id.input_register_account);
        mVerificationCodeInput = mCacheView.findViewById(R.id.input_register_verification_code);
        mNickNameInput = mCacheView.findViewById(R.id.input_nickname);
        mDoneTvBtn = mCacheView.findViewById(R.id.textView_register_done_btn);
        mGetVfCodeTvBtn = mCacheView.findViewById(R.id.btn_register_get_code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCacheView.findViewById(R.id.tv_login_agreement).setOnClickListener(v -> onClickAgreement());
        mCacheView.findViewById(R.id.tv_login_privacy_policy).setOnClickListener(v -> onClickPolicy());
        // Tapping either this agreement row or the button itself flips the same consent state
        // through onRbBtnPresent.
        mCacheView.findViewById(R.id.layout_login_agreement_ch).setOnClickListener(v -> onClickRbBtn());
        mCacheView.findViewById(R.id.btn_register_get_code).setOnClickListener(v -> onClickGetCodeBtn());
        mCacheView.findViewById(R.id.textView_register_done_btn).setOnClickListener(v -> onClickDoneBtn());
        mCacheView.findViewById(R.id.img_common_back).setOnClickListener(v -> onClickCancelBtn());

        mNickNameInput.setNickNameType();
        // Limits the nickname to 12 characters as it is typed; checkNickName still validates it on
        // submit.
        mNickNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mVerificationCodeInput.setNumberType(R.string.title_verification_code);
        // Caps the code field at 6 digits.
        mVerificationCodeInput.setInputMaxLength(6);
        // The presenter is built before the mode branch because normal mode calls
        // onClickSendBtnAction right away, and that method calls the presenter.
        mRegisterPresenter = new RegisterPresenter(getActivity(), mIRegisterView);
        if (isAuthRegister()) {
            mAccountInput.setNumberType(R.string.input_hint_account);
            mNickNameInput.setTextValue(getExtraAccountValue());
        } else {
            mAccountInput.setEditTextEnabled(false);
            mAccountInput.setTextValue(getExtraAccountValue());
            // If the passed account fails checkAccount, only the error tip is shown and no code is
            // sent until the user taps the button.
            onClickSendBtnAction();
        }

        // 设置复选框初始状态
        mRbCheckBtn = mCacheView.findViewById(R.id.btn_login_rb);

        // The button always starts unselected, even though each toggle writes its state under
        // "login_rb".
        mRbCheckBtn.setSelected(false);
        mRbCheckBtn.setOnClickListener(v -> onRbBtnPresent());
    }

    protected boolean isAuthRegister() {
        if (getArguments() != null) {
            return getArguments().getBoolean(EXTRA_REGISTER_BY_AUTH);
        }
        return false;
    }

    private void onClickAgreement() {
        EventWebViewActivity.redirectTo(getActivity(), "https://app.example/agreement.html", "用户协议");
    }

    private void onClickPolicy() {
        EventWebViewActivity.redirectTo(getActivity(), "https://app.example/privacy_policy_android.html", "隐私政策");
    }

    private void onClickRbBtn() {
        onRbBtnPresent();
    }

    /**
     * Flips consent and stores the new state, for example unselected becomes selected and true is
     * saved.
     */
    private void onRbBtnPresent() {
        if (mRbCheckBtn != null) {
            mRbCheckBtn.setSelected(!mRbCheckBtn.isSelected());
            DefaultSpUtils.getInstance().putBoolean("login_rb", mRbCheckBtn.isSelected());
        }
    }

    private void onClickGetCodeBtn() {
        onClickSendBtnAction();
    }

    private void onClickDoneBtn() {
        onClickDoneAction();
    }

    private void onClickCancelBtn() {
        getActivity().finish();
    }

    public String getExtraAccountValue() {
        if (getArguments() != null) {
            // A missing key yields "" rather than null, so the text setters always get a string.
            return getArguments().getString(EXTRA_ACCOUNT_VALUE, "");
        }
        return "";
    }

    /**
     * Checks stop at the first failure and mark only that field. Auth mode checks nickname,
     * account, then code. Normal mode checks account, code, nickname, then requires agreement
     * consent.
     */
    public void onClickDoneAction() {
        String strAccountValue = mAccountInput.getTextValue();
        String strNickNameValue = mNickNameInput.getTextValue();
        String strVfValue = mVerificationCodeInput.getTextValue();

        if (isAuthRegister()) {
            // 外部登录-注册时只提示邮箱、验证码、昵称输入错误
            if (!TextTool.checkNickName(getActivity(), strNickNameValue, true)) {
                mNickNameInput.showErrorTip(true);
                return;
            }
            if (!TextTool.checkAccount(getActivity(), strAccountValue)) {
                mAccountInput.showErrorTip(true);
                return;
            }
            if (TextUtils.isEmpty(strVfValue)) {
                TipHelper.showWarnTip(getActivity(), R.string.login_verification_code_empty);
                mVerificationCodeInput.showErrorTip(true);
                return;
            }
        } else {
            // 验证手机号
            if (!TextTool.checkAccount(getActivity(), strAccountValue)) {
                mAccountInput.showErrorTip(true);
                return;
            }

            if (TextUtils.isEmpty(strVfValue)) {
                TipHelper.showWarnTip(getActivity(), R.string.login_verification_code_empty);
                mVerificationCodeInput.showErrorTip(true);
                return;
            }

            if (!TextTool.checkNickName(getActivity(), strNickNameValue, true)) {
                mNickNameInput.showErrorTip(true);
                return;
            }

            // 检查用户协议的选择状态
            if (!mRbCheckBtn.isSelected()) {
                Toast.makeText(getActivity(), "请阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A random UUID has 36 characters including 4 hyphens, so removing them leaves a
        // 32-character hex password.
        String strPasswordValue = UUID.randomUUID().toString().replace("-", ""); // 密码为随机值（此流程不设密码）
        if (isAuthRegister()) {
            RegisterSocialInfo registerSocialInfo = new RegisterSocialInfo();
            registerSocialInfo.phone = strAccountValue;
            registerSocialInfo.nickName = strNickNameValue;
            registerSocialInfo.vfCode = strVfValue;
            registerSocialInfo.password = strPasswordValue;
            // The login type and social token come from user preferences; if either key is
            // missing, "" is used.
            registerSocialInfo.loginType = LoginType.fromTag(UserSpUtils.getInstance().getString("login_type", ""));
            registerSocialInfo.socialToken = UserSpUtils.getInstance().getString("login_socialToken", "");

            mRegisterPresenter.onRegisterActionByAuth(registerSocialInfo);
        } else {
            mRegisterPresenter.onRegisterAction(strAccountValue, strVfValue, strNickNameValue, strPasswordValue);
        }
    }

    protected void onClickSendBtnAction() {
        // Locks on the button object while validating and sending.
        synchronized (mGetVfCodeTvBtn) {
            String strAccountValue = mAccountInput.getTextValue();
            if (!TextTool.checkAccount(getActivity(), strAccountValue)) {
                mAccountInput.showErrorTip(true);
                return;
            }
            mRegisterPresenter.onSendGetVerificationCode(strAccountValue);
            // The button stays disabled until the callback reports failure or the countdown
            // finishes.
            mGetVfCodeTvBtn.setEnabled(false);
            mGetVfCodeTvBtn.setSelected(true);
        }
    }

    protected void runDownTimer() {
        // Counts down 60 seconds in 1-second ticks. Integer division drops the fraction, so 59,500
        // ms left shows "59s".
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetVfCodeTvBtn.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // At the end, restores the button's enabled, unselected state and its original
                // label.
                mGetVfCodeTvBtn.setEnabled(true);
                mGetVfCodeTvBtn.setSelected(false);
                mGetVfCodeTvBtn.setText(R.string.button_verification_code);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The presenter calls these methods. Each UI change is posted through mHandler rather than run
     * in place.
     */
    protected IRegisterView mIRegisterView = new IRegisterView() {
        @Override
        public void onResponseGetCode(boolean isSuccess) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On success the button stays disabled while the countdown shows the remaining
                    // seconds; on failure it is reset at once so the user can retry.
                    if (isSuccess) {
                        // 发送验证码成功
                        runDownTimer();
                    } else {
                        // 发送验证码失败
                        mGetVfCodeTvBtn.setEnabled(true);
                        mGetVfCodeTvBtn.setSelected(false);
                        mGetVfCodeTvBtn.setText(R.string.button_verification_code);
                    }
                }
            });
        }

        @Override
        public void showRegisterResult(boolean isSuccess) {
        }
    };
}
