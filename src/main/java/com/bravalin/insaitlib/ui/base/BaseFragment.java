/*
 * Builds its view from bindView in onCreateView, runs initView and initEvent in onViewCreated, and
 * calls loadData on the first onResume of each view. isLoaded is set before loadData runs and
 * cleared in onDestroyView, so a fragment whose view is rebuilt loads again on its next resume.
 */
package com.bravalin.insaitlib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the view-binding fragments. The view comes from bindView; initView and initEvent run
 * once it is created. loadData runs lazily, on the first onResume, with isLoaded already set.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB mBinding;
    protected Context mContext;
    protected boolean isLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is already set when bindView and the later hooks run.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindView();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes of the same view skip loading.
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its data loaded again.
        isLoaded = false;
    }

    protected abstract VB bindView();

    protected abstract void initView(View view);

    protected abstract void initEvent();

    protected void loadData() {
    }
}
