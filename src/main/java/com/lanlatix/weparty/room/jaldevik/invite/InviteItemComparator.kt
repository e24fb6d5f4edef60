/*
 * Compares two invite rows by uid, name, url and sid; two nulls count as the same user.
 */
package com.lanlatix.weparty.room.jaldevik.invite

fun isSameUser(oldItem: InviteUserItemData?, newItem: InviteUserItemData?): Boolean {
    return oldItem?.uid == newItem?.uid &&
            oldItem?.name == newItem?.name &&
            oldItem?.url == newItem?.url &&
            oldItem?.sid == newItem?.sid
}
