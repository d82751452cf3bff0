// Stand-in for androidx.fragment.app.FragmentManager (androidx fragment): keeps the fragments of an activity
// (or of a parent fragment), runs transactions at once (one inside another is queued until the first ends),
// puts fragment views into their containers and moves fragments with the host's state; a back stack of
// transactions that popBackStack reverses.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final List<Fragment> mAdded = new ArrayList<>();
    /** Fragments detached or removed onto the back stack: kept created, without a view. */
    final List<Fragment> mKept = new ArrayList<>();
    final List<FragmentTransaction> mBackStack = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final List<OnBackStackChangedListener> mBackStackListeners = new ArrayList<>();
    private int mHostState = Fragment.INITIALIZING;
    private boolean mExecuting;
    private boolean mDestroyed;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    public List<Fragment> getFragments() { return new ArrayList<>(mAdded); }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) if (tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        for (int i = mKept.size() - 1; i >= 0; i--) if (tag.equals(mKept.get(i).mTag)) return mKept.get(i);
        return null;
    }

    public int getBackStackEntryCount() { return mBackStack.size(); }

    public boolean isDestroyed() { return mDestroyed; }

    /**
     * Always false here, whereas the library returns true after the host saves its state and then
     * rejects plain commits.
     */
    public boolean isStateSaved() { return false; }

    public boolean executePendingTransactions() {
        boolean any = !mPending.isEmpty();
        runPending();
        return any;
    }

    /**
     * Pops at once, whereas the library only schedules the pop to run later on the main thread.
     */
    public void popBackStack() { popBackStackImmediate(); }

    public boolean popBackStackImmediate() {
        if (mBackStack.isEmpty()) return false;
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        t.reverse();
        for (OnBackStackChangedListener l : new ArrayList<>(mBackStackListeners)) l.onBackStackChanged();
        return true;
    }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) { mBackStackListeners.add(listener); }

    public void removeOnBackStackChangedListener(OnBackStackChangedListener listener) { mBackStackListeners.remove(listener); }

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    // ---- used by transactions, fragments and the host ----

    void enqueue(FragmentTransaction t) {
        mPending.add(t);
        // Runs queued transactions at once unless one is already running, whereas in the library a
        // commit only schedules the transaction to run later on the main thread.
        if (!mExecuting) runPending();
    }

    private void runPending() {
        if (mExecuting) return;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                FragmentTransaction t = mPending.remove(0);
                t.execute();
                if (t.mAddToBackStack) {
                    mBackStack.add(t);
                    for (OnBackStackChangedListener l : new ArrayList<>(mBackStackListeners)) l.onBackStackChanged();
                }
            }
        } finally {
            mExecuting = false;
        }
    }

    View findContainer(int id) {
        if (mParent != null) return mParent.mView == null ? null : mParent.mView.findViewById(id);
        return mActivity.findViewById(id);
    }

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        f.mActivity = mActivity;
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        f.mAdded = true;
        f.mRemoving = false;
        f.mInBackStack = false;
        mKept.remove(f);
        mAdded.add(f);
        f.moveToState(mHostState);
    }

    void removeFragment(Fragment f, boolean keepCreated) {
        if (!mAdded.remove(f)) return;
        f.mRemoving = true;
        f.mInBackStack = keepCreated;
        f.moveToState(keepCreated ? Math.min(f.mState, Fragment.CREATED) : Fragment.INITIALIZING);
        f.mAdded = false;
        if (keepCreated) mKept.add(f);
        if (!keepCreated) {
            f.mActivity = null;
            f.mFragmentManager = null;
        }
    }

    /** Moves every fragment to the host's state. */
    void moveToState(int state) {
        mHostState = state;
        for (Fragment f : new ArrayList<>(mAdded)) f.moveToState(state);
        if (state == Fragment.INITIALIZING) {
            for (Fragment f : new ArrayList<>(mKept)) f.moveToState(state);
            mKept.clear();
        }
        if (state == Fragment.INITIALIZING && mParent == null) mDestroyed = true;
    }

    Fragment findActive(Fragment f) {
        if (mAdded.contains(f)) return f;
        for (Fragment a : mAdded) {
            if (a.mState >= Fragment.CREATED) {
                try {
                    Fragment inner = a.getChildFragmentManager().findActive(f);
                    if (inner != null) return inner;
                } catch (IllegalStateException ignored) {
                }
            }
        }
        return null;
    }
}
