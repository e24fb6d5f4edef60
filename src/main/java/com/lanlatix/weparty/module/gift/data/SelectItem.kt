/*
 * Holds a mutable user entry with a selection flag; every field is a var that takes part in
 * equals, so toggling isSelected changes its equality and hashCode.
 */
package com.lanlatix.weparty.module.gift.data

data class SelectItem(
    var uid: Long,
    var micIndex: Int? = null,
    var avatar: String? = null,
    var isSelected: Boolean =  false
)
