/*
 * Host lifecycle hooks for stop, start and destroy, each receiving a LifecycleOwner;
 * LifecycleForwarder calls them from its annotated event methods.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface PageLifecycleCallback extends LifecycleObserver {
    void onHostStop(LifecycleOwner owner);
    void onHostStart(LifecycleOwner owner);
    void onDestroy(LifecycleOwner owner);
}
