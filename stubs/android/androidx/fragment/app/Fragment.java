// Stand-in for androidx.fragment.app.Fragment (androidx fragment): a fragment driven by the FragmentManager
// stand-in, which attaches its view into its container and moves it through the lifecycle with its host.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    private final int mContentLayoutId;
    private Bundle mArguments;
    int mState = INITIALIZING;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    private FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded, mHidden, mDetached, mRemoving, mInBackStack;
    private boolean mUserVisibleHint = true;
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private FragmentViewLifecycleOwner mViewLifecycleOwner;

    public Fragment() { this(0); }

    public Fragment(int contentLayoutId) { mContentLayoutId = contentLayoutId; }

    // ---- arguments and host ----

    public void setArguments(Bundle args) { mArguments = args; }

    public final Bundle getArguments() { return mArguments; }

    public final Bundle requireArguments() {
        if (mArguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return mArguments;
    }

    public Context getContext() { return mActivity; }

    public final Context requireContext() {
        if (mActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return mActivity;
    }

    public final FragmentActivity getActivity() { return mActivity; }

    public final FragmentActivity requireActivity() {
        if (mActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mActivity;
    }

    public final Object getHost() { return mActivity; }

    public final Resources getResources() { return requireContext().getResources(); }

    public final String getString(int resId) { return getResources().getString(resId); }

    public final String getString(int resId, Object... formatArgs) { return getResources().getString(resId, formatArgs); }

    public final CharSequence getText(int resId) { return getResources().getText(resId); }

    public final LayoutInflater getLayoutInflater() { return LayoutInflater.from(requireContext()); }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    @Deprecated
    public final FragmentManager getFragmentManager() { return mFragmentManager; }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            if (mActivity == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            mChildFragmentManager = new FragmentManager(mActivity, this);
            mChildFragmentManager.moveToState(Math.min(mState, mView == null ? CREATED : mState));
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() { return mParentFragment; }

    public final Fragment requireParentFragment() {
        if (mParentFragment == null) throw new IllegalStateException("Fragment " + this + " is not a child Fragment.");
        return mParentFragment;
    }

    public View getView() { return mView; }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return mView;
    }

    public final String getTag() { return mTag; }

    public final int getId() { return mContainerId; }

    public final boolean isAdded() { return mActivity != null && mAdded; }

    public final boolean isDetached() { return mDetached; }

    public final boolean isRemoving() { return mRemoving; }

    public final boolean isHidden() { return mHidden; }

    public final boolean isResumed() { return mState >= RESUMED; }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    /**
     * Always false here, whereas the library returns true once the host has saved its state.
     */
    public final boolean isStateSaved() { return false; }

    @Override
    public Lifecycle getLifecycle() { return mLifecycle; }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        return mViewLifecycleOwner;
    }

    @Deprecated
    public void setUserVisibleHint(boolean isVisibleToUser) { mUserVisibleHint = isVisibleToUser; }

    @Deprecated
    public boolean getUserVisibleHint() { return mUserVisibleHint; }

    /**
     * Ignored here, whereas the library records the flag and invalidates the host's options menu.
     */
    public void setHasOptionsMenu(boolean hasMenu) { }

    /**
     * Ignored here, whereas the library keeps a retained fragment across configuration changes.
     */
    @Deprecated
    public void setRetainInstance(boolean retain) { }

    // ---- activities and permissions ----

    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }

    public void startActivity(Intent intent, Bundle options) { requireActivity().startActivity(intent, options); }

    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode) { requireActivity().startActivityFromFragment(this, intent, requestCode); }

    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    @Deprecated
    public final void requestPermissions(String[] permissions, int requestCode) { requireActivity().requestPermissionsFromFragment(this, permissions, requestCode); }

    @Deprecated
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mActivity != null && mActivity.shouldShowRequestPermissionRationale(permission);
    }

    // ---- lifecycle callbacks ----

    public void onAttach(Context context) {
        if (context instanceof Activity) onAttach((Activity) context);
    }

    @Deprecated
    public void onAttach(Activity activity) { }

    public void onCreate(Bundle savedInstanceState) { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mContentLayoutId != 0 ? inflater.inflate(mContentLayoutId, container, false) : null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) { }

    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) { }

    public void onViewStateRestored(Bundle savedInstanceState) { }

    public void onStart() { }

    public void onResume() { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onHiddenChanged(boolean hidden) { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroyView() { }

    public void onDestroy() { }

    public void onDetach() { }

    public void onLowMemory() { }

    // ---- state moves, called by FragmentManager ----

    void moveToState(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    onAttach(mActivity);
                    // Saved state is never passed here or to the view callbacks in createView, and
                    // onSaveInstanceState is never called, whereas the library saves and restores
                    // fragment state through these bundles.
                    onCreate(null);
                    mState = CREATED;
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    break;
                case CREATED:
                    createView();
                    mState = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    onStart();
                    mState = STARTED;
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (mViewLifecycleOwner != null) mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    break;
                default:
                    onResume();
                    mState = RESUMED;
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (mViewLifecycleOwner != null) mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    break;
            }
            if (mChildFragmentManager != null) mChildFragmentManager.moveToState(mState);
        }
        while (mState > target) {
            if (mChildFragmentManager != null) mChildFragmentManager.moveToState(mState - 1);
            switch (mState) {
                case RESUMED:
                    if (mViewLifecycleOwner != null) mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    onPause();
                    mState = STARTED;
                    break;
                case STARTED:
                    if (mViewLifecycleOwner != null) mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    onStop();
                    mState = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    if (mViewLifecycleOwner != null) mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroyView();
                    if (mView != null && mContainer != null) mContainer.removeView(mView);
                    mView = null;
                    mContainer = null;
                    mViewLifecycleOwner = null;
                    mState = CREATED;
                    break;
                default:
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroy();
                    onDetach();
                    mState = INITIALIZING;
                    break;
            }
        }
    }

    private void createView() {
        ViewGroup container = null;
        if (mContainerId != 0) {
            View found = mFragmentManager.findContainer(mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(mContainerId) + " for fragment " + this);
            }
            container = (ViewGroup) found;
        }
        mViewLifecycleOwner = new FragmentViewLifecycleOwner();
        View view = onCreateView(getLayoutInflater(), container, null);
        if (view != null) {
            mView = view;
            mContainer = container;
            mViewLifecycleOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (container != null) container.addView(view);
            if (mHidden) view.setVisibility(View.GONE);
            onViewCreated(view, null);
        } else {
            mViewLifecycleOwner = null;
        }
        onActivityCreated(null);
        onViewStateRestored(null);
    }

    void setHiddenInternal(boolean hidden) {
        if (mHidden == hidden) return;
        mHidden = hidden;
        if (mView != null) mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        onHiddenChanged(hidden);
    }

    private static final class FragmentViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() { return mRegistry; }
    }
}
