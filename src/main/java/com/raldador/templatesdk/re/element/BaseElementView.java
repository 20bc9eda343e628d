/*
 * Base view that keeps the element configuration it was built with and exposes it through getConf;
 * subclasses supply bindData and refreshView, which this class never calls itself.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.config.ElementConfig;

/**
 * 组件基类，持有组件配置
 */
public abstract class BaseElementView extends FrameLayout {

    private final ElementConfig config;

    public BaseElementView(Context context, ElementConfig config) {
        super(context);
        this.config = config;
    }

    public ElementConfig getConf() {
        return this.config;
    }

    public abstract void bindData();

    public abstract void refreshView();
}
