/*
 * Gives each subclass fragment a view model of the type its class declares, fetched in onCreate so
 * the field is set before any later lifecycle callback reads it.
 */
package com.bravalin.insaitlib.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * A BaseFragment with a view model of the class given as its second type argument, kept by the
 * fragment's ViewModelStore.
 */
public abstract class BaseVmFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB> {

    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A provider scoped to this fragment returns the same instance to a fragment recreated
        // after a configuration change.
        viewModel = new ViewModelProvider(this).get(BaseVmActivity.<VM>viewModelClass(getClass(), BaseVmFragment.class));
    }
}
