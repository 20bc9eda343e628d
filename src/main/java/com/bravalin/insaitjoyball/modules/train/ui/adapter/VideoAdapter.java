/*
 * Backs a list of demo videos. getView reuses recycled rows through view binding, gives each row's
 * player the cache proxy's URL and loads its thumbnail with Glide.
 */
package com.bravalin.insaitjoyball.modules.train.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.JZVideoPlayer;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.databinding.ItemVideoBinding;
import com.bravalin.insaitjoyball.modules.common.TrainVideo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of demo videos, each with its own player (R.id.videoplayer) playing through the video
 * cache.
 */
public class VideoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<TrainVideo.VideoModel> mList;

    public VideoAdapter(Context context, List<TrainVideo.VideoModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TrainVideo.VideoModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound with bind instead of being inflated again.
        ItemVideoBinding binding = convertView == null
                ? ItemVideoBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemVideoBinding.bind(convertView);
        TrainVideo.VideoModel item = getItem(position);
        // Every bind passes this row's proxied URL, so a recycled player is set up with the
        // current item rather than the previous one.
        binding.videoplayer.setUp(BaseApp.getProxy().getProxyUrl(item.url), JZVideoPlayer.SCREEN_WINDOW_LIST);
        // Loading into the same thumbImageView replaces any load still pending from the row's
        // previous item.
        Glide.with(mContext).load(item.thumb).into(binding.videoplayer.thumbImageView);
        return binding.getRoot();
    }
}
