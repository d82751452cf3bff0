package delegate;

import app.adapter.ViewHolder2;

/**
 * One row kind of a list adapter: its layout, which items it takes, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder2 holder, T item, int position);
}
