/*
 * Passes every activity result, after the base handling, on to the fragment in mContent when one
 * is set, so a hosted fragment sees its results too.
 */
package com.bravalin.insaitjoyball;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * FragmentActivity 父类
 */

public class BaseFragmentActivity extends BaseActivity {

    protected Fragment mContent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContent != null)
            mContent.onActivityResult(requestCode, resultCode, data);
    }
}
