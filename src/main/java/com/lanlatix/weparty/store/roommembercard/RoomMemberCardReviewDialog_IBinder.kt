/*
 * Restores a RoomMemberCardReviewDialog's inUse and scene fields from its arguments bundle, under
 * the same keys StoreDialogFactory writes. For each key it first reads a string copy, parses it
 * and falls back to the field's current value, then reads the typed value with that result as the
 * default. With no arguments, both fields keep their current values.
 */
package com.lanlatix.weparty.store.roommembercard

import com.lanlatix.frame.router.ArgumentBinder

class RoomMemberCardReviewDialog_IBinder : ArgumentBinder {
    override fun restoreArguments(target: Any) {
        with((target as RoomMemberCardReviewDialog)){
            if (arguments == null || this.arguments == null) {
                inUse = inUse
            } else {
                var temp1: Boolean
                arguments!!.apply {
                    // Bundle.getString returns null when the key holds a Boolean, so a Boolean
                    // stored by StoreDialogFactory leaves temp1 at the current inUse. A string
                    // "true" parses to true.
                    temp1 = this.getString("extra_resource_used_btn_statue")?.toBoolean() ?: inUse ?: false
                }
                this.arguments!!.apply {
                    // When a real Boolean is stored it wins here; temp1 only matters for missing
                    // keys or string values.
                    inUse = this.getBoolean("extra_resource_used_btn_statue",temp1)
                }
            }
            if (arguments == null || this.arguments == null) {
                scene = scene
            } else {
                var temp1: Int?
                arguments!!.apply {
                    // For an Int 1 put by StoreDialogFactory, getString gives null, so temp1 takes
                    // the current scene and getInt then returns 1; a string "1" also yields 1
                    // through the default.
                    temp1 = this.getString("extra_scene")?.toIntOrNull() ?: scene
                }
                this.arguments!!.apply {
                    scene = this.getInt("extra_scene",temp1 ?: 0)
                }
            }
        }
    }
}
