/*
 * Top section of the share screen: the user's avatar and name, the training time and duration, a
 * camera button, and a swipeable pager of share pages with an indicator. initView builds the pages
 * in order (a world-cup page only when the stored WORLD_CUP_2022 flag is true, then weather, soup
 * and competition). It hands them, with the pager and the indicator group, to ViewPagerHelper. The
 * other methods pass work to the page instances kept in fields: listeners, background images,
 * validation and screenshot hiding. configData fills the header text and avatar from a presenter.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bravalin.insaitjoy.modules.train.ShinSharePresenter;
import com.bravalin.insaitjoy.modules.train.helper.ViewPagerHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;

import java.util.ArrayList;

public class ShinShareHeaderView extends LinearLayout {
    protected ImageView mIconView;
    protected TextView mUserNameTv;
    protected TextView mDurationTv;
    protected TextView mTrainTimeTv;
    protected ImageButton mCameraBtn;
    private ShinShareWeatherView mWeatherView;
    private ShinShareSoupView mSoupView;
    protected ViewPager mViewPager;
    protected RadioGroup mRgIndicator;
    protected ViewPagerHelper mPagerHelper;
    private ShinShareCompetitionView mCompetitionView;

    public ShinShareHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public ShinShareHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(getContext()).inflate(R.layout.shin_share_top, this, true);
        mIconView = findViewById(R.id.siv_share_user_icon);
        mUserNameTv = findViewById(R.id.tv_share_user_name);
        mDurationTv = findViewById(R.id.tv_share_duration);
        mTrainTimeTv = findViewById(R.id.tv_share_time);
        mCameraBtn = findViewById(R.id.btn_share_camera);

        mViewPager = findViewById(R.id.viewpage_content);
        mRgIndicator = findViewById(R.id.indicator_group);
        // The order pages are added here sets the swipe order. The world-cup page is added only
        // when the preference is true, which shifts the position of every later page by one.
        ArrayList<View> views = new ArrayList<>();
        //世界杯
        boolean hasWorldCup = DefaultSpUtils.getInstance().getBoolean("WORLD_CUP_2022",
                false);
        if (hasWorldCup) {
            // No field keeps this page, so setImageURI and the screenshot methods never reach it.
            views.add(new ShinShareWorldCupView(context));
        }

        //天气
        mWeatherView = new ShinShareWeatherView(context);
        views.add(mWeatherView);

        //汤
        mSoupView = new ShinShareSoupView(context);
        views.add(mSoupView);

        //比赛+场地
        mCompetitionView = new ShinShareCompetitionView(context);
        views.add(mCompetitionView);

        mPagerHelper = new ViewPagerHelper(context, mViewPager, mRgIndicator, views);
    }

    /**
     * 当前页为比赛页时，检查用户是否选择了比赛和场地
     *
     * @return false用户没有选择比赛和场地，其他情况为true
     */
    public boolean checkCompetition() {
        // Passes by default, so validation runs only while the competition page is the current
        // page.
        boolean pass = true;
        View view = mPagerHelper.getCurrentView();
        if (view instanceof ShinShareCompetitionView) {
            pass = mCompetitionView.checkCompetition();
        }
        return pass;
    }

    public ShinShareCompetitionView getCompetitionView() {
        return mCompetitionView;
    }

    public void setCompetitionListener(ShinShareCompetitionView.CompetitionListener listener) {
        mCompetitionView.setShinShareCompetitionListener(listener);
    }

    public ShinShareWeatherView getWeatherView() {
        return mWeatherView;
    }

    public void setWeatherListener(ShinShareWeatherView.WeatherListener listener) {
        mWeatherView.setShinShareWeatherListener(listener);
    }

    public ShinShareSoupView getSoupView() {
        return mSoupView;
    }

    public void setSoupListener(ShinShareSoupView.SoupListener listener) {
        mSoupView.setShinShareSoupListener(listener);
    }

    /**
     * Values are read from the presenter on each call. The soup text is replaced only when the
     * presenter returns one, so a null soup leaves the soup page's text as it was.
     */
    public void configData(ShinSharePresenter presenter) {
        mTrainTimeTv.setText(presenter.getTrainTime());
        mDurationTv.setText(presenter.getTrainDuration());
        String imgUrl = presenter.getAvatar();
        // Glide loads the avatar only when both the URL and its proxied form are non-empty;
        // otherwise the default avatar is set directly. The same drawable serves as placeholder
        // and error image.
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(imgUrl))) {
            Glide.with(this)
                    .load(imgUrl)
                    .circleCrop()
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .into(mIconView);
        } else {
            mIconView.setImageResource(R.drawable.ic_avatar_b);
        }

        mUserNameTv.setText(presenter.getUserName());
        if (presenter.getSoup() != null) {
            mSoupView.setSoup(presenter.getSoup());
        }
    }

    /**
     * Only the current page gets the new background. The three checks are independent, but at most
     * one can match because the pages are different types. The world-cup page gets nothing.
     */
    public void setImageURI(Uri uri) {
        if (mPagerHelper.getCurrentView() instanceof ShinShareWeatherView) {
            mWeatherView.setBgImageURI(uri);
        }
        if (mPagerHelper.getCurrentView() instanceof ShinShareCompetitionView) {
            mCompetitionView.setBgImageURI(uri);
        }
        if (mPagerHelper.getCurrentView() instanceof ShinShareSoupView) {
            mSoupView.setBgImageURI(uri);
        }
    }

    public void showCamera(boolean show) {
        mCameraBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Hides the camera button and the indicator with GONE, and hides the soup and competition edit
     * controls; the weather page is not touched. endScreenshot reverses each step.
     */
    public void startScreenshot() {
        showCamera(false);
        mSoupView.startScreenshot();
        mCompetitionView.startScreenshot();
        mRgIndicator.setVisibility(View.GONE);
    }

    public void endScreenshot() {
        showCamera(true);
        mSoupView.endScreenshot();
        mCompetitionView.endScreenshot();
        mRgIndicator.setVisibility(View.VISIBLE);
    }
}
