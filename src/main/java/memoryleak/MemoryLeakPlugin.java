/*
 * Watches each destroyed activity through a KeyedWeakReference kept in a shared map, and reports
 * the ones still alive after a garbage collection. On each destroy it adds an idle task to
 * GcIdleTasks, asks for a GC after 1 s and schedules a check after 5 s, all on a lazily started
 * background handler thread. When a GC finalizes the GcIdleTasks sentinel, the idle task records
 * lastGcTime and runs the same check. The check first drains the reference queue to drop collected
 * objects. It then hands every ref watched before lastGcTime for more than 5000 ms to the Apm leak
 * handlers, removing it from the map.
 */
package memoryleak;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.apm.Apm;
import app.common.data.AppBaseHolder;
import app.plugin.base.ApmPluginBase;
import app.util.format.TimeFormat;

import com.lanlatix.frame.apm.plugins.memory.memoryleak.LeakStat;
import com.lanlatix.frame.util.ActivityLifecycleObserver;
import com.lanlatix.frame.util.AppUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MemoryLeakPlugin extends ApmPluginBase {
    /**
     * Uptime at which a CheckRetainedObjectTask last ran, just after a GC finalized the sentinel.
     * Only refs watched before it can count as retained.
     */
    public volatile long lastGcTime;
    private static final String TAG = "MemoryLeakPlugin";
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue();
    /**
     * Keyed by the random UUID from watch, it holds the refs still awaiting collection; being
     * static, it is shared by all instances.
     */
    public static final Map<String, KeyedWeakReference> retainedRefs = new ConcurrentHashMap<>();
    public final MemoryLeakConfig config;
    /**
     * Before each post, any earlier pending post is removed, so several destroys within a second
     * collapse into one GC request.
     */
    public Runnable gcTrigger = new Runnable() {
        @Override
        public void run() {
            MemoryLeakPlugin.this.triggerGc();
        }
    };

    public static boolean detecting = false;
    /**
     * The thread and handler are created on the first destroyed activity and reused for later
     * ones.
     */
    public static HandlerThread detectThread;
    public static Handler detectHandler;
    /**
     * Runs the check on the detect thread 5 s after a destroy; each destroy posts its own run.
     */
    public Runnable checkRetainedTask = new Runnable() {
        @Override
        public void run() {
            MemoryLeakPlugin.this.checkRetainedObjects();
        }
    };

    public static boolean isDetecting() {
        return detecting;
    }

    public static Handler getDetectHandler() {
        return detectHandler;
    }

    public static HandlerThread getDetectThread() {
        return detectThread;
    }

    public static void setDetectThread(HandlerThread thread) {
        detectThread = thread;
    }

    public static void setDetectHandler(Handler handler) {
        detectHandler = handler;
    }

    public MemoryLeakPlugin(MemoryLeakConfig config) {
        this.config = config;
    }

    @Override
    public boolean setup(Context context) {
        AppBaseHolder.INSTANCE.getLogger().i(TAG, "setup, enable:" + this.isEnabled());
        if (this.isEnabled()) {
            AppUtil.INSTANCE.addLifecycleObserver(new ActivityLifecycleObserver() {
                @Override
                public void onAppForeground() {
                }

                @Override
                public void onAppBackground() {
                }

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    // Registers the activity under a fresh key, and that key becomes the message
                    // the idle task logs.
                    String watch = watch(activity, activity.getClass().getName() + " received Activity#onDestroy() callback");
                    // Starting the thread here lets getLooper below return its looper rather than
                    // null.
                    if (getDetectThread() == null) {
                        setDetectThread(new HandlerThread("MemoryLeakPlugin-detect"));
                        getDetectThread().start();
                    }

                    if (getDetectHandler() == null) {
                        setDetectHandler(new Handler(getDetectThread().getLooper()));
                    }

                    // Example: an activity destroyed and watched at uptime 10000 gets a GC near
                    // 11000, after which the idle task sets lastGcTime to about 11000. A check at
                    // exactly 15000 finds 15000 - 10000 = 5000, which is not above 5000, so the
                    // ref waits for a later check.
                    if (!isDetecting()) {
                        GcIdleTasks.addIdleTask(MemoryLeakPlugin.this.new CheckRetainedObjectTask(watch));
                        getDetectHandler().removeCallbacks(MemoryLeakPlugin.this.gcTrigger);
                        getDetectHandler().postDelayed(MemoryLeakPlugin.this.gcTrigger, 1000L);
                        getDetectHandler().postDelayed(MemoryLeakPlugin.this.checkRetainedTask, 5000L);
                    }

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void release() {
    }

    public final void checkRetainedObjects() {
        // Collected objects are dropped first so they are never reported.
        this.removeGoneRefs();
        if (retainedRefs.isEmpty()) {
            return;
        }

        long currentTime = TimeFormat.uptimeMillis();
        List<KeyedWeakReference> retainedList = new LinkedList<>();
        Iterator<Map.Entry<String, KeyedWeakReference>> iterator = retainedRefs.entrySet().iterator();

        while (iterator.hasNext()) {
            KeyedWeakReference retainedRef = iterator.next().getValue();

            if (retainedRef == null) {
                iterator.remove();
                continue;
            }

            // A ref is retained only if a GC was recorded after watching began and more than 5000
            // ms have passed since. For example, watched at 10000 with lastGcTime 11000 and a
            // check at 15001 gives 5001, so it is reported.
            if (lastGcTime > retainedRef.watchUptimeMillis) {
                long retainedDuration = currentTime - retainedRef.watchUptimeMillis;
                if (retainedDuration > 5000L) {
                    // Taken out of the map, so each ref is reported at most once.
                    iterator.remove();
                    retainedList.add(retainedRef);
                }
            }
        }

        // Reports go out after iteration ends, and each carries the same check time.
        for (KeyedWeakReference retainedRef : retainedList) {
            retainedRef.retainedUptimeMillis = currentTime;
            LeakStat memoryLeak = new LeakStat(retainedRef);
            Apm.getRequireInstance().getHandlers().onLeak(this, memoryLeak);
        }
    }

    public final boolean isEnabled() {
        return this.config.isEnabled();
    }

    /**
     * Runtime.gc only requests a collection, so lastGcTime is set by the idle task once a GC
     * actually finalizes the sentinel.
     */
    public final void triggerGc() {
        Runtime.getRuntime().gc();
    }

    // Drops every watched object that has already been collected.
    public final void removeGoneRefs() {
        KeyedWeakReference ref;
        // poll does not block, so the loop ends as soon as the queue is empty.
        while ((ref = (KeyedWeakReference) referenceQueue.poll()) != null) {
            new StringBuilder().append("remove ").append(ref.name);
            retainedRefs.remove(ref.key);
        }
    }


    public final String watch(Object watchedObject, String description) {
        String key = UUID.randomUUID().toString();
        // Once the object is collected, this reference is enqueued on referenceQueue, where
        // removeGoneRefs finds it by key.
        KeyedWeakReference reference = new KeyedWeakReference(watchedObject, key, watchedObject.getClass().getName(), description, referenceQueue);
        retainedRefs.put(key, reference);
        return key;
    }


    /**
     * Runs from the GcIdleTasks sentinel's finalizer after a GC, on the finalizer thread rather
     * than the detect thread.
     */
    public class CheckRetainedObjectTask implements Runnable {
        public String message;

        public CheckRetainedObjectTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            Log.i(TAG, "CheckRetainedObjectTask: " + this.message);
            // Stamping the time before checking lets refs watched before this GC qualify in this
            // same check if already older than 5000 ms.
            MemoryLeakPlugin.this.lastGcTime = TimeFormat.uptimeMillis();
            MemoryLeakPlugin.this.checkRetainedObjects();
            // Unregisters itself so it runs after only one GC; the sentinel loops over a copied
            // array, so this removal does not disturb that loop.
            GcIdleTasks.removeIdleTask(this);
        }
    }
}
