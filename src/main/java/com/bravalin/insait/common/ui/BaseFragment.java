/*
 * Inflates the layout once and keeps it in mCacheView, so the same view tree and its setup are
 * reused whenever the fragment's view is recreated. Subclasses supply the layout through
 * getViewLayoutRes and wire up child views in setupCacheViews, which runs only on that first
 * inflation. Helpers extend a header view by the status bar height and draw content under a
 * transparent status bar.
 */
package com.bravalin.insait.common.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.bravalin.insait.httpclient.ErrorCode;

public abstract class BaseFragment extends Fragment {

    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected View mCacheView;
    protected boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mCacheView == null) {
            mCacheView = inflater.inflate(getViewLayoutRes(), container, false);
            setupCacheViews();
        }
        // The cached view may still be attached from an earlier onCreateView, and a view can have
        // only one parent, so it is detached first.
        ViewGroup cacheViewParent = (ViewGroup) mCacheView.getParent();
        if (cacheViewParent != null) {
            cacheViewParent.removeView(mCacheView);
        }
        return mCacheView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 根据状态栏高度调整视图布局
     */
    public int configStationBar(View view) {
        // The view's height grows by the status bar height and the new height is returned; for
        // example, 48 px plus a 24 px status bar gives 72.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(view.getLayoutParams());
        params.height = params.height + BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
        immersionStatusBar();
        return params.height;
    }

    protected void immersionStatusBar() {
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Content is laid out behind the status bar, which is made transparent with dark icons for
        // a light background.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    protected void setupCacheViews() {

    }

    protected void onReloadData() {
    }

    protected void dismissEmptyLayout() {
    }

    private void showError(int code, int msgId, boolean showRefresh) {
    }

    protected void loadFinishedEmpty() {
    }

    protected void loadFinishedError(ErrorCode errorCode) {
    }

    protected boolean isCanShowRefresh() {
        return true;
    }

    /**
     * Subclasses must return a real layout, since onCreateView inflates this value.
     */
    protected int getViewLayoutRes() {
        return -1;
    }

    public boolean onClickKeyBack() {
        return true;
    }
}
