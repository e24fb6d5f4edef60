/*
 * Single-method callback reporting which plus icon was clicked, by index.
 */
package com.lanlatix.weparty.room.member.listener

interface PlusIconClickListener {
    fun plusIcClick(index: Int)
}
