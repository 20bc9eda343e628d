/*
 * Shows a text passage in the share page's top area. setSoup posts the text through mHandler, and
 * the screenshot hooks hide the edit area while the screenshot is captured.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;

/**
 * 分享首页鸡汤文
 */
public class ShinShareSoupFragment extends BaseShinShareTopFragment {

    public static ShinShareSoupFragment newInstance() {
        return new ShinShareSoupFragment();
    }

    protected LinearLayout mEditLayout;
    protected TextView mSoupTv;


    @Override
    protected int getViewLayoutRes() {
        return R.layout.view_share_soup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditLayout = mCacheView.findViewById(R.id.layout_share_edit);
        mSoupTv = mCacheView.findViewById(R.id.tv_share_soup);
        // Clicks go to the host activity, which must implement View.OnClickListener, or this cast
        // throws ClassCastException.
        mEditLayout.setOnClickListener((View.OnClickListener) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setSoup(String soup) {
        // The text is set when mHandler runs the posted task, not during this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSoupTv.setText(soup);
            }
        });
    }

    @Override
    public void startScreenshot() {
        mEditLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void endScreenshot() {
        mEditLayout.setVisibility(View.VISIBLE);
    }
}
