/*
 * Wraps one rendered View with its id, name, view-type flag bits, config and optional layout data,
 * and links it into a parent/child tree. Children are collected with addChild and attached to the
 * real view only on the first buildView call, recursively. dispose walks the same tree, and
 * ViewFlag decodes the bit mask in viewType.
 */
package com.raldador.templatesdk.re.core;

import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.layout.BaseLayoutComponent;
import com.seldenix.ssp.ad.render.ComponentConfig;
import com.raldador.templatesdk.re.element.YTNELinearLayout;
import com.raldador.templatesdk.util.ExtraMap;

import java.util.ArrayList;
import java.util.List;

public class ComponentViewHolder implements Disposable {

  private final List<ComponentViewHolder> children = new ArrayList<>();
  private boolean attached = false;

  private final int viewType;
  private final ComponentConfig config;

  private String id;
  private String name;

  private ExtraMap<String, String> extras;

  private ComponentViewHolder parent;

  private String tag;

  private final View view;

  private Object payload;

  private BaseLayoutComponent adData;

  /**
   * Position used by YTNELinearLayout to order this view among its siblings; other parents ignore
   * it.
   */
  private int index;

  public ComponentViewHolder(View view, String id, String name, int viewType, ComponentConfig config) {
    this.view = view;
    this.id = id;
    this.name = name;
    this.viewType = viewType;
    this.config = config;
  }

  public ComponentViewHolder(View view, String id, String name, int viewType, ComponentConfig config, BaseLayoutComponent adData) {
    this.view = view;
    this.id = id;
    this.name = name;
    this.viewType = viewType;
    this.config = config;
    this.adData = adData;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void addChild(ComponentViewHolder child) {
    child.parent = this;
    this.children.add(child);
  }

  // 仅在首次调用时把子视图挂载到当前视图上
  public View buildView() {
    // Because attached is set only once, children added after the first call are not attached
    // here, and repeated calls add nothing twice.
    if (!this.attached) {
      this.attached = true;
      if (this.getView() instanceof ViewGroup && !children.isEmpty()) {
        for (ComponentViewHolder holder : this.children) {
          if (this.getView() instanceof YTNELinearLayout) {
            ((YTNELinearLayout) this.getView()).addChildViewWithOrder(holder.buildView(), holder.index);
          } else {
            ((ViewGroup) this.getView()).addView(holder.buildView());
          }
        }
      }
    }
    return this.getView();
  }

  public View getView() {
    return this.view;
  }

  public ComponentConfig getConfig() {
    return config;
  }

  public BaseLayoutComponent getValidAdData() {
    if (adData == null) {
      return null;
    }
    // Returns the layout data only when it has a swipe setting whose value is not -1; otherwise
    // returns null.
    if (adData.getSwipe() == null) {
      return null;
    }
    if (adData.getSwipe().getValue() == -1) {
      return null;
    }
    return adData;
  }

  public void setPayload(Object payload) {
    this.payload = payload;
  }

  @Override
  public void dispose() {
    // Disposes the subtree through the children and then empties the list; this holder's own view
    // is left as it is.
    this.children.forEach(Disposable::dispose);
    this.children.clear();
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getViewType() {
    return viewType;
  }

  public ExtraMap<String, String> getExtras() {
    return extras;
  }

  public void setExtras(ExtraMap<String, String> extras) {
    this.extras = extras;
  }

  public ComponentViewHolder getParent() {
    return parent;
  }

  public String getTag() {
    return tag;
  }

  public void prefixIds() {
    // Each call adds another prefix, so calling it twice gives "f_f_".
    this.id = "f_" + this.id;
    this.name = "f_" + this.name;
  }

  @SuppressWarnings("unchecked")
  public <T> T getPayloadAs() {
    try {
      // The cast is unchecked under erasure, so a wrong type fails where the caller uses the
      // result rather than here.
      return (T) this.payload;
    }catch (Exception ignored) {
      return null;
    }
  }

  public enum ViewFlag {
    OnlyShow(1),
    ClickAction(2),
    Video(4),
    SubAction(8),
    Changeable(16);

    public int flag;
    ViewFlag(int flag) {
      this.flag = flag;
    }

    public final boolean includes(int value) {
      // All bits of the flag must be set: a viewType of 10 includes ClickAction (2) and SubAction
      // (8) but not Video (4).
      return (value & this.flag) == this.flag;
    }
  }
}
