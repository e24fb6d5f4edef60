/*
 * Declares a single-method callback that receives the uid of the admin to remove.
 */
package com.lanlatix.weparty.room.admin

fun interface AdminRemoveListener {
    fun onRemoveAdmin(uid: Long)
}
