/*
 * Copies the in-use flag and the scene from a MomentReviewDialog's arguments into its fields.
 */
package com.lanlatix.weparty.store.momentbackground

import com.lanlatix.frame.router.ArgumentBinder

/**
 * A [com.lanlatix.frame.router.ArgumentBinder] for [com.lanlatix.weparty.store.momentbackground.MomentReviewDialog]
 *
 */
class MomentReviewDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val field = target as MomentReviewDialog
        // A value stored as a String is parsed as a fallback, for example "true" gives true; with
        // no arguments at all the field keeps its value.
        field.isInUse = field.arguments?.let {
            it.getBoolean("extra_resource_used_btn_statue", field.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: field.isInUse ?: false)
        } ?: field.isInUse
        field.scene = field.arguments?.let {
            it.getInt("extra_scene", field.arguments?.getString("extra_scene")?.toIntOrNull() ?: field.scene ?: 0)
        } ?: field.scene
    }
}
