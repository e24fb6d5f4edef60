package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands an owner's resume, pause and destroy on to a [LifecycleListener] (the ripple view's).
 */
class RippleLifecycleObserver(private val listener: LifecycleListener) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) = listener.onResume()

    override fun onPause(owner: LifecycleOwner) = listener.onPause()

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        listener.onDestroy()
    }
}
