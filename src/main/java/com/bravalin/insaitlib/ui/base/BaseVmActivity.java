package com.bravalin.insaitlib.ui.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A BaseActivity with a view model of the class given as its second type argument, kept by the
 * activity's ViewModelStore.
 */
public abstract class BaseVmActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB> {

    protected VM viewModel;

    @Override
    void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BaseVmActivity.<VM>viewModelClass(getClass(), BaseVmActivity.class));
    }

    /**
     * Walks up from the concrete class to the base that declares the type arguments and returns
     * the second one.
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> cls, Class<?> base) {
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[1];
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException("No view model type argument");
    }
}
