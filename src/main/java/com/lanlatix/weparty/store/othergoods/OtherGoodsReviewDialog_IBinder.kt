package com.lanlatix.weparty.store.othergoods

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Copies dialog arguments into fields; a missing key keeps the field's current value.
 */
class OtherGoodsReviewDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val argumentTarget = target as OtherGoodsReviewDialog
        argumentTarget.dynamicUrl = argumentTarget.arguments?.getString("extra_dynamic_url") ?: argumentTarget.dynamicUrl
        argumentTarget.resourceUrl = argumentTarget.arguments?.getString("extra_resource_url") ?: argumentTarget.resourceUrl
        // The flag may arrive as a boolean or as a string; the string form serves as the default
        argumentTarget.isInUse = argumentTarget.arguments?.getBoolean(
            "extra_resource_used_btn_statue",
            argumentTarget.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: argumentTarget.isInUse ?: false
        ) ?: argumentTarget.isInUse
    }
}
