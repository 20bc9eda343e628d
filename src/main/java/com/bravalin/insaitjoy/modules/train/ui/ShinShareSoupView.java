/*
 * Share page that shows a text passage over a background image, with an edit control. initView
 * inflates the layout and forwards taps on the edit area to an optional SoupListener. setSoup
 * updates the text through a main-thread Handler, and the screenshot methods hide and restore the
 * edit control.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravalin.insaitjoyball.R;

public class ShinShareSoupView extends LinearLayout {

    @Nullable
    private SoupListener mListener;
    protected ImageView mBgView;
    protected TextView mSoupTv;
    protected LinearLayout mEditLayout;
    /**
     * Bound to the main Looper, so setSoup can be called from any thread while the TextView is
     * still changed on the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public ShinShareSoupView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareSoupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareSoupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setBgImageURI(Uri uri) {
        if (mBgView != null) {
            mBgView.setImageURI(uri);
        }
    }

    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_soup, this, true);
        mBgView = findViewById(R.id.bg_soup);
        mEditLayout = findViewById(R.id.layout_share_edit);
        mSoupTv = findViewById(R.id.tv_share_soup);
        mEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSoupEdit();
                }
            }
        });
    }

    /**
     * The text is set later, when the main loop runs the posted Runnable, not during this call.
     * Several calls run in the order they were posted, so the last one decides the text.
     */
    public void setSoup(final String soup) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSoupTv.setText(soup);
            }
        });
    }

    /**
     * INVISIBLE keeps the control's space, so the layout does not shift for the capture.
     * endScreenshot shows it again.
     */
    public void startScreenshot() {
        mEditLayout.setVisibility(INVISIBLE);
    }

    public void endScreenshot() {
        mEditLayout.setVisibility(VISIBLE);
    }

    public void setShinShareSoupListener(@Nullable SoupListener listener) {
        this.mListener = listener;
    }

    public interface SoupListener {
        void onSoupEdit();
    }
}
