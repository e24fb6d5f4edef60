/*
 * Copies the parcelable under "extra_guard_treasure" into brileLio. When there are no arguments,
 * the current value is kept; a missing key or a value of another type gives null.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.brilelio.data.BrileLioData

class BrileLioPreviewDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as BrileLioPreviewDialog
        target.brileLio = if (target.arguments == null) {
            target.brileLio
        } else {
            val v = target.arguments?.getParcelable<BrileLioData>("extra_guard_treasure")
            if (v is BrileLioData) v else null
        }
    }
}
