/*
 * Fills the dialog's URL, in-use and level properties from its arguments bundle, accepting typed
 * values or their string forms.
 */
package com.lanlatix.weparty.store.medal

import com.lanlatix.frame.router.ArgumentBinder

// Copies router arguments into the dialog, keeping the current values when a key is absent
internal class MedalReviewDialog_IBinder: ArgumentBinder {
  override fun bind(target: Any) {
    target as MedalReviewDialog
    val bundle = target.arguments
    target.dynamicUrl = bundle?.getString("extra_dynamic_url") ?: target.dynamicUrl
    target.resourceUrl = bundle?.getString("extra_resource_url") ?: target.resourceUrl
    // Bundle getters return the default when a key is missing or holds another type, so a string
    // "true" is parsed and used as that default.
    target.isInUse = bundle?.getBoolean("extra_resource_used_btn_statue", bundle?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: (target.isInUse ?: false)) ?: target.isInUse
    // If the key holds the string "abc", toIntOrNull fails and level stays unchanged.
    target.level = bundle?.getInt("/medal_review_level", bundle?.getString("/medal_review_level")?.toIntOrNull() ?: target.level) ?: target.level
    target.subLevel = bundle?.getInt("/medal_review_sublevel", bundle?.getString("/medal_review_sublevel")?.toIntOrNull() ?: target.subLevel) ?: target.subLevel
  }
}
