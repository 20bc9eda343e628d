/*
 * Supplies a ViewPager with a list of prebuilt Views, one page per list entry. Each page's key
 * object is the View itself, so instantiateItem adds the list entry to the container and returns
 * it, isViewFromObject compares by identity, and destroyItem removes that same View.
 */
package com.bravalin.insait.modules.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class DefinitionVPAdapter extends PagerAdapter {

    public DefinitionVPAdapter(List<View> viewList) {
        super();
        mViewList = viewList;
    }

    private List<View> mViewList;

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    public void replaceAll(List<View> viewList) {
        mViewList = viewList;
        // getItemPosition is not overridden, so pages already built stay in place and only the
        // page count changes after this call.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
