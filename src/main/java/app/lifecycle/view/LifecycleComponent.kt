package app.lifecycle.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

abstract class LifecycleComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Observers registered here follow viewLifecycleOwner rather than the owner passed to the
     * constructor.
     */
    override fun getLifecycle(): Lifecycle = viewLifecycleOwner.lifecycle
}
