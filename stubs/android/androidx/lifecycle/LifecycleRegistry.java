// Stand-in for androidx.lifecycle.LifecycleRegistry (androidx lifecycle-runtime; lifecycle-common is served):
// the Lifecycle of an owner, moved by handleLifecycleEvent; each observer is brought up or down to the
// current state, one event at a time.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    /**
     * The owner is held strongly in this stub; androidx keeps it in a WeakReference.
     */
    private final Object mOwner;
    private State mState = State.INITIALIZED;
    private final Map<LifecycleObserver, Entry> mObservers = new LinkedHashMap<>();

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(LifecycleEventObserver observer, State state) {
            this.observer = observer;
            this.state = state;
        }
    }

    public LifecycleRegistry(LifecycleOwner provider) { mOwner = provider; }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) return;
        Entry e = new Entry(Lifecycling.lifecycleEventObserver(observer),
                mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        mObservers.put(observer, e);
        moveTo(e);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) { mObservers.remove(observer); }

    @Override
    public State getCurrentState() { return mState; }

    /**
     * No thread check is made here; androidx throws when a registry made with this constructor is
     * changed off the main thread.
     */
    public void setCurrentState(State state) {
        if (mState == state) return;
        if (mState == State.INITIALIZED && state == State.DESTROYED) {
            throw new IllegalStateException("no event down from INITIALIZED");
        }
        mState = state;
        List<Entry> entries = new ArrayList<>(mObservers.values());
        for (Entry e : entries) {
            if (mObservers.containsValue(e)) moveTo(e);
        }
        if (mState == State.DESTROYED) mObservers.clear();
    }

    @Deprecated
    public void markState(State state) { setCurrentState(state); }

    public void handleLifecycleEvent(Event event) { setCurrentState(event.getTargetState()); }

    public int getObserverCount() { return mObservers.size(); }

    private void moveTo(Entry e) {
        LifecycleOwner owner = (LifecycleOwner) mOwner;
        while (e.state.compareTo(mState) < 0) {
            Event up = Event.upFrom(e.state);
            if (up == null) break;
            e.state = up.getTargetState();
            e.observer.onStateChanged(owner, up);
        }
        while (e.state.compareTo(mState) > 0) {
            Event down = Event.downFrom(e.state);
            if (down == null) break;
            e.state = down.getTargetState();
            e.observer.onStateChanged(owner, down);
        }
    }
}
