/*
 * Hosts the registration screen. The two static launchers build an intent carrying the account or
 * name, and redirectToAuth also sets an "is_auth" flag. onCreate reads both extras back and places
 * a RegisterFragment built from them into the content frame. Both launchers use the same extra
 * keys and the same request code, so onCreate handles an intent from either one in the same way.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.modules.user.ui.fragment.RegisterFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitlib.ext.ViewExtKt;

public class RegisterActivity extends FragmentActivity {

    /**
     * Holds the fragment that the latest onCreate built; it is reassigned each time the activity
     * is created.
     */
    protected Fragment mContent;

    /**
     * Opens the register screen and passes accountOrName as "account_or_name". From an Activity it
     * starts for a result with request code 11001 and slides in from the bottom. From any other
     * context it starts in a new task, so no result comes back to the caller.
     */
    public static void redirectTo(final Context context, final String accountOrName) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("account_or_name", accountOrName);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 11001);
            ((Activity) context).overridePendingTransition(R.anim.anim_result_bottom_in, R.anim.anim_result_bottom_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Works like redirectTo, but also puts "is_auth" = true, which onCreate forwards as the second
     * argument of RegisterFragment.newInstance.
     */
    public static void redirectToAuth(final Context context, final String accountOrName) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("account_or_name", accountOrName);
        intent.putExtra("is_auth", true);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 11001);
            ((Activity) context).overridePendingTransition(R.anim.anim_result_bottom_in, R.anim.anim_result_bottom_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        ViewExtKt.insetSystemBar(this, getWindow().getDecorView());
        // The flag defaults to false when it is absent, so an intent from redirectTo yields the
        // non-auth fragment.
        boolean auth = getIntent().getBooleanExtra("is_auth", false);
        mContent = RegisterFragment.newInstance(getIntent().getStringExtra("account_or_name"), auth);
        // replace swaps out whatever is already in content_frame, including a fragment the manager
        // restored after recreation. commitAllowingStateLoss does not throw if state was already
        // saved, but the transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }
}
