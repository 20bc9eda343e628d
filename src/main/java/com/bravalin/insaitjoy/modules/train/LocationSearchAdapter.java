/*
 * Binds POI search results to list rows showing each item's title and snippet, with a mark on the
 * selected item. The activity sets the selection and calls notifyDataSetChanged. At bind time the
 * adapter compares POI ids to decide which row shows the mark.
 */
package com.bravalin.insaitjoy.modules.train;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class LocationSearchAdapter extends AbsBaseAdapter<PoiItem,AbsBaseAdapter.ViewHolder> {

    private Context mContext;
    private List<PoiItem> mListTips;
    private PoiItem mCurrentTip;

    /**
     * Keeps the caller's list reference rather than a copy of it, so changes the activity makes to
     * that list show up here after a refresh.
     */
    public LocationSearchAdapter(Context context, List<PoiItem> tips) {
        super(context,tips);
        mContext = context;
        mListTips = tips;
    }

    public void setSelectedTip(PoiItem tip) {
        mCurrentTip = tip;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (mListTips != null) {
            return mListTips.size();
        }
        return 0;
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.item_shin_location_search,null);
    }

    @Override
    protected void convert(ViewHolder holder, PoiItem item, int position) {
        super.convert(holder, item, position);
        displayItem(holder,item);
    }

    public void displayItem(ViewHolder holder,PoiItem item) {
        TextView aoi = holder.getView(R.id.tv_item_search_aoi);
        TextView address = holder.getView(R.id.tv_item_search_address);
        ImageView mark = holder.getView(R.id.img_item_search_mark);

        aoi.setText(item.getTitle());
        address.setText(item.getSnippet());
        // The match is by POI id rather than object identity, and only one row at a time shows the
        // mark.
        if (mCurrentTip != null && mCurrentTip.getPoiId().equals(item.getPoiId())) {
            mark.setVisibility(View.VISIBLE);
        } else {
            mark.setVisibility(View.GONE);
        }
    }
}
