/*
 * Feeds an Android list widget from a List of items, choosing each row's layout and binding
 * through a DelegateManager. getView asks the manager for the delegate that matches the item and
 * position. It inflates that delegate's layout when no recycled view is passed, and otherwise
 * takes the ViewHolder2 from the view's tag. It then calls bindView, which by default forwards to
 * the manager's convert. View type and type count come from the manager once at least one delegate
 * is registered.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import delegate.DelegateManager;
import delegate.ItemViewDelegate;

import java.util.List;

public class ManagedAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;
    public DelegateManager<T> delegateManager;

    public ManagedAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new DelegateManager<T>();
    }

    /**
     * Returns the adapter so registrations can be chained. Each delegate added raises
     * getViewTypeCount by one, since that count is the delegate count.
     */
    public ManagedAdapter addDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    public final boolean hasDelegates() {
        return delegateManager.getDelegateCount() > 0;
    }

    /**
     * Hook called only for freshly inflated rows, before their first bind. It is empty by default.
     */
    public void onViewCreated(ViewHolder2 holder, View view) {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasDelegates()) {
            return delegateManager.getItemViewType(items.get(position), position);
        }
        // With no delegates, BaseAdapter's single view type is used.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        if (hasDelegates()) {
            return delegateManager.getDelegateCount();
        }
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = delegateManager.getItemDelegate(items.get(position), position);
        int layoutId = delegate.getItemViewLayoutId();
        ViewHolder2 holder = null;
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder2(context, itemView, parent, position);
            holder.layoutId = layoutId;
            onViewCreated(holder, holder.getItemView());
        } else {
            // The ViewHolder2 constructor set this tag. The position is updated so the holder
            // matches the row it now shows.
            holder = (ViewHolder2) convertView.getTag();
            holder.position = position;
        }

        bindView(holder, getItem(position), position);
        return holder.getItemView();
    }

    public void bindView(ViewHolder2 holder, T object, int position) {
        delegateManager.convert(holder, object, position);
    }

}
