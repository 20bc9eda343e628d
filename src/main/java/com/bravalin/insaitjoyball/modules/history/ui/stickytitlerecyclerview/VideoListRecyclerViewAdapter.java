/*
 * Binds video history entries into one item layout. Each holder builds the video path from a
 * directory plus the entry's videoId and hands that file to Fresco for the thumbnail. It reads the
 * duration through the shared MediaMetadataRetriever and fills the type and time texts. The delete
 * button shows only in delete mode and reports the holder's adapter position to the listener.
 * getLayoutId and getHolder supply the single layout and holder type. replaceAll swaps the list,
 * which the decorations index by the same positions through their own setList.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.io.File;
import java.util.List;

public class VideoListRecyclerViewAdapter extends BaseRecyclerAdapter<VideoInfoEntity> {
    /**
     * One retriever shared by every bind; each getVideoDuration call points it at a new file.
     */
    protected MediaMetadataRetriever mmr = new MediaMetadataRetriever();

    private class VideoInfoViewHolder extends BaseViewHolder<VideoInfoEntity> {
        protected SimpleDraweeView mVideoThumbnailImgV;
        protected TextView mDurationTv, mTypeTv, mTimeTv;
        protected ImageButton mDeleteBtn;
        protected String mVideoDir;

        public VideoInfoViewHolder(final View itemView, int viewType, VideoInfoListOnItemClickListener onItemClickListener) {
            super(itemView, viewType, onItemClickListener);
            mVideoThumbnailImgV = itemView.findViewById(R.id.img_list_videoinfo_thumbnail);

            mDurationTv = itemView.findViewById(R.id.tv_videoinfo_duration);

            mDeleteBtn = itemView.findViewById(R.id.btn_videoinfo_delete);
            mTypeTv = itemView.findViewById(R.id.tv_videoinfo_type);
            mTimeTv = itemView.findViewById(R.id.tv_videoinfo_time);
            // The path is this directory string with videoId appended and no separator added, so
            // the directory must end with one.
            mVideoDir = FileUtils.getDirByType(3);

            if (mDeleteBtn != null) {
                mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION while the layout is
                        // changing; it is passed on unchecked.
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onDeleteClick(itemView, getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public void bindViewHolder(VideoInfoEntity itemInfo, boolean isDeleteMode) {
            String videoPath = mVideoDir + itemInfo.videoId;
            ImageRequest imageRequest = ImageRequest.fromFile(new File(videoPath));
            mVideoThumbnailImgV.setImageRequest(imageRequest);

            // Duration is read from the file during binding; any failure leaves the text empty.
            mDurationTv.setText(getVideoDuration(videoPath));
            // INVISIBLE rather than GONE keeps the button's space, so the row layout doesn't shift
            // when delete mode toggles.
            mDeleteBtn.setVisibility(isDeleteMode ? View.VISIBLE : View.INVISIBLE);
            ETrainType eTrainType = itemInfo.geteTrainType();
            ETrainTimeType type = itemInfo.getTrainTimeType();
            String typeText = String.format("%s %s", eTrainType.getTitleName(), type.typeStringWithSecond());
            mTypeTv.setText(typeText);
            // Only the date pattern depends on locale, e.g. "03-07 14:05" outside Chinese locales.
            if (DeviceUtil.isChineseLocale()) {
                mTimeTv.setText(TimeUtil.formatByType(itemInfo.createTime, "MM月dd日 HH:mm"));
            } else {
                mTimeTv.setText(TimeUtil.formatByType(itemInfo.createTime, "MM-dd HH:mm"));
            }
        }
    }

    public VideoListRecyclerViewAdapter(Context context, List<VideoInfoEntity> videoInfos) {
        super(context, videoInfos);
    }

    @Override
    public BaseViewHolder getHolder(View view, int viewType, VideoInfoListOnItemClickListener onItemClickListener) {
        return new VideoInfoViewHolder(view, viewType, onItemClickListener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_list_videoinfo_item;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so getLayoutId ignores its argument.
        return 0;
    }

    public void replaceAll(List<VideoInfoEntity> videoInfos) {
        mList = videoInfos;
        notifyDataSetChanged();
    }

    /**
     * METADATA_KEY_DURATION is in milliseconds. A missing file, absent metadata (parseLong on
     * null) or any other exception all return "".
     */
    public String getVideoDuration(String path) {
        String duration;
        try {
            mmr.setDataSource(path);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationLong = Long.parseLong(duration);
            return TimeUtil.stringToMMss(durationLong);
        } catch (Exception e) {
            return "";
        }
    }

}
