/*
 * Spreads a queue of Runnables over successive frames: triggerLoad hangs a pre-draw listener on
 * the activity's decor view, and each pre-draw pass hands one task to a main-looper Handler. The
 * loader observes the given lifecycle from construction. On destroy, it drops posts that have not
 * yet run and unhooks the listener. Only one listener is held at a time, and a new trigger unhooks
 * the previous one first.
 */
package app.preload

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.annotation.UiThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.addPreDrawListenerIfAlive
import com.lanlatix.frame.ext.removePreDrawListenerIfAlive
import java.lang.ref.WeakReference
import java.util.Queue

@UiThread
internal class PreDrawLoader(
    private val lifecycle: Lifecycle,
    private val tasks: Queue<Runnable>
) : DefaultLifecycleObserver {
    /**
     * The one listener now attached, replaced on each triggerLoad.
     */
    private var listener: ActivityPreDrawListener? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        lifecycle.addObserver(this)
    }

    fun triggerLoad(activity: Activity) {
        if (tasks.isEmpty()) return
        val decorView = activity.window.decorView
        // Detaching must come before clearActivity, since it reaches the view tree through the
        // weak reference; in the other order the old listener would stay attached.
        listener?.detachListener()
        listener?.clearActivity()
        val preDrawListener = ActivityPreDrawListener(activity)
        listener = preDrawListener
        decorView.viewTreeObserver.addPreDrawListenerIfAlive(preDrawListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        listener?.detachListener()
        listener?.clearActivity()
    }

    private inner class ActivityPreDrawListener(activity: Activity) : ViewTreeObserver.OnPreDrawListener {
        private var activityRef: WeakReference<Activity>? = WeakReference(activity)

        fun clearActivity() {
            activityRef = null
        }

        fun detachListener() {
            activityRef?.get()?.window?.decorView?.viewTreeObserver?.removePreDrawListenerIfAlive(this)
        }

        // Posts one queued task per pre-draw pass and detaches once the queue is drained.
        override fun onPreDraw(): Boolean {
            val task = tasks.poll()
            if (task == null) {
                detachListener()
            } else {
                handler.post(task)
            }
            return true
        }
    }
}
