/*
 * Template for component factories: create first turns the generic model into the subclass's
 * concrete model type T using the render params, then passes that typed model to createHolder. A
 * RenderException2 from resolveModel propagates before any holder is made.
 */
package com.raldador.templatesdk.re.core;

import android.content.Context;

import com.seldenix.ssp.ad.render.RenderParams;

public abstract class BaseComponentFactory<T extends ComponentModel> implements ComponentFactory {

  private final String name;

  public BaseComponentFactory(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public ComponentViewHolder create(Context context, RenderParams p, ComponentModel model) throws RenderException2 {
    return this.createHolder(context, this.resolveModel(model, p));
  }

  protected abstract ComponentViewHolder createHolder(Context context, T model);

  protected abstract T resolveModel(ComponentModel model, RenderParams p) throws RenderException2;
}
