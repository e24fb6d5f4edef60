/*
 * Selectable couple type row whose content compares both the type and the selected flag.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.couple.data.CoupleType

data class CoupleTypeData(
    val type: CoupleType,
    var selected: Boolean
): DiffItemCallback {
    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? CoupleTypeData? ?: return false
        return type == item.type && selected == item.selected
    }

    /**
     * Always false, so a diff never pairs an old row with a new one and treats each row as removed
     * and inserted.
     */
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = false
}
