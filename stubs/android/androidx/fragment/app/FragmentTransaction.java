// Stand-in for androidx.fragment.app.FragmentTransaction (androidx fragment): a list of add / replace /
// remove / hide / show operations, run by the FragmentManager stand-in when committed; a transaction on the
// back stack is reversed by popBackStack.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_HIDE = 4, OP_SHOW = 5, OP_DETACH = 6, OP_ATTACH = 7;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final List<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    private final List<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) { mManager = manager; }

    public FragmentTransaction add(Fragment fragment, String tag) { return add(0, fragment, tag); }

    public FragmentTransaction add(int containerViewId, Fragment fragment) { return add(containerViewId, fragment, null); }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        prepare(containerViewId, fragment, tag);
        mOps.add(new Op(OP_ADD, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) { return replace(containerViewId, fragment, null); }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        prepare(containerViewId, fragment, tag);
        mOps.add(new Op(OP_REPLACE, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) { mOps.add(new Op(OP_REMOVE, fragment)); return this; }

    public FragmentTransaction hide(Fragment fragment) { mOps.add(new Op(OP_HIDE, fragment)); return this; }

    public FragmentTransaction show(Fragment fragment) { mOps.add(new Op(OP_SHOW, fragment)); return this; }

    public FragmentTransaction detach(Fragment fragment) { mOps.add(new Op(OP_DETACH, fragment)); return this; }

    public FragmentTransaction attach(Fragment fragment) { mOps.add(new Op(OP_ATTACH, fragment)); return this; }

    /**
     * The name is ignored in this stub, so the entry cannot be found by name later; androidx keeps
     * it for popBackStack(name) and getBackStackEntryAt.
     */
    public FragmentTransaction addToBackStack(String name) { mAddToBackStack = true; return this; }

    /**
     * Animations, transitions and the reordering flag are dropped in this stub; androidx records
     * them and applies them when the operations run.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) { return this; }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) { return this; }

    public FragmentTransaction setTransition(int transit) { return this; }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) { return this; }

    public boolean isEmpty() { return mOps.isEmpty(); }

    public int commit() { return doCommit(); }

    public int commitAllowingStateLoss() { return doCommit(); }

    /**
     * This stub allows commitNow after addToBackStack; androidx throws IllegalStateException for
     * that.
     */
    public void commitNow() { doCommit(); }

    public void commitNowAllowingStateLoss() { doCommit(); }

    private int doCommit() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        mManager.enqueue(this);
        return mAddToBackStack ? mManager.getBackStackEntryCount() : -1;
    }

    private void prepare(int containerViewId, Fragment fragment, String tag) {
        // A fragment that already has another tag or container id silently takes the new one here;
        // androidx throws IllegalStateException when either would change.
        if (tag != null) fragment.mTag = tag;
        if (containerViewId != 0) fragment.mContainerId = containerViewId;
    }

    void execute() {
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(f);
                    break;
                case OP_REPLACE:
                    op.replaced.clear();
                    for (Fragment old : mManager.getFragments()) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.replaced.add(old);
                            mManager.removeFragment(old, mAddToBackStack);
                        }
                    }
                    if (!mManager.mAdded.contains(f)) mManager.addFragment(f);
                    break;
                case OP_REMOVE:
                case OP_DETACH:
                    mManager.removeFragment(f, mAddToBackStack || op.cmd == OP_DETACH);
                    f.mDetached = op.cmd == OP_DETACH;
                    break;
                case OP_ATTACH:
                    f.mDetached = false;
                    if (!mManager.mAdded.contains(f)) mManager.addFragment(f);
                    break;
                case OP_HIDE:
                    f.setHiddenInternal(true);
                    break;
                case OP_SHOW:
                    f.setHiddenInternal(false);
                    break;
            }
        }
    }

    void reverse() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                case OP_ATTACH:
                    mManager.removeFragment(f, false);
                    break;
                case OP_REPLACE:
                    mManager.removeFragment(f, false);
                    for (Fragment old : op.replaced) mManager.addFragment(old);
                    break;
                case OP_REMOVE:
                case OP_DETACH:
                    f.mDetached = false;
                    mManager.addFragment(f);
                    break;
                case OP_HIDE:
                    f.setHiddenInternal(false);
                    break;
                case OP_SHOW:
                    f.setHiddenInternal(true);
                    break;
            }
        }
    }
}
