/*
 * A list adapter that draws one row per POI with its title and snippet. It shows a mark icon only
 * on the row whose POI id matches the item passed to setSelectedTip. Callers must call
 * notifyDataSetChanged after changing the selection for the mark to move. The adapter keeps the
 * caller's list by reference, so clearing that list outside the adapter also empties the rows.
 */
package com.bravalin.insaitjoy.modules.location;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class LocationSearchAdapter extends AbsBaseAdapter<PoiItem, AbsBaseAdapter.ViewHolder> {

    private Context mContext;
    private List<PoiItem> mListTips;

    /**
     * Null means no row shows the mark.
     */
    private PoiItem mCurrentTip;

    public LocationSearchAdapter(Context context, List<PoiItem> tipList) {
        super(context, tipList);
        mContext = context;
        mListTips = tipList;
    }

    public void setSelectedTip(PoiItem tip) {
        mCurrentTip = tip;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        if (mListTips != null) {
            return mListTips.size();
        } else {
            return 0;
        }
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.item_shin_location_search, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PoiItem item, int position) {
        super.convert(viewHolder, item, position);

        displayItem(viewHolder, item);
    }

    public void displayItem(ViewHolder holder, PoiItem item) {

        TextView autoComTextView = holder.getView(R.id.tv_item_search_aoi);
        autoComTextView.setText(item.getTitle());

        TextView autoAddressTextView = holder.getView(R.id.tv_item_search_address);
        autoAddressTextView.setText(item.getSnippet());
        ImageView imgMark = holder.getView(R.id.img_item_search_mark);
        // Matching uses the POI id, not the object reference, so an item with the same id from
        // another result list would also be marked.
        if (mCurrentTip != null && mCurrentTip.getPoiId().equals(item.getPoiId())) {
            imgMark.setVisibility(View.VISIBLE);
        } else {
            imgMark.setVisibility(View.GONE);
        }
    }


}
