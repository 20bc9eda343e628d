/*
 * Pager adapter over a list of prebuilt Views that wraps positions by list size and reports every
 * page as changed, so replacing or removing entries rebuilds the pages on screen.
 */
package com.bravalin.insait.modules.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public ViewPagerAdapter(List<View> viewList) {
        super();
        mViewList = viewList;
    }

    private List<View> mViewList;

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position is taken modulo the list size; with 3 views, position 4 maps to index 1.
        container.addView(mViewList.get(position % mViewList.size()));
        return mViewList.get(position % mViewList.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void replaceAll(List<View> viewList) {
        mViewList = viewList;
        notifyDataSetChanged();
    }

    public void removePosition(int position) {
        // An index at or past the end is ignored, yet the pager is still notified.
        if (mViewList.size() > position) {
            mViewList.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate each page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
