/*
 * Copies the dynamic and resource URL arguments into a RingReviewDialog, keeping each field's
 * current value when its argument is absent.
 */
package com.lanlatix.weparty.store.ring

import com.lanlatix.frame.router.ArgumentBinder

class RingReviewDialog_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        target as RingReviewDialog
        target.dynamicUrl = target.arguments?.getString("extra_dynamic_url") ?: target.dynamicUrl
        target.resourceUrl = target.arguments?.getString("extra_resource_url") ?: target.resourceUrl
    }
}
