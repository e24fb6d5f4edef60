/*
 * Base for room-entry banners: attachTo creates the binding at most once and adds its view to a
 * container, and subclasses' bindData reads binding, so attachTo must come first.
 */
package com.lanlatix.weparty.module.entereffect.view

import android.widget.FrameLayout
import app.binding.base.ViewProvider
import app.room.enter.RoomUserEnterAttr

abstract class BindingEnterBanner<T : ViewProvider> {
    var bindingOrNull: T? = null
    val binding: T
        get() = checkNotNull(bindingOrNull) { "Binding not created" }

    abstract fun createBinding(): T

    abstract fun bindData(userEnterAttr: RoomUserEnterAttr, content: String)

    fun attachTo(container: FrameLayout) {
        if (bindingOrNull == null) {
            bindingOrNull = createBinding()
        }
        // A later call reuses the same view, which Android's addView rejects while it still has a
        // parent.
        container.addView(binding.view)
    }
}
