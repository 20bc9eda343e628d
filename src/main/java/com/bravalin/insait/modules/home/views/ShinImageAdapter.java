package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoyball.R;

public class ShinImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected Context mContext;

    public ShinImageAdapter(Context context) {
        super(R.layout.item_image);

        mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The listener is replaced on every bind and keeps the position from bind time, so items
        // that move without a rebind report their old position.
        holder.itemView.setOnClickListener((view) -> setOnItemClick(holder.itemView, position));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String path) {

        // Each item is an image path loaded by Glide into R.id.img, with the load tied to
        // mContext.
        Glide.with(mContext).load(path).into((ImageView)baseViewHolder.getView(R.id.img));
    }
}
