/*
 * Lists every experience-level badge as a career timeline, whether the user has earned it or not.
 * setupData merges the user's badges into one entry per level, onViewCreated wires the
 * RecyclerView with spacing and a CareerAdapter, and the first onResume sorts those entries and
 * hands them to the adapter through mHandler. The adapter splits entries by timestamp: a positive
 * timestamp gets the detailed earned row with date, texts and badge image, anything else a plain
 * level row. setupData must run before that first onResume, or the adapter receives null and shows
 * no rows.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.achievement.SAMessageHelper;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDCareerFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    protected CareerAdapter mAdapter;
    private ArrayList<UserBadge> mBadges;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_star_card_career_list;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mRecyclerView = mCacheView.findViewById(R.id.list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Android calls onViewCreated before onResume, so mAdapter exists by the time onResume
        // posts data to it.
        onRecyclerCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // The thread only posts to mHandler, and reloadRecyclerView posts again, so the list
            // fills two handler turns after this resume.
            new Thread(() -> mHandler.post(() -> reloadRecyclerView(mBadges))).start();
        }
    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Offsets are in pixels: the first row gets 30 above and 15 below, every other row
                // 15 on each side, so neighbouring rows sit 30 apart, matching the first row's gap
                // from the top.
                if (position == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        mAdapter = new CareerAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void reloadRecyclerView(List<UserBadge> datas) {
        mHandler.post(() -> {
            // Sorts mBadges in place by UserBadge's natural order; the adapter then keeps that
            // same list object, so both share it.
            if (datas != null && datas.size() > 0) {
                Collections.sort(datas);
            }
            mAdapter.notifyDataSetChanged(datas);
        });
    }

    /**
     * data must not be null, since its size is read directly. If data holds several badges for one
     * level, the first wins because of the break. Example: with three levels and data holding only
     * an earned level-2 badge, mBadges becomes a blank badge for level 1, the earned badge, then a
     * blank for level 3.
     */
    public void setupData(ArrayList<UserBadge> data) {
        // One entry per experience level; levels not yet obtained keep only their badge type
        mBadges = new ArrayList<>();
        List<BadgeType> career = BadgeType.getGroupTypes(BadgeGroupType.EXPERIENCE_LEVEL);
        for (BadgeType type : career) {
            UserBadge badge = new UserBadge();
            // Scanning is skipped only when data holds no badges; otherwise every level searches
            // the whole of data for its badge.
            if (data.size() > 0) {
                for (UserBadge entity : data) {
                    if (entity.getBadgeType() == type) {
                        badge = entity;
                        break;
                    }
                }
            }
            // An entry reading timestamp 0 is stamped with the level type, which NormalView later
            // reads for its index; a matched badge is simply set to the type it already had.
            if (badge.getTimestamp() == 0) {
                badge.setBadgeType(type);
            }
            mBadges.add(badge);
        }
    }

    public static class CareerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type for rows with a positive timestamp; every other row uses the literal 1.
         */
        private final int TYPE_OBTAINED = 2;
        private final Context mContext;
        private final LayoutInflater mInflater;
        private List<UserBadge> mDataList;

        public CareerAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        /**
         * Replaces the list reference rather than copying it and redraws every row; passing null
         * empties the list.
         */
        public void notifyDataSetChanged(List<UserBadge> datas) {
            mDataList = datas;
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a list is supplied, so the RecyclerView can hold this adapter before
            // any data exists.
            if (mDataList == null) {
                return 0;
            } else {
                return mDataList.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            UserBadge entity = mDataList.get(position);
            // onBindViewHolder repeats this timestamp test to choose its cast, so the two must
            // change together or a holder of the wrong class is cast and a ClassCastException
            // follows.
            if (entity.getTimestamp() > 0) {
                return TYPE_OBTAINED;
            }
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than TYPE_OBTAINED, including 1, gets the plain row layout.
            if (viewType == TYPE_OBTAINED) {
                View view = getInflater().inflate(R.layout.item_list_career_obtained, parent, false);
                return new CareerView(mContext, view);
            } else {
                View view = getInflater().inflate(R.layout.item_list_career, parent, false);
                return new NormalView(mContext, view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserBadge item = mDataList.get(position);
            if (item.getTimestamp() > 0) {
                ((CareerView) holder).initData(item);
            } else {
                ((NormalView) holder).initData(item);
            }
        }

        /**
         * Holder for rows not yet earned; only the level label is filled in.
         */
        public static class NormalView extends RecyclerView.ViewHolder {

            protected Context mContext;
            private final TextView mLevelText;

            public NormalView(Context context, View itemView) {
                super(itemView);
                mContext = context;
                mLevelText = itemView.findViewById(R.id.tv_career_level);

            }

            public void initData(UserBadge item) {
                BadgeType badgeType = item.getBadgeType();
                // Shows only the level index, e.g. "Level 3" for a type whose getIndex returns 3;
                // the text is built in code, not taken from a string resource.
                mLevelText.setText("Level " + badgeType.getIndex());
            }
        }

        /**
         * Holder for earned rows; the constructor looks up all five views once, so initData only
         * sets their content on each bind.
         */
        public static class CareerView extends RecyclerView.ViewHolder {

            protected Context mContext;
            private final TextView mTimeText;
            private final TextView mTitleTv;
            private final TextView mMessageText;
            private final ImageView mBadgeView;
            private final TextView mNameText;

            public void initData(UserBadge item) {
                BadgeType badgeType = item.getBadgeType();
                // Formats the timestamp as a four-digit year, month and day separated by dots,
                // then appends a fixed Chinese suffix.
                mTimeText.setText(TimeUtil.formatByType(item.getTimestamp(), "yyyy.MM.dd") + "获得");
                mTitleTv.setText(SAMessageHelper.getSubTitle(badgeType));
                mMessageText.setText(SAMessageHelper.getMessage(badgeType));
                badgeType.loadImage(mBadgeView, true);
                mNameText.setText(badgeType.getCnValue());
            }

            public CareerView(Context context, View itemView) {
                super(itemView);
                mContext = context;
                mTimeText = itemView.findViewById(R.id.tv_career_time);
                mTitleTv = itemView.findViewById(R.id.tv_career_title);
                mMessageText = itemView.findViewById(R.id.tv_career_message);
                mBadgeView = itemView.findViewById(R.id.img_career_badge);
                mNameText = itemView.findViewById(R.id.tv_career_name);
            }
        }

    }
}
