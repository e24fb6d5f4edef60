/*
 * A view component that is itself a LifecycleOwner, reporting the lifecycle of its view lifecycle
 * owner.
 */
package app.lifecycle.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

abstract class LifecycleComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner), LifecycleOwner {

    override val lifecycle: Lifecycle
        get() = viewLifecycleOwner.lifecycle
}
