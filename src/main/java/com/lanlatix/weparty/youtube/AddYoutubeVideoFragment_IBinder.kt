/*
 * Fills the canControl and goLogin fields of an AddYoutubeVideoFragment from its arguments bundle,
 * and keeps the current field values when there are no arguments.
 */
package com.lanlatix.weparty.youtube

import com.lanlatix.frame.router.ArgumentBinder

class AddYoutubeVideoFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val father = target as AddYoutubeVideoFragment
        // A stored Boolean wins. Otherwise the default is the string extra parsed with toBoolean
        // (true only for "true", in any case), then the current field, then false.
        father.canControl = if (father.arguments != null) {
            father.arguments?.getBoolean(
                "extra_can_control",
                father.arguments?.getString("extra_can_control")?.toBoolean()
                    ?: father.canControl
                    ?: false
            )
        } else {
            father.canControl
        }
        father.goLogin = if (father.arguments != null) {
            father.arguments?.getBoolean(
                "extra_go_login",
                father.arguments?.getString("extra_go_login")?.toBoolean() ?: father.goLogin
                    ?: false
            )
        } else {
            father.goLogin
        }
    }
}
