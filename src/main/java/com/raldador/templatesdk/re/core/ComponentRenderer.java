/*
 * Turns a tree of ComponentNode into a tree of ComponentViewHolder plus the root View, and
 * registers every holder as it is built so it can later be found by id or name and rebound to
 * data. render builds the tree once through ComponentNode.buildHolder. Its callback sorts each
 * holder into the click, sub-action, changeable, video and tagged groups by its view-type flags.
 * The refresh methods then ask dataSource for ViewRefer bindings and bind each one to the view of
 * the holder it names. containerIds and accepter are read during render, so set them first;
 * dataSource must be set before any refresh call.
 */
package com.raldador.templatesdk.re.core;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.ad.refer.ReferProvider;
import com.seldenix.ssp.ad.refer.ViewRefer;
import com.seldenix.ssp.ad.render.RenderParams;
import com.raldador.templatesdk.util.ExtraMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentRenderer implements Disposable {

  private final ComponentNode rootNode;
  public ComponentViewHolder rootHolder = null;
  public final List<ComponentViewHolder> actionHolders = new ArrayList<>();
  private final List<ComponentViewHolder> subActionHolders = new ArrayList<>();
  public final List<ComponentViewHolder> taggedHolders = new ArrayList<>();
  private final List<ChangeableComponent<?>> changeableHolders = new ArrayList<>();
  /**
   * Keyed by holder name, not id; a later holder with the same name replaces the earlier one.
   */
  private final Map<String, ComponentViewHolder> holdersById = new HashMap<>();
  /**
   * Maps each holder id to its name, which is the bridge findElementView uses to reach
   * holdersById.
   */
  private final Map<String, String> idToType = new HashMap<>();
  public ReferProvider dataSource;
  public List<String> containerIds = new ArrayList<>();
  public ComponentViewHolder videoHolder;

  public ViewAcceptor accepter;

  public ComponentRenderer(ComponentNode rootNode) {
    this.rootNode = rootNode;
  }

  /**
   * Counts levels including the root: a leaf is 1, a root with one leaf child is 2, and in general
   * the result is the longest child chain plus one.
   */
  private int depthOf(ComponentNode root) {
    List<ComponentNode> children = root.children;
    if (children.isEmpty()) {
      return 1;
    }
    int max = 1;
    for (ComponentNode node : children) {
      int i = depthOf(node) + 1;
      if (i > max) {
        max = i;
      }
    }
    return max;
  }

  public final View render(final Context context, RenderParams p)
      throws RenderException2 {
    // The tree is built only once; later calls return the same root view, and buildView does not
    // re-attach children.
    if (this.rootHolder != null) {
      return this.rootHolder.buildView();
    }

    int depth = this.depthOf(this.rootNode);
    // A chain of eleven nested nodes gives depth 11 and fails here, before any holder is created.
    if (depth > 10) {
      throw new RenderException2("maximum rendering depth exceeded");
    }

    Logger2.debug("enderer.render, p.w = " + p.width + ", p.h = " + p.height);

    this.rootHolder = this.rootNode.buildHolder(context, p, this.containerIds, holder -> {
      // 记录所有 View
      this.holdersById.put(holder.getName(), holder);
      this.idToType.put(holder.getId(), holder.getName());

      // 获取所有需要装配点击事件的 View
      if (ComponentViewHolder.ViewFlag.ClickAction.includes(holder.getViewType())) {
        this.actionHolders.add(holder);
      }

      if (ComponentViewHolder.ViewFlag.Changeable.includes(holder.getViewType())) {
        Logger2.debug("Changeable: " + holder.getViewType());

        if (holder instanceof ChangeableComponent) {
          ChangeableComponent<?> component = (ChangeableComponent<?>) holder;
          this.changeableHolders.add(component);
        }
      }

      if (ComponentViewHolder.ViewFlag.SubAction.includes(holder.getViewType())) {
        Logger2.debug("SubAction: " + holder.getViewType());

        this.subActionHolders.add(holder);
      }

      if (ComponentViewHolder.ViewFlag.Video.includes(holder.getViewType())) {
        Logger2.debug("Video: " + holder.getViewType());

        // Only one video holder is kept; if several carry the Video flag, the last one visited
        // wins.
        this.videoHolder = holder;
      }

      if (holder.getTag() != null) {
        this.taggedHolders.add(holder);
      }
    }, this.accepter);

    // The root is added after the walk, so it is always in actionHolders whatever its flags are.
    this.actionHolders.add(this.rootHolder);

    Logger2.info("start to prepare event listener");

    // 构建并返回根视图 view
    return this.rootHolder.buildView();
  }

  public final <T extends View> T findElementView(String id, Class<T> viewClass) {
    // Ids listed as containers are stored under a "container/" prefix, so the lookup adds that
    // prefix before resolving id to name and name to holder.
    if (this.containerIds.contains(id)) {
      id = "container/" + id;
    }
    String typeId = this.idToType.get(id);
    try {
      ComponentViewHolder holder = this.holdersById.get(typeId);
      View view = holder.getView();
      if (view != null && viewClass.isInstance(view)) {
        return viewClass.cast(view);
      }
      return null;
    }catch (Exception e) {
      Logger2.debug("getElementView : " + id + ", error:" + e + ", typeIdMap: " + this.idToType + ", holderMap: " + this.holdersById);
      return null;
    }
  }

  @Override
  public final void dispose() {
    this.rootHolder.dispose();
    this.rootHolder = null;
  }

  public final void refreshByIndex(int index) {
    // Changeable holders are told the new index before that index's bindings are applied.
    for (ChangeableComponent<?> holder : this.changeableHolders) {
      holder.onIndexChanged(index);
    }
    List<ViewRefer> refers = this.dataSource.getRefersByIndex(index);
    if (refers == null || refers.isEmpty()) {
      return;
    }
    for (ViewRefer refer : refers) {
      // Element ids of refers are matched against holder names, because holdersById is keyed by
      // name; refers that name no holder are skipped.
      ComponentViewHolder holder = this.holdersById.get(refer.getElementId());
      if (holder == null) {
        continue;
      }
      refer.bind(holder.getView());
    }
  }

  public final void refreshByTag(String tag) {
    List<ViewRefer> refers = this.dataSource.getRefersByTag(tag);
    if (refers == null || refers.isEmpty()) {
      return;
    }
    for (ViewRefer refer : refers) {
      ComponentViewHolder holder = this.holdersById.get(refer.getElementId());
      if (holder == null) {
        continue;
      }

      refer.bind(holder.getView());
    }
  }

  public final void refreshByKey(String key) {
    List<ViewRefer> refers = this.dataSource.getRefersByKey(key);
    if (refers == null || refers.isEmpty()) {
      return;
    }
    for (ViewRefer refer : refers) {
      ComponentViewHolder holder = this.holdersById.get(refer.getElementId());
      if (holder == null) {
        continue;
      }

      refer.bind(holder.getView());
    }
  }

  public final void setExtras(ExtraMap<String, String> extras) {
    // Only holders flagged SubAction receive the extras, and each gets the same map instance.
    for (ComponentViewHolder holder : this.subActionHolders) {
      holder.setExtras(extras);
    }
  }

  public final ComponentViewHolder getHolder(String id) {
    return this.holdersById.get(id);
  }

  public final String getTypeId(String id) {
    return this.idToType.get(id);
  }

  public interface ViewAcceptor {
    /**
     * Called for each built child with that child and its node's model; a non-null return is added
     * as an extra child right after it.
     */
    ComponentViewHolder accept(ComponentViewHolder parent, ComponentModel factory);
  }

  public static final class ComponentNode {

    final List<ComponentNode> children = new ArrayList<>();

    private final String name;
    private final String componentId;
    private final ComponentModel factory;

    public ComponentNode(String componentId, String name, ComponentModel factory) {
      this.name = name;
      this.componentId = componentId;
      this.factory = factory;
    }

    public final void addChild(final ComponentNode child) {
      this.children.add(child);
    }

    interface ViewAspect {

      void aspect(ComponentViewHolder holder);
    }

    /**
     * Builds depth-first. The factory comes from the container registry when this node's id is in
     * containerIds, the aspect sees each holder before its children, and every child is built with
     * the parent config's child params.
     */
    public final ComponentViewHolder buildHolder(Context context, RenderParams p, List<String> containerIds, ViewAspect aspect, ViewAcceptor accepter)
        throws RenderException2 {
      ComponentFactory factory;
      if (containerIds.contains(this.componentId)) {
        factory = ComponentRegistry2.getContainerComponent(this.componentId);
      } else {
        factory = ComponentRegistry2.getComponent(this.componentId);
      }
      if (factory == null) {
        throw new RenderException2("invalid component with id: " + this.componentId);
      }

      ComponentViewHolder holder = factory.create(context, p, this.factory);

      // Running the aspect here registers parents before their descendants, in pre-order.
      aspect.aspect(holder);

      try {
        for (ComponentNode node : this.children) {
          RenderParams newP = holder.getConfig().getChildParams();
          ComponentViewHolder child = node.buildHolder(context, newP, containerIds, aspect, accepter);
          holder.addChild(child);

          if (accepter != null) {
            ComponentViewHolder absorbedView = accepter.accept(child, node.factory);
            if (absorbedView != null) {
              holder.addChild(absorbedView);
              // The absorbed holder also goes through the aspect, but this node does not build any
              // children for it.
              aspect.aspect(absorbedView);
            }
          }
        }
      }catch (RenderException2 e) {
        // A failing child causes this partly built holder to be disposed before the exception
        // moves up to the caller.
        holder.dispose();
        throw e;
      }
      return holder;
    }
  }
}
