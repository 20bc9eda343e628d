/*
 * Drives a fixed setup order in onCreate: initViewModel, prepareData with the start intent, then
 * bindView, whose root becomes the content view, then initView, initEvent and initData, so
 * mBinding is set before any of the last three. onResume stamps the time and calls onFirstResume
 * on the first resume only, and onPause turns the stamp into lifeTime. configStationBar lays the
 * screen under a clear status bar and moves a top bar down by that bar's height.
 */
package com.bravalin.insaitlib.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyball.utils.TipHelper;

/**
 * Base of the view-binding screens. onCreate runs prepareData with the start intent, sets the
 * binding's root as content, then initView, initEvent and initData; onFirstResume runs once, on
 * the first onResume.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB mBinding;

    /** Time in milliseconds between the last onResume and onPause. */
    protected long lifeTime;
    private long resumeTime;
    /**
     * Held per instance, so a recreated activity runs onFirstResume again.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before prepareData so that a view model is ready there; being package-private, it
        // can only be overridden within this package.
        initViewModel();
        prepareData(getIntent());
        // bindView may use what prepareData set up, and must not return null, as its root is read
        // at once.
        mBinding = bindView();
        setContentView(mBinding.getRoot());
        initView();
        initEvent();
        initData();
    }

    /** Hook for BaseVmActivity: the view model exists before prepareData runs. */
    void initViewModel() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        if (isFirstResume) {
            isFirstResume = false;
            onFirstResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set only on pause, so it holds the length of the last visit, not of the one in progress.
        lifeTime = System.currentTimeMillis() - resumeTime;
    }

    protected abstract VB bindView();

    protected void prepareData(Intent intent) {
    }

    protected abstract void initView();

    protected void initData() {
    }

    protected abstract void initEvent();

    protected void onFirstResume() {
    }

    public Context getContext() {
        return this;
    }

    /**
     * Draws the screen under a transparent status bar with dark icons, and pads the given top bar
     * by the status bar's height so its content stays below it.
     */
    protected void configStationBar(View topBar) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar; LIGHT_STATUS_BAR makes the
        // bar's icons dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (topBar == null) {
            return;
        }
        // The height is looked up as a system dimension; when it is not found the id is 0 and no
        // padding is added.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // Added to the existing top padding, so calling this twice on the same bar moves its
        // content down twice.
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + height,
                topBar.getPaddingRight(), topBar.getPaddingBottom());
    }

    /** Closes the progress dialog opened through TipHelper. */
    protected void dismissLoading() {
        TipHelper.dismissProgressDialog();
    }
}
