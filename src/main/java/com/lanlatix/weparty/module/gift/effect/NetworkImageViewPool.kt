package com.lanlatix.weparty.module.gift.effect

import android.view.ViewGroup
import com.lanlatix.frame.image.view.NetworkImageView

// Written from its callers (the gift fly effect layouts): reuses up to maxSize NetworkImageViews.
class NetworkImageViewPool(private val maxSize: Int) {
    private val pool = ArrayDeque<NetworkImageView>()

    /** A free view, or a new one made with the parent's context; the caller adds it to a parent. */
    fun acquire(parent: ViewGroup): NetworkImageView = pool.removeFirstOrNull() ?: NetworkImageView(parent.context)

    /** Takes back a view that its caller removed from its parent. */
    fun release(view: NetworkImageView) {
        if (pool.size < maxSize && view.parent == null) pool.addLast(view)
    }

    fun recycle(view: NetworkImageView) = release(view)
}
