/*
 * Lookup asks the delegates from the last added to the first, so when two take the same item the
 * later one wins. getItemDelegate and convert each run that lookup again, and an item that no
 * delegate takes throws IllegalArgumentException.
 */
package delegate;

import android.util.SparseArray;

import app.adapter.ViewHolder2;

/**
 * Holds an adapter's row kinds; the view type of a row is the index its delegate was added under.
 */
public class DelegateManager<T> {

    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public DelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        if (delegate != null) {
            // Keys follow the count, so three delegates get types 0, 1 and 2, and a null delegate
            // takes no key.
            delegates.put(delegates.size(), delegate);
        }
        return this;
    }

    public int getDelegateCount() {
        return delegates.size();
    }

    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate takes the item at position " + position);
    }

    public ItemViewDelegate<T> getItemDelegate(T item, int position) {
        return delegates.get(getItemViewType(item, position));
    }

    public void convert(ViewHolder2 holder, T item, int position) {
        getItemDelegate(item, position).convert(holder, item, position);
    }
}
