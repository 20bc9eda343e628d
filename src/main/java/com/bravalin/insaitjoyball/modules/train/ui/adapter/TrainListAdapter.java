/*
 * Fills the training grid by turning each ETrainType into an item view. The device type picks the
 * item layout, and each item's gravity follows its position's parity. Each item then gets its
 * background, label, image and a transition name built from the type's code.
 */
package com.bravalin.insaitjoyball.modules.train.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;

import java.util.List;

public class TrainListAdapter extends AbsBaseAdapter<ETrainType, AbsBaseAdapter.ViewHolder> {

    /**
     * Must not be null, because switching on a null enum throws when a view is built.
     */
    private EDeviceType mDeviceType;

    public TrainListAdapter(Context context, List<ETrainType> trainList, EDeviceType type) {
        super(context, trainList);
        this.mDeviceType = type;
    }

    @Override
    protected View getConvertView(int position) {
        int convertViewRes = R.layout.fragment_train_list_item;

        // Both the FOOTBALL case and the default resolve to fragment_train_list_item.
        switch (mDeviceType) {
            case FOOTBALL:
                convertViewRes = R.layout.fragment_train_list_item;
                break;
            default:
                break;
        }

        // The cast requires the layout root to be a LinearLayout; it is inflated with no parent.
        LinearLayout linearLayout = (LinearLayout) View.inflate(getContext(), convertViewRes, null);
        // Odd positions align left and even positions align right, for example 1 gives left and 2
        // gives right.
        if (position % 2 != 0) {
            linearLayout.setGravity(Gravity.LEFT);
        } else {
            linearLayout.setGravity(Gravity.RIGHT);
        }
        return linearLayout;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ETrainType item, int position) {
        super.convert(viewHolder, item, position);

        // All three ids must exist in the inflated layout, or the setters below fail on null.
        View layoutItem = viewHolder.getView(R.id.layout_train_item);
        TextView textView = viewHolder.getView(R.id.tv_train_item_title);
        final ImageView imageView = viewHolder.getView(R.id.img_train_item);

        layoutItem.setBackgroundResource(item.getItemBackgroundRes());
        // The "%s" format passes the label string through unchanged.
        textView.setText(String.format("%s", getString(item.labelRes)));
        imageView.setImageResource(item.imgRes);
        // Gives each image a distinct transition name, the type code plus "_type_image", so a
        // shared-element transition can match it.
        ViewCompat.setTransitionName(imageView, item.code + "_type_image");
    }
}
