/*
 * Caches the child views of one inflated list row and offers chainable setters that find a child
 * by id and change it. The constructor stores itself as the row view's tag, which is how get and
 * ManagedAdapter.getView recover the holder from a recycled convertView. Every setter goes through
 * findView, so each id is searched in the view tree once per holder and then served from the
 * SparseArray. Setters cast the found view to the widget type they need, so the id must name a
 * view of that type.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolder2 {

    public Context context;
    public SparseArray<View> views;
    /**
     * Row index last bound to this holder. It is overwritten whenever the view is reused for
     * another row.
     */
    public int position;
    public int layoutId;
    public View itemView;

    public ViewHolder2(Context context, View itemView, ViewGroup parent, int position) {
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        views = new SparseArray<View>();
        // Recycling depends on this tag, because both get and ManagedAdapter.getView cast
        // convertView.getTag() back to ViewHolder2.
        itemView.setTag(this);
    }

    /**
     * Same inflate-or-reuse logic as ManagedAdapter.getView, but without the onViewCreated hook. A
     * reused holder keeps its original layoutId, so convertView must come from the same layout.
     */
    public static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolder2 holder = new ViewHolder2(context, itemView, parent, position);
            holder.layoutId = layoutId;
            return holder;
        }
        ViewHolder2 holder = (ViewHolder2) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public ViewHolder2 linkify(int viewId) {
        TextView textView = findView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // current text into links, so call it after the text is set.
        Linkify.addLinks(textView, Linkify.ALL);
        return this;
    }

    public ViewHolder2 setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            // OR-ing in SUBPIXEL_TEXT_FLAG keeps the view's existing paint flags while adding
            // subpixel text.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Looks in the cache first, then calls findViewById on the row. A missing id stores null, so
     * it is searched again on the next call. The unchecked cast means a wrong target type shows up
     * as a ClassCastException at the caller's assignment.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int viewId) {
        return findView(viewId);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets the view's plain tag. The root row view's plain tag holds this holder, so passing the
     * root's own id would replace it and break recycling.
     */
    public ViewHolder2 setTag2(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    /**
     * A keyed tag leaves the plain tag untouched. Android requires the key to be an application
     * resource id.
     */
    public ViewHolder2 setTagWithKey(int viewId, int key, Object tag) {
        findView(viewId).setTag(key, tag);
        return this;
    }

    public ViewHolder2 setChecked2(int viewId, boolean checked) {
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder2 setText2(int viewId, String value) {
        TextView text = (TextView) findView(viewId);
        text.setText(value);
        return this;
    }

    public ViewHolder2 setText(int viewId, String value) {
        return setText2(viewId, value);
    }

    public ViewHolder2 setTextColor2(int viewId, int color) {
        TextView text = (TextView) findView(viewId);
        text.setTextColor(color);
        return this;
    }

    public ViewHolder2 setTextColorRes(int viewId, int textColorRes) {
        TextView text = (TextView) findView(viewId);
        // Resolves a color resource id through the context's Resources, unlike setTextColor2,
        // which takes a color value directly.
        text.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public ViewHolder2 setProgress2(int viewId, int progress) {
        ProgressBar view = (ProgressBar) findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder2 setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar) findView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with an old max of 100, setting progress 150 first would store 100 before the
        // max became 200.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder2 setMax2(int viewId, int max) {
        ProgressBar view = (ProgressBar) findView(viewId);
        view.setMax(max);
        return this;
    }

    public ViewHolder2 setRating2(int viewId, float rating) {
        RatingBar view = (RatingBar) findView(viewId);
        view.setRating(rating);
        return this;
    }

    public ViewHolder2 setRatingAndMax(int viewId, float ratingValue, int rating_max) {
        RatingBar view = (RatingBar) findView(viewId);
        // Max goes first here too, so the rating is applied against the new range.
        view.setMax(rating_max);
        view.setRating(ratingValue);
        return this;
    }

    public ViewHolder2 setBackgroundColor2(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder2 setBackgroundResource2(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder2 setImageResource2(int viewId, int imageResId) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public ViewHolder2 setImageBitmap2(int viewId, Bitmap bm) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder2 setAlpha2(int viewId, float alpha) {
        View view = findView(viewId);
        view.setAlpha(alpha);
        return this;
    }

    public ViewHolder2 setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // GONE removes the view from layout so it takes no space. This setter never uses
        // INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder2 setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ViewHolder2 setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder2 setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder2 setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

}
