/*
 * Shows the password reset screen. redirectTo passes an email under "email_value" and slides the
 * screen in from the right. onCreate hands that email to ResetPasswordFragment. The back key is
 * routed to backAction, which closes the screen with the mirrored slide.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.modules.user.ui.fragment.ResetPasswordFragment;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;

public class ResetPasswordActivity extends BaseActivity {

    protected Fragment mContent;

    public static void redirectTo(final Context context, final String email) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("email_value", email);
        context.startActivity(intent);
        // The transition is overridden only when the caller is an Activity; any other context gets
        // the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        configStationBar(findViewById(R.id.topBar));
        mContent = ResetPasswordFragment.newInstance(getIntent().getStringExtra("email_value"));
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and
        // backAction's animation is the one that plays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calling overridePendingTransition right after finish sets the exit animation: slide_in_left
     * and slide_out_right reverse the entry slide.
     */
    protected void backAction(){
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

}
