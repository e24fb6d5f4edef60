/*
 * Copies values from the target SelectPackageGoodDialog's arguments Bundle into its title, desc,
 * selectArray and maxItemType, and keeps each field's current value when there are no arguments.
 */
package com.lanlatix.weparty.backpack.dialog

import com.lanlatix.frame.router.ArgumentBinder

class SelectPackageGoodDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetObj = target as SelectPackageGoodDialog
        targetObj.title = targetObj.arguments?.getString("extra_title") ?: targetObj.title
        targetObj.desc = targetObj.arguments?.getString("extra_desc") ?: targetObj.desc
        targetObj.selectArray = if (targetObj.arguments == null) {
            targetObj.selectArray
        } else {
            targetObj.arguments?.getParcelableArrayList<com.lanlatix.weparty.module.backpack.SelectUserPackageInfo>("extra_select_list")
        }
        // getInt returns its default when the key is missing or holds another type, so a String
        // "3" still yields 3; an unparsable string falls back to the current maxItemType, then 0.
        targetObj.maxItemType = targetObj.arguments?.getInt(
            "extra_max_item_type",
            targetObj.arguments?.getString("extra_max_item_type")?.toIntOrNull() ?: targetObj.maxItemType ?: 0
        ) ?: targetObj.maxItemType
    }
}
