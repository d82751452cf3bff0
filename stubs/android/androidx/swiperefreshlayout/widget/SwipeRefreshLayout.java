// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (androidx swiperefreshlayout): a frame
// around one scrolling child; pulling down while the child is at its top starts a refresh and tells the
// listener; setRefreshing(false) ends it.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mPulling;

    public SwipeRefreshLayout(Context context) { super(context); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener listener) { mListener = listener; }

    public void setRefreshing(boolean refreshing) { mRefreshing = refreshing; }

    public boolean isRefreshing() { return mRefreshing; }

    /**
     * Colors are ignored in this stub, which draws no spinner, unlike the library's
     * SwipeRefreshLayout.
     */
    public void setColorSchemeResources(int... colorResIds) { }

    public void setColorSchemeColors(int... colors) { }

    public void setProgressBackgroundColorSchemeResource(int colorRes) { }

    private boolean childCanScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || childCanScrollUp()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPulling) {
            mPulling = false;
            // Needs a pull of over an eighth of the view's height, where the library uses a fixed
            // drag distance.
            if (ev.getY() - mDownY > getHeight() / 8f && !mRefreshing) {
                mRefreshing = true;
                if (mListener != null) mListener.onRefresh();
            }
        }
        return mPulling || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
