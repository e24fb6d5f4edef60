/*
 * Copies bgPath and itemInfo out of the dialog's argument bundle.
 */
package com.lanlatix.weparty.operation.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.operation.data.ActivityInfo

// Fills the dialog's fields from its arguments
class ActivityFullScreenDialog_IBinder : ArgumentBinder {
override fun bind(target: Any) {
    val targetCls = target as ActivityFullScreenDialog
    val source = targetCls.arguments
    // When there are no arguments, both fields keep their values. A missing bg path also keeps the
    // old one, but a missing item info sets itemInfo to null.
    targetCls.bgPath = source?.getString("extra_bg_path") ?: targetCls.bgPath
    targetCls.itemInfo = if (source == null) targetCls.itemInfo else source.getParcelable<ActivityInfo>("extra_item_info") as? ActivityInfo
}
}
