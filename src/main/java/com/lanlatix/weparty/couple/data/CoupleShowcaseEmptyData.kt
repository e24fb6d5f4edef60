/*
 * Marks an empty showcase row of a given type; any two instances are one item, and a change of
 * type shows up as a content change.
 */
package com.lanlatix.weparty.couple.data

data class CoupleShowcaseEmptyData(
    val type: CoupleShowcaseEmptyType,
) : DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return newItem is CoupleShowcaseEmptyData
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        return if (newItem is CoupleShowcaseEmptyData) {
            type == newItem.type
        } else {
            false
        }
    }
}
