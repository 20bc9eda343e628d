/*
 * Serves as a generic ListView adapter that holds its own copy of the items plus a separate list
 * of selected items. getView takes a recycled view, a view built by the item's population, or the
 * inflated layout. It then attaches a ViewHolder through the view's tag and calls convert to bind
 * the item. When a subclass also implements TypedPopulation, view types, row views, binding and
 * clicks are routed to the ItemPopulation picked for each item, and ItemPopulationRegistry hands
 * each registered population its own range of view-type numbers. select and deselect never call
 * notifyDataSetChanged, while selectAll and deselectAll do.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AbsBaseAdapter<T, H extends AbsBaseAdapter.ViewHolder> extends BaseAdapter {
    private static final String BUNDLE_KEY = "selections";
    protected final Context mContext;
    protected final int mLayoutResId;
    protected final List<T> mDataList;
    protected List<T> mSelectedList;

    public AbsBaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public AbsBaseAdapter(Context context, List<T> data) {
        // With no layout (-1), getView has nothing of its own to inflate, so rows from an adapter
        // built this way depend on a population returning a view from getConvertView.
        this(context, -1, data);
    }

    public AbsBaseAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        // The list passed in is copied, so later changes to the caller's list do not reach the
        // adapter, and a null list becomes an empty one.
        mDataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mSelectedList = new ArrayList<>();
    }

    /**
     * 数据源引用
     */
    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end return null instead of throwing; getItemViewType and
        // getView then work with that null item.
        if (position >= getDataList().size())
            return null;
        return getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; otherwise the row view comes from the item's
        // population, or from the adapter's layout when there is none.
        View view = convertView != null ? convertView : getConvertView(position);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(mLayoutResId, parent, false);
        }
        T item = getItem(position);
        // ViewHolder.get reuses the holder stored in the view's tag, so a recycled row keeps its
        // cached child lookups and only its bound item changes.
        ViewHolder viewHolder = getViewHolder(position, view, parent, item);
        convert(viewHolder, item, position);
        return viewHolder.getConvertView();
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }

    protected int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Insert an item into the list at a specified position.
     *
     * @param pos  The zero-based position of the inserted item.
     * @param item The object to insert into the list.
     */
    public void add(int pos, T item) {
        // Every mutator of the data list calls notifyDataSetChanged so the attached list redraws
        // with the new contents.
        getDataList().add(pos, item);
        notifyDataSetChanged();
    }

    /**
     * Insert an item at the end of the list.
     *
     * @param item The object to add at the end of the array.
     */
    public void add(T item) {
        getDataList().add(item);
        notifyDataSetChanged();
    }

    /**
     * Remove an item from the list.<br/>
     * If the object is not an item of this list, it simply is ignored.
     *
     * @param item The object to remove from the list.
     */
    public void remove(T item) {
        getDataList().remove(item);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> data) {
        // The same list object is cleared and refilled rather than replaced, so references
        // obtained from getDataList stay valid.
        getDataList().clear();
        getDataList().addAll(data);
        notifyDataSetChanged();
    }

    public boolean contains(T obj) {
        return getDataList().contains(obj);
    }

    /**
     * Remove all items from the list.
     */
    public void clear() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    /**
     * select a item.
     */
    public void select(T item) {
        // Checking first keeps each item in the selection at most once; no notification is sent,
        // so callers refresh the list themselves if rows show the selection.
        if (!isSelected(item)) {
            getSelection().add(item);
        }
    }

    /**
     * de-select a item.
     */
    public void deselect(T item) {
        getSelection().remove(item);
    }

    /**
     * Judge if a Item is selected.
     */
    public boolean isSelected(T item) {
        return getSelection().contains(item);
    }


    public List<T> getSelection() {
        return mSelectedList;
    }

    /**
     * Void selected items.
     */
    public void clearSeletion() {
        getSelection().clear();
    }

    /**
     * select all items.
     */
    public void selectAll() {
        // Clearing first makes the selection exactly the current items, one entry per entry of the
        // data list.
        getSelection().clear();
        for (T item : getDataList()) {
            getSelection().add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * de-select all items.
     */
    public void deselectAll() {
        getSelection().clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> data) {
        // A null or empty collection changes nothing and sends no notification.
        if (data != null && !data.isEmpty()) {
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    private ViewHolder getViewHolder(int positon, View convertView, ViewGroup parent, Object item) {
        return ViewHolder.get(getContext(), convertView, parent, positon, item);
    }

    public interface TypedPopulation<T> {
        void registerItemPopulation(ItemPopulation<T> itemPopulation);

        ItemPopulation<T> getItemPopulation(T item);

        int getViewTypeCount();

    }

    @Override
    public int getViewTypeCount() {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            return typedPopulation.getViewTypeCount();
        }

        // Without a TypedPopulation, BaseAdapter's default of a single view type applies.
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position), position);
    }

    protected int getItemViewType(T item, int position) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                return itemPopulation.getItemViewType(item);
            }
        }
        // Type 0 is used whenever there is no population for the item.
        return 0;
    }

    protected View getConvertView(int position) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            T item = getItem(position);
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                return itemPopulation.getConvertView(getContext(), item, position);
            }
        }
        return null;
    }

    protected void convert(ViewHolder holder, T item, int position) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                itemPopulation.convert(getContext(), holder, item, position);
            }
        }
    }

    /**
     * The item's population gets the click first, and onItemClick runs only if the population does
     * not consume it; since this method is final, subclasses change click handling by overriding
     * onItemClick.
     */
    public final boolean handleItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        if (processPopulationItemClick(parent, view, position, id)) {
            return true;
        }
        return onItemClick(parent, view, position, id);
    }

    protected boolean processPopulationItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            // The item is read from the AdapterView's own adapter, so when a ListView wraps this
            // adapter to add headers, the clicked position still maps to the right item.
            T item = (T) parent.getAdapter().getItem(position);
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                if (itemPopulation.onItemClick(getContext(), item)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected TypedPopulation<T> getTypedPopulation() {
        // The adapter finds its TypedPopulation by implementing the interface itself; otherwise
        // every population hook falls back to its default.
        if (this instanceof TypedPopulation) {
            return (TypedPopulation<T>) this;
        }
        return null;
    }

    protected boolean onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        return false;
    }

    public static class ViewHolder {
        private final SparseArray<View> mViews;
        private int mPosition;
        private View mConvertView;
        private Object mObj;
        private Object extObj;

        public ViewHolder(Context context, ViewGroup parent, View convertView, int position) {
            mViews = new SparseArray<View>();
            mPosition = position;
            mConvertView = convertView;
            // Storing the holder as the view's tag is what lets get find it again when the view is
            // recycled.
            mConvertView.setTag(this);
        }

        /**
         * 取得一个ViewHolder对象
         */
        public static ViewHolder get(Context context, View convertView, ViewGroup parent, int position, Object obj) {
            // A holder found on the tag keeps the position it was created with; only the bound
            // object is replaced here.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(context, parent, convertView, position);
            }
            holder.mObj = obj;
            return holder;
        }

        /**
         * 通过控件的Id获取对于的控件，如果没有则加入views(带需要高效)
         */
        public <T extends View> T getView(int viewId) {
            return retrieveView(viewId);
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T retrieveView(int viewId) {
            // Found views are cached by id, so repeated lookups on a recycled row avoid searching
            // the view tree again.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getConvertView() {
            return mConvertView;
        }

        public int getPosition() {
            return mPosition;
        }

        public Object getObj() {
            return mObj;
        }

        /**
         * set external object
         */
        public void setExtObj(Object extObj) {
            this.extObj = extObj;
        }

        public Object getExtObj() {
            return extObj;
        }
    }

    public interface ItemPopulation<T> extends IItemPopulation<T> {
        int getViewTypeCount();

        int getItemViewType(T item);

        boolean onItemClick(Context context, T item);
    }

    public interface IItemPopulation<T> {
        View getConvertView(Context context, T item, int position);

        void convert(Context context, ViewHolder holder, T item, int position);
    }

    public static abstract class ItemPopulationImpl<T extends Parcelable> implements ItemPopulation<T> {
        protected AbsBaseAdapter<T, ?> mAdapter;

        /**
         * Called by ItemPopulationRegistry.getViewTypeCount, so mAdapter stays null until the
         * registry has computed its count.
         */
        public void setAdapter(AbsBaseAdapter<T, ?> adapter) {
            mAdapter = adapter;
        }
    }

    public static class ItemPopulationRegistry<T extends Parcelable> {
        private List<ItemPopulation<T>> mItemPopulations = new ArrayList<>();
        private int mItemTypeCount = -1;
        private AbsBaseAdapter<T, ?> mAdapter;

        public ItemPopulationRegistry(AbsBaseAdapter<T, ?> adapter) {
            mAdapter = adapter;
        }

        public void registerItemPopulation(ItemPopulation<T> itemPopulation) {
            mItemPopulations.add(itemPopulation);
        }

        public int getViewTypeCount() {
            // The total is worked out once, on the first call, and cached, so populations
            // registered later are not counted. Each population in order receives the adapter and
            // a starting view type equal to the count so far. For example, a simple population,
            // then a sub-population with 2 types, then another simple one get types 0, 1-2 and 3,
            // for a total of 4.
            if (mItemTypeCount < 0) {
                if (mItemPopulations.size() > 0) {
                    int totalTypeCount = 0;
                    for (ItemPopulation<T> itemPopulation : mItemPopulations) {
                        if (itemPopulation instanceof ItemPopulationImpl) {
                            ((ItemPopulationImpl<T>) itemPopulation).setAdapter(mAdapter);
                        }
                        if (itemPopulation instanceof ItemPopulationSimple) {
                            ((ItemPopulationSimple<T>) itemPopulation).setGeneratedViewType(totalTypeCount);
                        }
                        if (itemPopulation instanceof SubPopulationSupport) {
                            ((SubPopulationSupport<T, ?>) itemPopulation).setItemViewTypePrefix(totalTypeCount);
                        }
                        totalTypeCount += itemPopulation.getViewTypeCount();
                    }
                    mItemTypeCount = totalTypeCount;
                } else {
                    // With nothing registered, one view type is reported, matching BaseAdapter's
                    // default.
                    mItemTypeCount = 1;
                }
            }
            return mItemTypeCount;
        }
    }

    public static abstract class ItemPopulationSimple<T extends Parcelable> extends ItemPopulationImpl<T> {
        private int mGeneratedViewType;

        public final int getItemViewType(T item) {
            // Each simple population owns exactly one view type, the number the registry assigned
            // to it.
            return mGeneratedViewType;
        }

        public void setGeneratedViewType(int generatedViewType) {
            mGeneratedViewType = generatedViewType;
        }

        @Override
        public final int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean onItemClick(Context context, T item) {
            return false;
        }
    }

    public static abstract class SubPopulationSupport<T extends Parcelable, SubT> extends ItemPopulationImpl<T> {
        private int mItemViewTypePrefix;

        protected abstract ItemPopulation<SubT> getSubPopulation(T item);

        protected abstract SubT getSubItem(T item);

        @Override
        public int getItemViewType(T item) {
            // The sub-population's local type is shifted by this population's starting number, so
            // its types stay inside the range the registry reserved for it.
            return mItemViewTypePrefix + getSubPopulation(item).getItemViewType(getSubItem(item));
        }

        /**
         * Row view, binding and clicks are each forwarded to the sub-population chosen for the
         * item and applied to the sub-item taken from it.
         */
        @Override
        public View getConvertView(Context context, T item, int position) {
            return getSubPopulation(item).getConvertView(context, getSubItem(item), position);
        }

        @Override
        public void convert(Context context, ViewHolder holder, T item, int position) {
            getSubPopulation(item).convert(context, holder, getSubItem(item), position);
        }

        @Override
        public boolean onItemClick(Context context, T item) {
            return getSubPopulation(item).onItemClick(context, getSubItem(item));
        }

        public void setItemViewTypePrefix(int itemViewTypePrefix) {
            mItemViewTypePrefix = itemViewTypePrefix;
        }
    }
}
