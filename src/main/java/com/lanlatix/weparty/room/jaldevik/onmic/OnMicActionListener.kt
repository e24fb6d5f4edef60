/*
 * Receives row actions by uid, either an approve or reject decision or an avatar tap.
 */
package com.lanlatix.weparty.room.jaldevik.onmic

interface OnMicActionListener {

    fun onOpApply(uid: Long, isAllow: Boolean)

    fun onAvatarClick(uid: Long)

}
