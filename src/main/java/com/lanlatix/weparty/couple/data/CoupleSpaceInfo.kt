/*
 * Spacer row whose height defaults to 110 passed through intToInt. Two rows match as the same item
 * only when their heights are equal.
 */
package com.lanlatix.weparty.couple.data

import activity.intToInt

data class CoupleSpaceInfo(
    val heightSpace: Int = 110.intToInt()
): DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean = newItem == this

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return newItem is CoupleSpaceInfo && this.heightSpace == newItem.heightSpace
    }
}
