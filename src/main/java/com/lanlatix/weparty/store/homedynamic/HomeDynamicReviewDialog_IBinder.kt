/*
 * Fills a HomeDynamicReviewDialog's isInUse and scene from its arguments, trying the typed extra,
 * then a parsed string extra, then the current value; null arguments leave both unchanged.
 */
package com.lanlatix.weparty.store.homedynamic

import com.lanlatix.frame.router.ArgumentBinder

class HomeDynamicReviewDialog_IBinder: ArgumentBinder {
	override fun bind(target: Any) {
		target as HomeDynamicReviewDialog
		target.apply {
			isInUse = arguments?.run { getBoolean("extra_resource_used_btn_statue", getString("extra_resource_used_btn_statue")?.toBoolean() ?: isInUse ?: false) } ?: isInUse
			scene = arguments?.run { getInt("extra_scene", getString("extra_scene")?.toIntOrNull()?: scene ?: 0) } ?: scene
		}
	}
}
