/*
 * Sets isInUse on the dialog from its "extra_resource_used_btn_statue" argument, accepting either
 * a Boolean or a string such as "true".
 */
package com.lanlatix.weparty.store.frame

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Router argument binder
 */
class BackpackFrameReviewDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as BackpackFrameReviewDialog
        t.isInUse = t.arguments?.getBoolean("extra_resource_used_btn_statue", t.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: t.isInUse ?: false) ?: t.isInUse
    }
}
