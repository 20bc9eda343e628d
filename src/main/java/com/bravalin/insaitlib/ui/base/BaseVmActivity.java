/*
 * Creates the view model in initViewModel, which BaseActivity.onCreate calls before prepareData,
 * by asking ViewModelProvider for the class that viewModelClass finds. That class is read by
 * reflection from the generic superclass chain, so a subclass must give a concrete view model
 * class as type argument, either directly or through a generic class in between.
 */
package com.bravalin.insaitlib.ui.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

/**
 * A BaseActivity with a view model of the class given as its second type argument, kept by the
 * activity's ViewModelStore.
 */
public abstract class BaseVmActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB> {

    protected VM viewModel;

    @Override
    void initViewModel() {
        // The provider keyed on this activity returns the same instance across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(BaseVmActivity.<VM>viewModelClass(getClass(), BaseVmActivity.class));
    }

    /**
     * Walks up from the concrete class to the base that declares the type arguments and returns
     * the second one; where a generic class in between passes on its own type parameter, the
     * argument its subclass gave for it.
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> cls, Class<?> base) {
        ParameterizedType below = null;
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            // Only the superclass whose raw type is the base counts; e.g. for Main extends
            // BaseVmActivity<MainBinding, MainVm> the loop stops at once and returns MainVm.
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
                // If the base got a type variable, e.g. Mid<V> extends BaseVmActivity<B, V> with
                // Main extends Mid<MainVm>, the variable's position among Mid's parameters picks
                // MainVm from the superclass type seen one step below.
                if (vm instanceof TypeVariable && below != null) {
                    vm = below.getActualTypeArguments()[Arrays.asList(cls.getTypeParameters()).indexOf(vm)];
                }
                return (Class<T>) vm;
            }
            // Remembers the step just taken for that lookup; a superclass without type arguments
            // clears it.
            below = type instanceof ParameterizedType ? (ParameterizedType) type : null;
            cls = cls.getSuperclass();
        }
        // Reached when no superclass in the chain is parameterized with the base.
        throw new IllegalStateException("No view model type argument");
    }
}
