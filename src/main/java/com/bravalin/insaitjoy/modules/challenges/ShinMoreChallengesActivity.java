/*
 * Lists challenge entities passed in through the launching Intent and opens a web page for the one
 * the user taps. redirectTo packs a title and the entity list as extras. onCreate sets the title
 * and builds the RecyclerView and adapter, then the first onResume reads the list from the Intent
 * and hands it to the adapter. The click handler looks the entity up in the activity's own list by
 * position and passes it to JPushEventWebActivity.
 */
package com.bravalin.insaitjoy.modules.challenges;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.jpush.JPushActivityEntity;
import com.bravalin.insait.jpush.JPushEventWebActivity;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ShinMoreChallengesActivity extends BaseActivity {
    /**
     * Intent key for the entity list; the title travels under the literal key "title".
     */
    private static final String EXTRA_DATE = "date";

    protected RecyclerView mRecyclerView;
    protected List<Parcelable> mList;
    protected MoreChallengeAdapter mAdapter;
    /**
     * Lets onResume load the list only once per instance, so returning from the web page does not
     * reload it.
     */
    protected boolean firstLoad = true;

    public static void redirectTo(Context context, String title, ArrayList<JPushActivityEntity> list) {
        Intent intent = new Intent(context, ShinMoreChallengesActivity.class);

        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra(EXTRA_DATE, list);
        context.startActivity(intent);
    }

    public static void redirectTo(Context context, List<JPushActivityEntity> list) {
        // Copies the list into an ArrayList because putParcelableArrayListExtra requires one. This
        // overload also supplies a fixed default title.
        redirectTo(context, "活动", new ArrayList<>(list));
    }

    @Override
    protected void onDestroy() {
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_more);

        findViewById(R.id.img_common_back).setOnClickListener(v -> {
            finish();
        });

        TextView tvTitle = findViewById(R.id.tv_common_title);
        tvTitle.setText(getIntent().getStringExtra("title"));

        configRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mAdapter already exists here, because onCreate runs configRecyclerView before the first
        // onResume.
        if(firstLoad) {
            firstLoad = false;

            // If the extra is missing this is null, and the adapter then reports zero rows.
            mList = getIntent().getParcelableArrayListExtra(EXTRA_DATE);

            mAdapter.notifyDataSetChanged(mList);
        }
    }

    private void configRecyclerView() {
        mRecyclerView = findViewById(R.id.recycler_challenge);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The offsets are raw pixels, not dp: 40 on the left and right and 20 above and
                // below each item, so neighbouring items sit 40 pixels apart vertically.
                outRect.set(40, 20, 40, 20);
            }
        });

        mAdapter = new MoreChallengeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, entity1) -> {
            // Looks the entity up again in mList instead of using the one the adapter passed; the
            // size check keeps a stale position from going out of range.
            if (mList != null && mList.size() > position) {
                JPushActivityEntity entity = (JPushActivityEntity)mList.get(position);
                JPushEventWebActivity.redirectTo(this, entity);
            }
        });

    }
}
