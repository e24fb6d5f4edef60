/*
 * Rebuilds a ThemeReviewDialog's inUse flag and scene from its arguments bundle, read under the
 * keys StoreDialogFactory puts. Each value is first taken as a parsed string falling back to the
 * field's current value, then as its typed Bundle value using that as the default. Without
 * arguments, nothing changes.
 */
package com.lanlatix.weparty.store.theme

import com.lanlatix.frame.router.ArgumentBinder

class ThemeReviewDialog_IBinder : ArgumentBinder {
    override fun restoreArguments(target: Any) {
        with((target as ThemeReviewDialog)){
            if (arguments == null || this.arguments == null) {
                inUse = inUse
            } else {
                var temp1: Boolean
                arguments!!.apply {
                    // A non-string value, including the Boolean StoreDialogFactory stores, makes
                    // getString return null, so the current inUse becomes the fallback.
                    temp1 = this.getString("extra_resource_used_btn_statue")?.toBoolean() ?: inUse ?: false
                }
                this.arguments!!.apply {
                    // A typed Boolean under the key overrides temp1, which only serves when the
                    // key is absent or held as a string.
                    inUse = this.getBoolean("extra_resource_used_btn_statue", temp1)
                }
            }
            if (arguments == null || this.arguments == null) {
                scene = scene
            } else {
                var temp1: Int?
                arguments!!.apply {
                    // A non-numeric string gives null from toIntOrNull, so the current scene is
                    // used; if that is also null, getInt defaults to 0.
                    temp1 = this.getString("extra_scene")?.toIntOrNull() ?: scene
                }
                this.arguments!!.apply {
                    scene = this.getInt("extra_scene", temp1 ?: 0)
                }
            }
        }
    }
}
