/*
 * Adapts a single-layout list to the delegate scheme. The constructor registers one delegate that
 * claims every item, inflates the given layout and passes binding on to the abstract bindView, so
 * subclasses only fill in the views.
 */
package app.adapter;

import android.content.Context;

import delegate.ItemViewDelegate;

import java.util.List;

public abstract class DelegateAdapter<T> extends ManagedAdapter<T> {

    public DelegateAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        addDelegate(new ItemViewDelegate<T>() {

            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(ViewHolder2 holder, T item, int position) {
                bindView(holder, item, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

        });
    }

    /**
     * Subclasses implement this. ManagedAdapter.getView calls it directly, and the registered
     * delegate's convert also reaches it.
     */
    @Override
    public abstract void bindView(ViewHolder2 holder, T object, int position);

}
