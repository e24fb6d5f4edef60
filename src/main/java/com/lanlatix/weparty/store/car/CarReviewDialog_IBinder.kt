/*
 * Copies CarReviewDialog arguments into inUse and scene, keeping each field's current value when
 * arguments or keys are absent.
 */
package com.lanlatix.weparty.store.car

import com.lanlatix.frame.router.ArgumentBinder

class CarReviewDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as CarReviewDialog
        target.apply {
            inUse = target.arguments?.run {
                var param: String? = getString("extra_resource_used_btn_statue")
                // A string form is parsed first, then getBoolean overrides it when a real boolean
                // is stored under the key.
                var value: Boolean? = if (param == null) inUse else param.toBoolean()
                value = getBoolean("extra_resource_used_btn_statue", value ?: false)
                value
            } ?: inUse
            scene = target.arguments?.run {
                var param: String? = getString("extra_scene")
                // A non-numeric string such as "abc" falls back to the current scene.
                var value: Int? = param?.toIntOrNull() ?: scene
                value = getInt("extra_scene", value ?: 0)
                value
            } ?: scene
        }
    }
}
