/*
 * Forwards resume, pause and destroy (as reset) to a RippleView held weakly, so the view can be
 * collected; after that, each call does nothing.
 */
package lifecycle

import com.lanlatix.weparty.commonui.ripple.RippleView
import java.lang.ref.WeakReference

class RippleViewLifecycle(view: RippleView) : LifecycleListener {
    private val viewRef = WeakReference(view)

    override fun onResume() {
        viewRef.get()?.resume()
    }

    override fun onPause() {
        viewRef.get()?.pause()
    }

    override fun onDestroy() {
        viewRef.get()?.reset()
    }
}
