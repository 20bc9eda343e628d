/*
 * Shows the training types for one difficulty as a grid and opens the introduction screen for the
 * type that is tapped. The difficulty and device type travel in the fragment's arguments. They are
 * read back when the view is created to build the list and the adapter. When the arguments are
 * missing, difficulty falls back to 0 and device type to FOOTBALL.
 */
package com.bravalin.insaitjoyball.modules.train.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.ui.adapter.TrainListAdapter;
import com.bravalin.insaitjoyball.modules.train.ui.introduce.FootballIntroduceActivity;
import com.bravalin.insaitjoyball.view.HeaderGridView;

import java.util.List;

/* 训练项目列表页面 */
public class TrainsListFragment extends BaseFragment {

    protected HeaderGridView mGridView;

    /**
     * Values are stored in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static TrainsListFragment newInstance(byte trainDifficulty, EDeviceType deviceType) {
        TrainsListFragment trainsListFragment = new TrainsListFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("EXTRA_TRAIN_DIFFICULTY", trainDifficulty);
        bundle.putSerializable("EXTRA_TRAIN_DEVICE_TYPE", deviceType);
        trainsListFragment.setArguments(bundle);
        return trainsListFragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_train_list;
    }

    @Override
    protected void setupCacheViews() {
        // onViewCreated uses mGridView, so this lookup in the base's cached view must already have
        // run.
        this.mGridView = mCacheView.findViewById(R.id.gridView_train_list_content);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list depends only on the stored difficulty; the device type only chooses the item
        // layout in the adapter.
        List<ETrainType> list = ETrainType.getAllTrainTypesByDifficulty(getTrainDifficulty());
        TrainListAdapter adapter = new TrainListAdapter(getActivity(), list, getDeviceType());
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view1, position, id) -> {
            // The item is read back from the grid's own adapter; requireActivity throws if the
            // fragment is detached when the tap arrives.
            ETrainType trainType = (ETrainType) parent.getAdapter().getItem(position);
            FootballIntroduceActivity.redirectTo(requireActivity(), trainType);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onClickKeyBack() {
        return false;
    }

    public byte getTrainDifficulty() {
        if (getArguments() != null) {
            // Bundle.getByte returns 0 for a missing key, the same as the no-arguments case.
            return getArguments().getByte("EXTRA_TRAIN_DIFFICULTY");
        }
        return 0;
    }

    public EDeviceType getDeviceType() {
        if (getArguments() != null) {
            return (EDeviceType) getArguments().getSerializable("EXTRA_TRAIN_DEVICE_TYPE");
        }
        return EDeviceType.FOOTBALL;
    }

    private void switchFragment(Fragment toFragment, String type) {
        // Acts only when the host is TrainMainActivity; with any other host, or none, it does
        // nothing.
        if (getActivity() != null && getActivity() instanceof TrainMainActivity) {
            TrainMainActivity trainMainActivity = (TrainMainActivity) getActivity();
            trainMainActivity.switchTrainContentAnim(this, toFragment, type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
