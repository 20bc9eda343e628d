/*
 * Shows a two-page introduction pager. The skip control, or the start button on the last page,
 * hands off to the login flow. Opening the screen also records the current app version name under
 * LOAD_VERSION in default preferences.
 */
package com.bravalin.insait.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.common.helper.SplashRedirectHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerActivity extends BaseActivity implements View.OnClickListener {

    private final List<View> mViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_activity);

        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);
        // Pads the top bar by the status bar height, since the immersive setting draws the layout
        // under it.
        StatusBarUtil.setPaddingTop(this, findViewById(R.id.layout_guide_top));

        findViewById(R.id.guide_skip).setOnClickListener(this);

        // Must run before the adapter is built, because the adapter receives the filled view list.
        initData();

        ViewPager pagerView = findViewById(R.id.guide_viewpager);
        pagerView.setAdapter(new GuidePagerAdapter(mViewList));
        String versionName = DeviceUtil.getVersionName(this);
        // Written on every creation of this screen, not only the first.
        DefaultSpUtils.getInstance().putString("LOAD_VERSION", versionName);
    }

    private void initData() {
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Pages are inflated without a parent; their order in the pager is the order they are
        // added to the list below.
        View shinGuardView = inflater.inflate(R.layout.guide_view_shinguard, null);
        ImageView shinGuardImageView = shinGuardView.findViewById(R.id.img_guide_shin);

        View footballView = inflater.inflate(R.layout.guide_view_football, null);
        ImageView footballImageView = footballView.findViewById(R.id.img_guide_football);
        View startBtn = footballView.findViewById(R.id.guide_start_btn);
        startBtn.setOnClickListener(this);

        shinGuardImageView.setImageResource(R.mipmap.guide_img_shin_zh);
        footballImageView.setImageResource(R.mipmap.guide_img_football_zh);

        mViewList.add(shinGuardView);
        mViewList.add(footballView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_skip:
            // Both controls lead to login, which also stores a default login language if none is
            // set.
            case R.id.guide_start_btn:
                SplashRedirectHelper.toLogin(this);
                break;
        }
    }

}
