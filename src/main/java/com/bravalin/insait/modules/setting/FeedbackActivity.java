/*
 * Collects feedback text and a contact email, checks both, and sends them through FeedbackHelper.
 * After a reported success it closes the screen one second later. The checks run in order:
 * description, then empty email, then email format, and the first failure stops with a warning. An
 * email failure turns the underline red and sets isErrorTip, and the watcher on the email field
 * clears both on the next edit. Touching outside a focused input hides the keyboard, and the
 * support row opens the dialer.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    protected TextView mTitleTv;
    private EditText mDescriptionEt;
    private EditText mEmailEt;
    private View mEmailLine;
    private TextView mPhoneNumTv;
    /**
     * True while the email underline shows the error color. It lets the watcher restore the normal
     * color once rather than on every keystroke.
     */
    protected boolean isErrorTip;


    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_feedback);

        mTitleTv = findViewById(R.id.tv_common_title);
        mDescriptionEt = findViewById(R.id.et_feedback_description);
        mEmailEt = findViewById(R.id.et_feedback_email);
        mEmailLine = findViewById(R.id.line_feedback_email);
        mPhoneNumTv = findViewById(R.id.tv_feedback_phone);

        configStationBar(findViewById(R.id.topBar));

        mTitleTv.setText(R.string.setting_title_feedback);

        mPhoneNumTv.setText("400 000 0000");

        // Only the email field is watched, because only it has an error state to clear.
        mEmailEt.addTextChangedListener(new EditTextChange());
        setClickListener();
    }

    private void setClickListener() {
        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
        findViewById(R.id.layout_feedback_phone).setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // hide the keyboard when touching outside the focused input
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // The raw touch coordinates are screen-based, which matches the global visible
                // rect, so the check holds wherever the window sits.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // Turning focusability off takes focus away from the field. Setting
                    // focusable-in-touch-mode right after makes it tappable again, so the next
                    // touch on it brings the keyboard back.
                    v.setFocusable(false);
                    v.setFocusableInTouchMode(true);
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touch that hid the keyboard still reaches the view
        // underneath.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_common_back) {
            finish();
        } else if (id == R.id.btn_feedback_submit) {
            submitFeedback();
        } else if (id == R.id.layout_feedback_phone) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400 000 0000"));
            startActivity(intent);
        }
    }


    private void submitFeedback() {
        // The text is trimmed, so input made only of spaces counts as empty.
        String description = mDescriptionEt.getText().toString().trim();
        if (description.length() == 0) {
            TipHelper.showWarnTip(this, R.string.error_feedback_description_null);
            return;
        }

        String email = mEmailEt.getText().toString().trim();

        // Example: an email of only spaces trims to empty and gets the empty warning, and "abc"
        // fails isEmail and gets the format warning. Both cases paint the underline red and stop
        // before submitting.
        if (email.length() == 0) {
            TipHelper.showWarnTip(this, R.string.error_feedback_email_null);
            showEmailError(true);
            return;
        } else if (!TelephoneUtils.isEmail(email)) {
            TipHelper.showWarnTip(this, R.string.error_feedback_email);
            showEmailError(true);
            return;
        }

        FeedbackHelper helper = new FeedbackHelper(this);
        // The result comes back through this callback rather than as a return value, and is handed
        // on to submitCallback.
        helper.submitDescription(description, email, new FeedbackHelper.FeedbackHelperCallback() {
            @Override
            public void onFeedbackSubmit(boolean success) {
                submitCallback(success);
            }
        });
    }

    private void submitCallback(boolean isSuccess) {
        if (isSuccess) {
            TipHelper.showTip(this, R.string.tip_feedback_success);

            // The 1000 ms delay lets the success tip stay visible before the screen closes;
            // mHandler comes from BaseActivity.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            // On failure the screen stays open with its input intact, so the user can submit
            // again.
            TipHelper.showWarnTip(this, R.string.error_feedback_failure);
        }
    }

    private void showEmailError(boolean isErrorTip){
        this.isErrorTip = isErrorTip;

        if(isErrorTip){
            mEmailLine.setBackgroundResource(R.color.red_F66241);
        } else {
            mEmailLine.setBackgroundResource(R.color.line_1a000);
        }
    }

    private class EditTextChange implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("", "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Resets only after an error was shown. showEmailError(false) also clears isErrorTip,
            // so later edits skip this.
            if(isErrorTip)
                showEmailError(false);
        }
    }
}
