/*
 * Drives the password-reset screen for a fixed account passed in as an argument. The user asks for
 * a verification code, enters it with a new password twice, and submits. One click listener routes
 * the send, done and back taps by view id. ResetPasswordPresenter does the sending and resetting,
 * and its callback in mIResetPasswordView does nothing here, so only the timer ever re-enables the
 * send button.
 */
package com.bravalin.insait.modules.user.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.user.presenter.ResetPasswordPresenter;
import com.bravalin.insait.modules.user.ui.IResetPasswordView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.MyInputView;

import java.util.Objects;

public class ResetPasswordFragment extends BaseFragment {
    public static final String EXTRA_EMAIL_VALUE = "email_value";
    protected CountDownTimer mCountDownTimer;
    protected MyInputView mAccountInput;
    protected MyInputView mVerificationCodeInput;
    /**
     * New password and its confirmation; they must be equal before the password rules are checked.
     */
    protected MyInputView mPasswordInput, mConfirmPsdInput;
    protected TextView mDoneTvBtn;
    protected ImageView mBackBtn;
    protected Button mSendTvBtn;
    protected ResetPasswordPresenter mResetPasswordPresenter;

    public static ResetPasswordFragment newInstance(String strEmail) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_EMAIL_VALUE, strEmail);
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected void setupCacheViews() {
        // Runs the base setup before looking up this layout's views.
        super.setupCacheViews();
        mAccountInput = mCacheView.findViewById(R.id.input_reset_email);
        mAccountInput.setEditTextEnabled(false); // 修改密码时邮箱不可以编辑
        // Configured as an account field even though editing is disabled; the value comes from
        // getExtraEmailValue in onViewCreated.
        mAccountInput.setAccountType(R.string.input_hint_account);

        mVerificationCodeInput = mCacheView.findViewById(R.id.input_verification_code);
        mVerificationCodeInput.setNumberType(R.string.title_verification_code);
        // Code input accepts numbers only, at most 6 characters.
        mVerificationCodeInput.setInputMaxLength(6);

        mPasswordInput = mCacheView.findViewById(R.id.input_password);
        mPasswordInput.setPasswordType(R.string.password_new);

        mConfirmPsdInput = mCacheView.findViewById(R.id.confirm_password);
        mConfirmPsdInput.setPasswordType(R.string.password_confirm);

        mDoneTvBtn = mCacheView.findViewById(R.id.textView_reset_btn);
        mBackBtn = mCacheView.findViewById(R.id.img_common_back);
        mSendTvBtn = mCacheView.findViewById(R.id.btn_reset_send_get_code);
        ((TextView) mCacheView.findViewById(R.id.tv_common_title)).setText(R.string.button_reset_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three buttons share one listener that dispatches by view id.
        mSendTvBtn.setOnClickListener(mOnClickListener);
        mDoneTvBtn.setOnClickListener(mOnClickListener);
        mBackBtn.setOnClickListener(mOnClickListener);
        mAccountInput.setTextValue(getExtraEmailValue());

        // Created after the listeners are attached, so a tap in between would find the presenter
        // still null.
        mResetPasswordPresenter = new ResetPasswordPresenter(getActivity(), mIResetPasswordView);
    }

    public String getExtraEmailValue() {
        if (getArguments() != null) {
            return getArguments().getString(EXTRA_EMAIL_VALUE, "");
        }
        return "";
    }

    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids not listed here are ignored.
            int id = v.getId();
            if (id == R.id.textView_reset_btn) {
                onClickDoneBtnAction();
            } else if (id == R.id.img_common_back) {
                onClickCancelBtnAction();
            } else if (id == R.id.btn_reset_send_get_code) {
                onClickSendBtnAction();
            }
        }
    };

    /**
     * Returns without any change to the button when the account check fails; otherwise it requests
     * a code, then locks the button and starts the countdown without waiting for the request's
     * result.
     */
    protected void onClickSendBtnAction() {
        String strAccountValue = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(getActivity(), strAccountValue)) {
            return;
        }

        mResetPasswordPresenter.onSendGetVerificationCode(strAccountValue);
        mSendTvBtn.setEnabled(false);
        mSendTvBtn.setSelected(true);
        runDownTimer();
    }

    /**
     * Same 60-second countdown as on the sign-up screen; e.g. 15400 ms left shows "15s", and when
     * it finishes the send button is usable again.
     */
    public void runDownTimer() {
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendTvBtn.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mSendTvBtn.setEnabled(true);
                mSendTvBtn.setSelected(false);
                mSendTvBtn.setText(R.string.button_verification_code);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Checks the account, then a non-empty code, then that both password entries match, and
     * finally the password rules; the first failure ends the method without calling the presenter.
     */
    protected void onClickDoneBtnAction() {
        String strAccountValue = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(getActivity(), strAccountValue)) {
            return;
        }

        String strVerificationValue = mVerificationCodeInput.getTextValue();
        if (TextUtils.isEmpty(strVerificationValue)) {
            TipHelper.showWarnTip(getActivity(), R.string.login_verification_code_empty);
            return;
        }

        String strPassOne = mPasswordInput.getTextValue();
        String strPassTwo = mConfirmPsdInput.getTextValue();
        // Objects.equals treats two nulls as equal and a single null as a mismatch.
        if (!Objects.equals(strPassTwo, strPassOne)) {
            TipHelper.showWarnTip(requireActivity(), "两次输入的密码不一致");
            return;
        }

        if (TextTool.checkPassword(getActivity(), strPassOne)) {
            mResetPasswordPresenter.onResetPassword(strAccountValue, strVerificationValue, strPassOne);
        }
    }

    protected void onClickCancelBtnAction() {
        // The slide-out animation is set right after finish so that it applies to this activity's
        // exit.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Empty callback: a failed code request leaves the send button locked until the countdown
     * ends.
     */
    protected IResetPasswordView mIResetPasswordView = new IResetPasswordView() {
        @Override
        public void getVerificationCodeResult(boolean isSuccess) {
        }
    };
}
