/*
 * Shows a ListView found under android.R.id.list in the cached layout. On first inflation
 * setupCacheViews adds optional header and footer views, asks the subclass to create mAdapter and
 * attaches it. Load results then go through onLoadFinished, which stops the refresh animation and
 * routes to error, empty or fill-list handling.
 */
package com.bravalin.insait.common.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public abstract class BaseListFragment<T extends Parcelable> extends BaseFragment {

    protected ListView mListView;

    protected AbsBaseAdapter<T, AbsBaseAdapter.ViewHolder> mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mListView = mCacheView.findViewById(android.R.id.list);
        // Headers and footers are added before setAdapter, since older ListView versions reject
        // them afterwards.
        addHeaderView();
        addFootView();
        makeAdapterInstance();
        mListView.setAdapter(mAdapter);
    }

    protected void addHeaderView() {
        View headerView = getListHeaderView();
        if (headerView != null) {
            // Passing false makes the header unselectable, so taps on it are not treated as item
            // clicks.
            mListView.addHeaderView(headerView, null, false);
            mListView.setHeaderDividersEnabled(false);
        }
    }

    protected void addFootView() {
        View footerView = getListFooterView();
        if (footerView != null) {
            mListView.addFooterView(footerView, null, false);
            mListView.setFooterDividersEnabled(false);
        }
    }

    protected View getListFooterView() {
        return null;
    }

    protected View getListHeaderView() {
        return null;
    }

    protected abstract void makeAdapterInstance();

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_list;
    }

    protected void startRefreshAnim() {
    }

    public void onLoadFinished(boolean success, ErrorCode errorCode, List<T> entities) {
        stopRefreshAnim();

        if (!success) {
            loadFinishedError(errorCode);
            return;
        }

        displayLoadResult(entities);
    }


    protected void stopRefreshAnim() {
    }

    protected void displayLoadResult(List<T> entities) {
        // A null list is treated the same as an empty one.
        if (entities == null || entities.isEmpty()) {
            loadFinishedEmpty();
            return;
        }
        loadFinishedFillList(entities);
    }

    /**
     * fill list with real data
     *
     * @param entities valid object list
     */
    protected void loadFinishedFillList(List<T> entities) {
        dismissEmptyLayout();
        // If no adapter exists yet, one is created and attached and reload() is called; otherwise
        // the adapter's contents are replaced in place with the new entities.
        if (mAdapter == null) {
            makeAdapterInstance();
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
            reload();
        } else {
            mAdapter.replaceAll(entities);
        }
    }

    @Override
    protected void loadFinishedEmpty() {
        super.loadFinishedEmpty();
    }

    protected void reload() {
    }

}
