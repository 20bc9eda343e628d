package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

        // The listener is replaced on every bind and reads the holder's current adapter position
        // when tapped, so items that move without a rebind report where they are now.
        holder.itemView.setOnClickListener((view) -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                setOnItemClick(holder.itemView, current);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String path) {

        // Each item is an image path loaded by Glide into R.id.img, with the load tied to
        // mContext.
        Glide.with(mContext).load(path).into((ImageView)baseViewHolder.getView(R.id.img));
    }
}
