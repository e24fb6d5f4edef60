/*
 * Relays a host's start, stop and destroy lifecycle events to a PageLifecycleCallback, each time
 * passing the LifecycleOwner supplied at construction rather than the event's source. The
 * annotated methods fire only once an instance has been added as an observer to a Lifecycle.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 描述：页面生命周期转发器
 */
public class LifecycleForwarder implements LifecycleObserver {

    public final LifecycleOwner owner;
    public final PageLifecycleCallback callback;

    public LifecycleForwarder(LifecycleOwner owner, PageLifecycleCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // DebugLog.log has an empty body, so these log calls have no effect.
        DebugLog.log("onDestroy");
        callback.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        DebugLog.log("onStart");
        callback.onHostStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        DebugLog.log("onStop");
        callback.onHostStop(owner);
    }
}
