/*
 * Binds a list of ready-made views to a ViewPager and mirrors the selected page in a row of
 * RadioButton dots. The constructor registers the page listener, sets the adapter, and adds one
 * disabled dot per view, checking the dot for mCurrentPageIndex. Swipes update the index and the
 * dot, then notify the listener. setIndex moves the pager from code.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.ArrayList;

public class ViewPagerHelper {
    protected Context mContext;
    protected ViewPager mViewPager;
    protected RadioGroup mRgIndicator;
    //页面信息
    protected int mCurrentPageIndex = 0;
    protected ArrayList<View> mPagerViews;

    protected PagerHelperListener mListener;

    public ViewPagerHelper(Context context, ViewPager viewPager, RadioGroup rdIndicator, ArrayList<View> pagerViews) {
        mContext = context;
        mViewPager = viewPager;
        mRgIndicator = rdIndicator;
        mPagerViews = pagerViews;

        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        configViewPager();
        createIndicators();
    }

    /**
     * 选择控件锁定位置
     * @param index 页面位置
     */
    public void setIndex(int index) {
        // The index is stored even when it is out of range; the pager moves only when the index is
        // below the view count. Because the field is updated first, the resulting onPageSelected
        // sees no change, so the listener is not called for moves made from code.
        mCurrentPageIndex = index;
        if (null != mViewPager && mPagerViews.size() > index) {
            mViewPager.setCurrentItem(index);
        }
        setIndicator(index);
    }

    /**
     * 设置页边距
     * @param margin 页边距
     */
    public void setPagerMargin(int margin) {
        if (null != mViewPager) {
            mViewPager.setPageMargin(margin);
        }
    }

    public int getCurrentIndex() {
        return mCurrentPageIndex;
    }

    public View getCurrentView() {
        // Returns null when the stored index is past the end of the list.
        if (mPagerViews.size() > mCurrentPageIndex) {
            return mPagerViews.get(mCurrentPageIndex);
        }
        return null;
    }

    private void configViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(mPagerViews);
        mViewPager.setAdapter(adapter);
    }

    private void createIndicators() {
        // Each dot is 8 by 3 dp, with a 6 dp left margin on dots after the first.
        int bubbleWidth = ScreenUtil.dip2px(mContext, 8);
        int bubbleHeight = ScreenUtil.dip2px(mContext, 3);
        int mRadioMargin = ScreenUtil.dip2px(mContext, 6);
        RadioGroup.LayoutParams flp = new RadioGroup.LayoutParams(bubbleWidth, bubbleHeight);
        for (int i = 0; i < mPagerViews.size(); ++i) {
            RadioButton rdBtn = new RadioButton(mContext);
            // Disabled, so taps cannot change the selection and only the pager drives which dot is
            // checked.
            rdBtn.setEnabled(false);
            rdBtn.setChecked(false);
            rdBtn.setBackgroundResource(R.drawable.sl_rdobtn_guide_page);
            // Removing the button drawable leaves only the background selector visible as the dot.
            rdBtn.setButtonDrawable(null);
            if (i > 0)
                flp.leftMargin = mRadioMargin;
            mRgIndicator.addView(rdBtn, flp);
        }

        //显示当前选中项
        setIndicator(mCurrentPageIndex);
    }

    protected void setIndicator(int index) {
        // Out-of-range indexes are ignored. check works by child id, which RadioGroup assigns to
        // buttons added without one.
        if (index >= 0 && index < mRgIndicator.getChildCount()) {
            mRgIndicator.check(mRgIndicator.getChildAt(index).getId());
        }
    }

    protected ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Repeated selection of the same page does nothing, so the listener fires only on a
            // real change.
            if (mCurrentPageIndex != position) {
                mCurrentPageIndex = position;
                setIndicator(mCurrentPageIndex);
                if (null != mListener) {
                    mListener.onPageSelected(position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setListener(PagerHelperListener listener) {
        mListener = listener;
    }

    public interface PagerHelperListener {
        void onPageSelected(int position);
    }
}
